// Stand-in for the maker's ad library (com.dotools.toutiaolibrary), which no registry serves: the
// ad SDK start-up is only recorded; no ad is ever served.
package com.dotools.toutiaolibrary;

import android.content.Context;
import android.util.Log;

/** Starts the ad SDK. */
public final class TTManagerHolder {
    private static volatile boolean initSuccess;

    private TTManagerHolder() {
    }

    /** Records the start-up; it always succeeds since there is no network SDK behind it. */
    public static void doInit(Context context, String appId, boolean debug) {
        initSuccess = true;
        if (debug) {
            Log.d("TTManagerHolder", "ad SDK stand-in started for app id " + appId);
        }
    }

    /** Whether doInit has run in this process. */
    public static boolean getInitSuccess() {
        return initSuccess;
    }
}
