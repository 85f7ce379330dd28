/*
 * Formats the Spring context's startup timestamp as day/month/year 24-hour text, using the JVM's
 * default time zone.
 */
package br.com.valrovel.commons.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.context.ApplicationContext;

public class StartupUtil {

    public static String getStartupDate(ApplicationContext applicationContext) {
        long startupDate = applicationContext.getStartupDate();
        Date date = new Date(startupDate);
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
    }

}
