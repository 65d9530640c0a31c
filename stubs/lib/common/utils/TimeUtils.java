// Stand-in for the maker's common library (lib.common.utils), which no registry serves: time
// parsing and the current time.
package lib.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Time helpers. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Parses "year:month:day HH:mm:ss" (e.g. "2023:11:5 23:59:59", month 1-12) in the device's
     * time zone to epoch milliseconds; -1 when the text is not such a time.
     */
    public static long toMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("y:M:d HH:mm:ss", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1L;
        }
    }

    /** Whole seconds since the epoch. */
    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
