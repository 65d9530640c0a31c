// Stand-in for the maker's app-info helpers (base.app.util), which no registry serves: channel
// and version code come from the manifest through the PackageManager.
package base.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.channel.util.ChannelUtil;

/** Facts about the installed app. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The channel reported to analytics (manifest meta-data UMENG_CHANNEL, else "official"). */
    public static String getUmengChannel(Context context) {
        return ChannelUtil.androidGetChannel(context);
    }

    /** The installed version code of this app, or 0 when the package is not found. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
