/*
 * Shares a file on disk with other apps. shareFile first checks that the file exists: on API 24
 * and above it wraps the file in a FileProvider content URI and shares it through ShareBuilder,
 * and on older versions it opens a chooser for an ACTION_VIEW intent with a plain file URI. A
 * missing file only shows a toast. shareAudio sends an ACTION_SEND audio stream without checking
 * that the file exists.
 */
package com.dradevia.audioext.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import share.ContentTypes
import share.ShareBuilder
import java.io.File

object ShareUtil {

    fun shareFile(activity: Activity, path: String) {
        val file = File(path)
        val type: String = ContentTypes.INSTANCE.fileType()

        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".FileProvider" and must match a provider
                // declared in the manifest, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".FileProvider",
                    file
                )
                ShareBuilder(activity).apply {
                    setContentType(type)
                    setShareFileUri(uri)
                    setForceChooser(false)
                }.build().share()
            } else {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setDataAndType(Uri.fromFile(file), type)
                }
                activity.startActivity(Intent.createChooser(intent, "分享"))
            }
        } else {
            // The toast shows the full path that was not found.
            Toast.makeText(activity, "$path 文件不存在", Toast.LENGTH_LONG).show()
        }
    }

    fun shareAudio(context: Context, path: String) {
        val share = Intent()
        with(share) {
            action = Intent.ACTION_SEND
            type = "audio/x-mpeg"
            // This authority is a fixed string rather than one derived from the package name, so
            // it needs its own matching provider declaration.
            val uri = FileProvider.getUriForFile(
                context, "com.dradevia.audioext.fileprovider",
                File(path)
            )
            putExtra(Intent.EXTRA_STREAM, uri)
        }

        val title = "Here is the title of Select box"
        val chooser = Intent.createChooser(share, title)
        context.startActivity(chooser)
    }
}
