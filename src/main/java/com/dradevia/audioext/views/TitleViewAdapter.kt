/*
 * Exposes TitleView.setTitleName as a static, Java-callable method that takes the view as its
 * first argument.
 */
package com.dradevia.audioext.views

object TitleViewAdapter {

    @JvmStatic
    fun setTitleName(view: TitleView, name: String?) {
        view.setTitleName(name)
    }
}
