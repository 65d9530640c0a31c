// Stand-in for the maker's base library initializer (base.app.util), which no registry serves: it
// keeps the application context that the maker's toolkit stand-ins (toasts) work with.
package base.app.util;

import android.content.Context;
import android.util.Log;

/** Hands the application context to the maker's toolkit stand-ins. */
public final class LibInitializer {
    private static volatile Context appContext;

    private LibInitializer() {
    }

    /**
     * Records the application context for the toolkit.
     *
     * @param appPackage the app's package name
     * @param resPackage the package its resources (R) live in
     */
    public static void init(Context context, String appPackage, String resPackage) {
        appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        Log.i("LibInitializer", "init " + appPackage + " (res " + resPackage + ")");
    }

    /**
     * The application context given to init, or, before init ran, the process's current
     * Application (android.app.ActivityThread.currentApplication(), read reflectively as
     * libraries usually do); null when neither is available.
     */
    public static Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // no application in this process
        }
        return null;
    }
}
