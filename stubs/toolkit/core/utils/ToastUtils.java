// Stand-in for the maker's toolkit (toolkit.core.utils), which no registry serves: a real Toast on
// the application context (base.app.util.LibInitializer's, else the process's Application).
package toolkit.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import base.app.util.LibInitializer;

/** Short messages for the user. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Shows message as a Toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). Called off
     * the main thread, the toast is posted to it. Without an application context nothing shows.
     */
    public static void show(String message, int duration) {
        Context context = LibInitializer.getAppContext();
        if (context == null) {
            return;
        }
        int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable toast = () -> Toast.makeText(context, message, length).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
