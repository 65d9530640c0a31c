/*
 * Reads and writes the hot-splash interval and mode as ints in a private SharedPreferences file.
 * Both getters return -1 when nothing has been stored. The setters use apply, so the write to disk
 * happens asynchronously.
 */
package com.vallelia.switchmodel.util

import android.content.Context

object SwitchModelPreferenceSetting { // 核心配置 SharedPreferences 文件名
     private const val PREFS_FILE = "switch_model_config"
    private const val HOT_TIME = "hot_time"
    private const val HOT_MODE = "hot_mode"

    fun getHotIntervalTime(context: Context): Int {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            .getInt(HOT_TIME, -1)
    }

    fun getHotMode(context: Context): Int {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            .getInt(HOT_MODE, -1)
    }

    fun setHotIntervalTime(context: Context, hotTime: Int) {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putInt(HOT_TIME,
            hotTime).apply()
    }

    fun setHotMode(context: Context, mode: Int) {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putInt(HOT_MODE,
            mode).apply()
    }
}
