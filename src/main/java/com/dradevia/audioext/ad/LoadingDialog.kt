/*
 * Shows a modal loading dialog with one message line, drawn from custom_cricle_progress_dialog on
 * a transparent window. The message is stored at construction and applied in onCreate, once the
 * layout exists.
 */
package com.dradevia.audioext.ad

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.dradevia.audioext.R

open class LoadingDialog(context: Context, msg: String) : Dialog(context) {
    private var callback: DialogCallback? = null
    private var message: String = ""

    interface DialogCallback

    init {
        message = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background, so only the layout's own views show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.custom_cricle_progress_dialog)
        // Touching outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false)
        // Set after setContentView, because the TextView exists only once the layout has been
        // inflated.
        findViewById<TextView>(R.id.loadingMessage).text = message
    }
}
