// Stand-in for the maker's toolkit (toolkit.core.log), which no registry serves: debug logging
// through android.util.Log.
package toolkit.core.log;

import android.util.Log;

/** Debug log. */
public final class LogUtils {
    private static final String TAG = "toolkit";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
