package com.dradevia.audioext.util

import android.app.Application
import android.os.Build

/**
 * Holds the application for code that has no context of its own, and answers version checks.
 */
object Utils {
    private lateinit var app: Application

    fun init(application: Application) {
        app = application
    }

    fun getApp(): Application = app

    /**
     * The document-tree (SAF) import path is the Android 11+ one.
     */
    fun isAndroid11OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
