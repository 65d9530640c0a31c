// Stand-in for the maker's toolkit (toolkit.core.utils), which no registry serves: screen metrics
// from the system resources.
package toolkit.core.utils;

import android.content.res.Resources;

/** Screen size and density. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp in pixels at the screen's density, rounded. */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
