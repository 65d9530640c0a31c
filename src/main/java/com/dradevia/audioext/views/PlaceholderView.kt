/*
 * Shows an image, a line of text and an optional button as an empty or placeholder state. Each
 * public property has a setter that writes the value straight to the matching child in the
 * binding, so XML attributes and later assignments in code go through the same path. init inflates
 * the layout first, because every setter dereferences the binding. It then reads the styled
 * attributes, recycles the TypedArray and applies each value through its setter.
 */
package com.dradevia.audioext.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevia.audioext.R
import com.dradevia.audioext.databinding.ItemPlaceholderBinding

class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Used in sp when pvOptionTextSize is absent. The main text default is the literal 14f in
     * init.
     */
    private val defaultOptionTextSize = 14f
    private val defaultTextColor = Color.parseColor("#696F7A")
    private val defaultOptionTextColor = Color.WHITE

    /**
     * Assigned at the top of init, before any setter can touch it.
     */
    private var _binding: ItemPlaceholderBinding

    val binding get() = _binding

    /**
     * requestLayout is needed because a new drawable can change the image's measured size, and
     * invalidate redraws it.
     */
    var imgSrc: Drawable? = null
        set(value) {
            field = value
            binding.placeholderImg.setImageDrawable(field)
            requestLayout()
            invalidate()
        }

    /**
     * Held in sp, because TextView.setTextSize(float) interprets its argument as sp. The 0f
     * initial value is replaced in init.
     */
    var textSize: Float = 0f
        set(value) {
            field = value
            binding.placeholderTv.setTextSize(field)
        }

    var textColor: Int = 0
        set(value) {
            field = value
            binding.placeholderTv.setTextColor(field)
        }

    var text: String? = null
        set(value) {
            field = value
            binding.placeholderTv.setText(field)
        }

    var optionBg: Drawable? = null
        set(value) {
            field = value
            binding.optionBtn.setBackground(field)
        }

    var optionTextSize: Float = 0f
        set(value) {
            field = value
            binding.optionBtn.setTextSize(field)
        }

    var optionTextColor: Int = 0
        set(value) {
            field = value
            binding.optionBtn.setTextColor(field)
        }

    var optionText: String? = null
        set(value) {
            field = value
            binding.optionBtn.setText(field)
        }

    var optionEnable: Boolean = true
        set(value) {
            field = value
            binding.optionBtn.setEnabled(field)
        }

    /**
     * Takes View.VISIBLE (0), INVISIBLE (4) or GONE (8). The button starts out hidden.
     */
    var optionVis: Int = GONE
        set(value) {
            field = value
            binding.optionBtn.setVisibility(field)
        }

    /**
     * Setting null clears the button's click handler.
     */
    var optionClickListener: OnClickListener? = null
        set(value) {
            field = value
            binding.optionBtn.setOnClickListener(field)
        }

    init {
        // Inflates the layout as children of this view.
        _binding = ItemPlaceholderBinding.inflate(LayoutInflater.from(context), this)

        context.obtainStyledAttributes(attrs, R.styleable.PlaceholderView).apply {
            //read attrs
            val imgSrc = getDrawable(R.styleable.PlaceholderView_pvImgSrc)
            // Dimensions come in pixels; the size properties take sp, as TextView.setTextSize does.
            val sp = resources.displayMetrics.scaledDensity
            // The dimension arrives in pixels and is divided back to sp. For example, 21px at a
            // scaledDensity of 1.5 gives 14. With no attribute, 14f * sp / sp yields 14.
            val textSize = getDimension(R.styleable.PlaceholderView_pvTextSize, 14f * sp) / sp
            val textColor = getColor(R.styleable.PlaceholderView_pvTextColor, defaultTextColor)
            val text = getString(R.styleable.PlaceholderView_pvText)

            val optionBg = getDrawable(R.styleable.PlaceholderView_pvOptionButtonBg)
            val optionTextSize =
                getDimension(R.styleable.PlaceholderView_pvOptionTextSize, defaultOptionTextSize * sp) / sp
            val optionTextColor =
                getColor(R.styleable.PlaceholderView_pvOptionTextColor, defaultOptionTextColor)
            val optionText = getString(R.styleable.PlaceholderView_pvOptionText)
            val optionEnable = getBoolean(R.styleable.PlaceholderView_pvOptionEnable, true)
            // The raw int is passed unchecked to setVisibility, so the attribute values must be
            // the View visibility constants.
            val optionVis = getInt(R.styleable.PlaceholderView_pvOptionVis, View.GONE)

            //release typedarray
            recycle()

            //set attrs
            this@PlaceholderView.imgSrc = imgSrc
            // Inside apply, the local vals shadow the properties, so the qualified receiver is
            // what routes each value through the view's setters.
            this@PlaceholderView.textSize = textSize
            this@PlaceholderView.textColor = textColor
            this@PlaceholderView.text = text

            this@PlaceholderView.optionBg = optionBg
            this@PlaceholderView.optionTextSize = optionTextSize
            this@PlaceholderView.optionTextColor = optionTextColor
            this@PlaceholderView.optionText = optionText
            this@PlaceholderView.optionEnable = optionEnable
            this@PlaceholderView.optionVis = optionVis
        }
    }

}
