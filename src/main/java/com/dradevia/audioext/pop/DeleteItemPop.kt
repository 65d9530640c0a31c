/*
 * Confirmation dialog in which the OK label runs func and then dismisses, while cancel only
 * dismisses, so func runs only on confirmation.
 */
package com.dradevia.audioext.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dradevia.audioext.R
import com.lxj.xpopup.core.CenterPopupView

class DeleteItemPop(context: Context, val func: () -> Unit) :
  CenterPopupView(context) {
  private var cancelTv: TextView? = null
  private var sureTv: TextView? = null

  private fun onCancelClick(v: View) {
    dismiss()
  }

  private fun onSureClick(v: View) {
    // func runs before dismiss, so it executes while the dialog is still showing.
    func()
    dismiss()
  }

  override fun onCreate() {
    super.onCreate()
    cancelTv = findViewById(R.id.tv_cancel)
    sureTv = findViewById(R.id.tv_ok)
    cancelTv?.setOnClickListener(::onCancelClick)
    sureTv?.setOnClickListener(::onSureClick)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.pop_delete_item
  }
}
