// Stand-in for the maker's permissions library (com.tools.permissions.library.easypermissions),
// which no registry serves: tells a plain denial from a permanent one.
package com.tools.permissions.library.easypermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/** Permission state helpers. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * True when at least one of the permissions is denied and the system no longer offers a
     * rationale for it ("don't ask again"), so only the app's settings page can grant it.
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            boolean denied = ContextCompat.checkSelfPermission(activity, perm)
                    != PackageManager.PERMISSION_GRANTED;
            if (denied && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
