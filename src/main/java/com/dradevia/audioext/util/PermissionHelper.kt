/*
 * Decides whether storage access is granted, with stricter checks on Android 11 and above: the
 * runtime permissions must be held and the app must be external storage manager, and
 * checkPermissions also needs a tree URI saved in PrefsStore. Below Android 6 all permissions
 * count as granted.
 */
package com.dradevia.audioext.util

import android.content.Context
import android.os.Build
import android.os.Environment
import com.tools.permissions.library.PermissionManager

object PermissionHelper {

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        if (Utils.isAndroid11OrAbove()) {
            return if (PermissionManager.getInstance().hasPermissions(context, *permissions)) {
                Environment.isExternalStorageManager()
            } else {
                false
            }
        } else {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionManager.getInstance().hasPermissions(context, *permissions)
            } else {
                true
            }
        }
    }

    fun checkPermissions(context: Context, vararg permissions: String): Boolean {
        var allGranted = hasPermissions(context, *permissions)
        if (Utils.isAndroid11OrAbove()) {
            allGranted = allGranted && PrefsStore.getUriTree(context) != null
        }
        return allGranted
    }
}
