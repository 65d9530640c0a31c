// Stand-in for the maker's channel library (app.channel.util), which no registry serves: the
// distribution channel is read from the manifest's application meta-data.
package app.channel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the app's distribution channel. */
public final class ChannelUtil {
    /** The application meta-data key that names the channel. */
    private static final String META_CHANNEL = "UMENG_CHANNEL";
    /** The channel of a build that names none. */
    private static final String DEFAULT_CHANNEL = "official";

    private ChannelUtil() {
    }

    /** The channel named by the manifest meta-data UMENG_CHANNEL, or "official". */
    @SuppressWarnings("deprecation") // Bundle.get: the value may be a String or a number
    public static String androidGetChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                Object value = meta.get(META_CHANNEL);
                if (value != null && !value.toString().trim().isEmpty()) {
                    return value.toString().trim();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // fall through to the default
        }
        return DEFAULT_CHANNEL;
    }
}
