/*
 * Dialog explaining a permission request. The authorize label dismisses and then runs func, while
 * the close icon only dismisses.
 */
package com.dradevia.audioext.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dradevia.audioext.R
import com.lxj.xpopup.core.CenterPopupView

class PermissionGifPop(context: Context, val func: () -> Unit) :
  CenterPopupView(context) {

  private fun onConfirmClick(v: View) {
    // Dismisses before calling func, the reverse of the order DeleteItemPop uses.
    dismiss()
    func()
  }

  private fun onCloseClick(v: View) {
    dismiss()
  }

  override fun onCreate() {
    super.onCreate()
    findViewById<TextView>(R.id.tv_goto_auth).setOnClickListener(::onConfirmClick)
    findViewById<ImageView>(R.id.iv_close).setOnClickListener(::onCloseClick)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.pop_permission_gif
  }
}
