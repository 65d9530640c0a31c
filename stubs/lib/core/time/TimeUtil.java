// Stand-in for the maker's core library (lib.core.time), which no registry serves: the current
// time and readable timestamps.
package lib.core.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time helpers. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Whole seconds since the epoch. */
    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(millis));
    }
}
