// Stand-in for the maker's core library (lib.core.log), which no registry serves: debug logging
// through android.util.Log.
package lib.core.log;

import android.util.Log;

/** Debug log. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
