// Stand-in for the maker's debug-log library (debug.log.util), which no registry serves: debug
// logging through android.util.Log.
package debug.log.util;

import android.util.Log;

/** Debug log. */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
