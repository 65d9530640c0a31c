/*
 * Reads and writes a few flags, a timestamp and a saved tree-URI string in the private
 * "tools_config" SharedPreferences; every accessor opens that file by name, so a new accessor must
 * use the same name to share these values. Writes use apply(), which updates memory at once and
 * saves to disk later, so a read right after a write in the same process sees the new value.
 */
package com.dradevia.audioext.util

import android.content.Context

object PrefsStore {

    private val isFirstKey = "is_first"
    private val thumbUpKey = "show_thumbup"
    private val lastRuntimeKey = "last_runtime"
    private val uriTreeKey = "uriTree"
    private val thumbUpEdKey = "show_thumb_up_ed"

    fun setFirstLaunch(context: Context, isFirst: Boolean) {
        context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putBoolean(isFirstKey, isFirst).apply()
    }

    fun setThumbUp(context: Context, thumbUp: Boolean) {
        context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putBoolean(thumbUpKey, thumbUp).apply()
    }

    fun isThumbUp(context: Context): Boolean {
        return context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getBoolean(thumbUpKey, false)
    }

    fun isThumbUpEd(context: Context): Boolean {
        return context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getBoolean(thumbUpEdKey, false)
    }

    fun isFirstLaunch(context: Context): Boolean {
        // Defaults to true, so a fresh install reads as a first launch until setFirstLaunch stores
        // false.
        return context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getBoolean(isFirstKey, true)
    }

    fun setLastRuntime(context: Context, time: Long) {
        context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putLong(lastRuntimeKey, time).apply()
    }

    fun getUriTree(context: Context): String? {
        // Null means no tree has been saved; PermissionHelper.checkPermissions treats that as
        // missing access on Android 11 and above.
        return context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getString(uriTreeKey, null)
    }

    fun setThumbUpEd(context: Context, thumbUpEd: Boolean) {
        context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putBoolean(thumbUpEdKey, thumbUpEd).apply()
    }

    fun getLastRuntime(context: Context): Long {
        return context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getLong(lastRuntimeKey, 0)
    }

    fun setUriTree(context: Context, uriTree: String) {
        context.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putString(uriTreeKey, uriTree).apply()
    }

}
