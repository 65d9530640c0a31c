/*
 * Title bar that inflates a title text and a back button, then styles them from XML attributes. It
 * can also push its own content down by the status bar height. backListener and setTitleName allow
 * the click handler and the title to be changed after construction.
 */
package com.dradevia.audioext.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dradevia.audioext.R
import com.dradevia.audioext.util.StatusBarUtil

class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Nullable because findViewById returns null when the layout lacks the id, and every use goes
     * through ?. for that reason.
     */
    private var titleView: TextView? = null
    private var backButton: ImageView? = null

    var showStatusBar = true

    /**
     * Takes effect immediately on the back button; the button's visibility is controlled
     * separately by tvShowBackButton.
     */
    var backListener: OnClickListener? = null
        set(value) {
            field = value
            backButton?.setOnClickListener(field)
        }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_title_view, this, true)
        titleView = view.findViewById(R.id.title_tv)
        backButton = view.findViewById(R.id.back_btn)

        //load attrs
        context.obtainStyledAttributes(attrs, R.styleable.TitleView).apply {
            val title = getString(R.styleable.TitleView_tvTitle)
            val backIcon = getDrawable(R.styleable.TitleView_tvBackgroundImg)
            val titleColor =
                getColor(
                    R.styleable.TitleView_tvTitleColor,
                    ContextCompat.getColor(context, R.color.white)
                )
            // The back button is hidden unless the attribute is set to true.
            val showBack = getBoolean(R.styleable.TitleView_tvShowBackButton, false)
            // Read only here. Changing showStatusBar after construction does not alter padding,
            // because the padding is applied once in init.
            showStatusBar = getBoolean(R.styleable.TitleView_tvShowStatusBar, true)

            //release typedarray
            recycle()

            titleView?.text = title
            titleView?.setTextColor(titleColor)
            backButton?.setImageDrawable(backIcon)
            backButton?.setVisibility(if (showBack) View.VISIBLE else View.GONE)
        }

        if (showStatusBar) {
            // Adds to any XML padding rather than replacing it. For example, paddingTop 10px and a
            // status bar of 63px gives 73px.
            val topPadding = paddingTop + StatusBarUtil.getStatusBarHeight(context)
            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        }
    }

    fun setTitleName(name: String?) {
        titleView?.text = name
    }
}
