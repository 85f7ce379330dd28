/*
 * Builds two events, one through the builder and one through setters, hashes and prints each, then
 * starts an empty Spring context and prints its formatted startup time.
 */
import org.springframework.context.support.GenericApplicationContext;

import br.com.valrovel.commons.model.Event;
import br.com.valrovel.commons.util.StartupUtil;

public class Example {

    public static void main(String[] args) {
        Event concert = Event.builder().title("Concert").content("Saturday at the park").build();
        concert.createHash();
        Event fair = new Event();
        fair.setTitle("Book fair");
        fair.setContent("All week at the library");
        fair.createHash();
        System.out.println(concert);
        System.out.println(fair);

        // The try-with-resources block closes the context once its startup time is printed.
        try (GenericApplicationContext context = new GenericApplicationContext()) {
            context.refresh();
            System.out.println("Context started " + StartupUtil.getStartupDate(context));
        }
    }

}
