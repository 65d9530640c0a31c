// Stand-in for the maker's common utilities (common.utils.log), which no registry serves: debug
// logging through android.util.Log.
package common.utils.log;

import android.util.Log;

/** Debug log. */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
