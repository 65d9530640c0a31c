// Stand-in for the maker's ad library (com.dotools.toutiaolibrary.util), which no registry
// serves: the splash "click eye" (the shrunken splash ad floating over the next screen).
package com.dotools.toutiaolibrary.util;

import android.view.View;
import android.view.ViewGroup;

/** Moves a finished splash ad's small floating view onto the next screen. */
public final class SplashClickEyeUtils {
    private SplashClickEyeUtils() {
    }

    /**
     * Attaches the pending splash ad's floating view to decorView over content. No ad is ever
     * served, so there is never a floating view to attach and nothing changes.
     */
    public static void initSplashClickEyeData(ViewGroup decorView, View content) {
        if (decorView == null || content == null) {
            return;
        }
        // no splash ad was shown, so no click-eye view is pending
    }
}
