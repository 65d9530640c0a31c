/*
 * Joins a SlidingTabLayout to a ViewPager and its adapter.
 */
package com.dradevia.audioext.tabs

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout

object TabBinder{
    @JvmStatic
    fun bindTabs(tabLayout : SlidingTabLayout, viewpager : ViewPager, adapter : PagerAdapter){
        // The adapter is set first, because the tab layout builds its tabs from the pager's
        // adapter.
        viewpager.adapter = adapter
        tabLayout.setViewPager(viewpager)
    }
}
