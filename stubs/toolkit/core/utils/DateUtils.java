// Stand-in for the maker's toolkit (toolkit.core.utils), which no registry serves: date
// formatting with java.text.SimpleDateFormat.
package toolkit.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date and time-span formatting. */
public final class DateUtils {
    private DateUtils() {
    }

    /** The date in the device's time zone as "yyyy-MM-dd HH:mm", e.g. "2023-11-14 22:13". */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * millis laid out with pattern, counted from the epoch in UTC, so a length of time formats
     * as itself: format(65000, "mm:ss") is "01:05".
     */
    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
