// Stand-in for the maker's common library (lib.common.utils), which no registry serves: package
// facts from the PackageManager.
package lib.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about installed packages. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The version name of the installed package, or "" when it is not installed or has none. */
    public static String getVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
