package com.dradevia.audioext.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.k
import androidx.fragment.app.s
import com.dradevia.audioext.base.BaseFragment

class TabPagerAdapter(fm: k) : s(fm, 1) {

    private var titles: Array<String>? = null
    private var fragments: List<BaseFragment>? = null
    fun setData(titles: Array<String>?, fragments: List<BaseFragment>?) {
        this.titles = titles
        this.fragments = fragments
        // Call this before showing pages. The page count comes from titles, so titles and
        // fragments must be the same length.
        b()
    }

    override fun c(position: Int): CharSequence? {
        return titles!![position]
    }

    override fun e(position: Int): Fragment {
        return fragments!![position]
    }

    /**
     * The count is 0 until setData supplies titles.
     */
    override fun a(): Int {
        return if (titles == null) 0 else titles!!.size
    }
}
