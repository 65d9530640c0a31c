/*
 * Loading dialog with a message. setMessage only stores the text, and onCreate copies it to the
 * view, so a later call does not update what is shown.
 */
package com.dradevia.audioext.pop

import android.content.Context
import android.widget.TextView
import com.dradevia.audioext.R
import com.lxj.xpopup.core.CenterPopupView

open class LoadingDataPop(context: Context) : CenterPopupView(context) {
  private var messageTv: TextView? = null
  private var message: CharSequence? = null
  fun setMessage(message: CharSequence?): LoadingDataPop {
    this.message = message
    return this
  }

  override fun onCreate() {
    super.onCreate()
    messageTv = findViewById(R.id.tv_message)
    messageTv?.text = message
  }

  override fun getImplLayoutId(): Int {
    return R.layout.pop_loading
  }
}
