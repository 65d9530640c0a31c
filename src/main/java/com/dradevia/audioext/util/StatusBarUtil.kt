package com.dradevia.audioext.util

import android.content.Context

object StatusBarUtil {

    /**
     * The system's status_bar_height dimension, or 0 where the platform has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
