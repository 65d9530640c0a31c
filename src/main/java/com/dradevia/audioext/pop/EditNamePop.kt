/*
 * Asks for a name. The confirm label passes the typed text and the dialog itself to
 * confirmListener, which has to dismiss it because confirming here never does. A title and hint
 * set before onCreate are stored and applied once the views are found.
 */
package com.dradevia.audioext.pop

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dradevia.audioext.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class EditNamePop(
  context: Context,
  private val confirmListener: ((String?, BasePopupView) -> Unit)?
) :
  CenterPopupView(context) {
  private var titleTv: TextView? = null
  private var editText: EditText? = null
  private var cancelTv: TextView? = null
  private var sureTv: TextView? = null
  private var titleText: CharSequence? = null
  private var hintText: CharSequence? = null

  fun setHint(hint: CharSequence?): EditNamePop {
    hintText = hint
    editText?.hint = hint
    return this
  }

  fun setTitle(title: CharSequence?): EditNamePop {
    titleText = title
    titleTv?.text = title
    return this
  }

  private fun onClearClick(v: View) {
    // Cancel empties the field and closes without calling confirmListener.
    editText?.setText("")
    dismiss()
  }

  private fun onSureClick(v: View) {
    confirmListener?.invoke(editText?.text?.toString(), this)
  }

  override fun onCreate() {
    super.onCreate()
    titleTv = findViewById(R.id.tv_title)
    editText = findViewById(R.id.et_name)
    cancelTv = findViewById(R.id.tv_cancel)
    sureTv = findViewById(R.id.tv_ok)
    cancelTv?.setOnClickListener(::onClearClick)
    sureTv?.setOnClickListener(::onSureClick)
    // Re-applies the values stored by setTitle and setHint if they were called before the views
    // existed, when their ?. writes were skipped.
    setTitle(titleText)
    setHint(hintText)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.pop_edit_name
  }
}
