/*
 * Checks that getStartupDate renders the context's start time as day/month/year hour:minute:second
 * in the JVM default zone.
 */
package br.com.valrovel.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;

class StartupUtilTest {

    @Test
    void getStartupDateFormatsStartTimeInDefaultZone() {
        TimeZone zone = TimeZone.getDefault();
        // A fixed zone makes the parse below repeatable, and the finally block restores the old
        // default for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try (GenericApplicationContext context = new GenericApplicationContext()) {
            context.refresh();
            String date = StartupUtil.getStartupDate(context);
            long seconds = LocalDateTime.parse(date, DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))
                    .atZone(ZoneId.of("America/Sao_Paulo")).toEpochSecond();
            // The format keeps whole seconds only, so the start time in milliseconds is cut to
            // seconds before comparing.
            assertEquals(context.getStartupDate() / 1000, seconds);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

}
