// Stand-in for the maker's ad library (com.dotools.toutiaolibrary), which no registry serves: a
// full-screen video ad request that never gets an ad and reports that as an error.
package com.dotools.toutiaolibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import api.ttfullvideo.FullVideo_API_TT;

/** One full-screen video ad slot. */
public class TT_FullVideo {
    /** The error code reported when no ad is available. */
    private static final int CODE_NO_AD = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    /**
     * Requests an ad for the slot. No ad is ever served, so the listener gets
     * onError(20001, reason) on the main thread, after this call returns.
     *
     * appId and adId name the ad account and slot; the three ints and the flag are the slot
     * settings the ad network takes, unused here since nothing is requested from a network.
     */
    public void LoadTTFullVideo(Activity activity, String appId, String adId, int setting1,
            int setting2, boolean flag, int setting3,
            FullVideo_API_TT.TTFullVideoListener listener) {
        cancel();
        if (listener == null) {
            return;
        }
        final String reason = (TTManagerHolder.getInitSuccess()
                ? "no ad available for slot " + adId
                : "ad SDK not initialised");
        pending = () -> {
            pending = null;
            if (activity == null || !activity.isFinishing()) {
                listener.onError(CODE_NO_AD, reason);
            }
        };
        mainHandler.post(pending);
    }

    /** Drops a request that has not answered yet. */
    public void onDestroy() {
        cancel();
    }

    private void cancel() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }
}
