// Stand-in for the maker's permissions library (com.tools.permissions.library), which no
// registry serves: requests runtime permissions from a Fragment and sorts the answers.
package com.tools.permissions.library;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Requests permissions and reports the result to the requesting fragment. */
public final class PermissionsManager {
    /** Implemented by a fragment that wants the sorted result of its request. */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the permissions. When all are granted already the fragment hears so at once. When
     * the system says a rationale should be shown, the rationale is shown first (确定 asks,
     * 取消 counts as a denial); otherwise the system request starts directly. The answer comes
     * back through the fragment's onRequestPermissionsResult, which is to call
     * {@link #onRequestPermissionsResult}.
     */
    public void requestPermissions(Fragment fragment, String rationale, int requestCode,
            String... perms) {
        if (PermissionManager.getInstance().hasPermissions(fragment.requireContext(), perms)) {
            int[] granted = new int[perms.length];
            onRequestPermissionsResult(fragment, requestCode, perms, granted);
            return;
        }
        boolean explain = false;
        for (String perm : perms) {
            if (fragment.shouldShowRequestPermissionRationale(perm)) {
                explain = true;
                break;
            }
        }
        if (!explain || rationale == null || rationale.isEmpty()) {
            askSystem(fragment, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton("确定", (d, which) -> askSystem(fragment, requestCode, perms))
                .setNegativeButton("取消", (d, which) -> {
                    int[] denied = new int[perms.length];
                    java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                    onRequestPermissionsResult(fragment, requestCode, perms, denied);
                })
                .show();
    }

    @SuppressWarnings("deprecation")
    private static void askSystem(Fragment fragment, int requestCode, String[] perms) {
        fragment.requestPermissions(perms, requestCode);
    }

    /**
     * Splits the answer into granted and denied permissions and tells the fragment, when it
     * implements {@link PermissionCallbacks}: onPermissionsGranted with the granted ones (if
     * any), then onPermissionsDenied with the denied ones (if any).
     */
    public void onRequestPermissionsResult(Fragment fragment, int requestCode,
            String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (!(fragment instanceof PermissionCallbacks)) {
            return;
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) fragment;
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }
}
