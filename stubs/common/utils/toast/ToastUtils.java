// Stand-in for the maker's common utilities (common.utils.toast), which no registry serves: the
// same Toast as the toolkit's stand-in shows.
package common.utils.toast;

/** Short messages for the user. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows message as a Toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static void show(String message, int duration) {
        toolkit.core.utils.ToastUtils.show(message, duration);
    }
}
