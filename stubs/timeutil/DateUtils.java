package timeutil;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Stand-in for the outside date helper: worked out with java.time, since Android's own isToday
 * misanswers under Robolectric
 */
public class DateUtils {
    /**
     * True when the time falls on today's date in the local time zone
     */
    public static boolean isToday(long millis) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochMilli(millis).atZone(zone).toLocalDate().equals(LocalDate.now(zone));
    }
}
