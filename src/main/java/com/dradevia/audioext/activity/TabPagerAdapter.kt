/*
 * Feeds a pager with titled fragment pages supplied through setData, and keeps only the visible
 * page resumed.
 */
package com.dradevia.audioext.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dradevia.audioext.base.BaseFragment

class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var titles: Array<String>? = null
    private var fragments: List<BaseFragment>? = null
    /**
     * Titles and fragments are replaced together and the pager is refreshed. They must be the same
     * length, because getCount reads only titles while getItem indexes fragments.
     */
    fun setData(titles: Array<String>?, fragments: List<BaseFragment>?) {
        this.titles = titles
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles!![position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getCount(): Int {
        // Zero until setData supplies titles, so the pager asks for no pages before then.
        return if (titles == null) 0 else titles!!.size
    }
}
