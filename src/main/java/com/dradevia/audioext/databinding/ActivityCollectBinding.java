/*
 * Declares the abstract binding for the collect screen. The tab strip, title bar and pager are
 * public final fields set once by the constructor, and two protected variables are left for a
 * subclass to fill and read when it rebinds.
 */
package com.dradevia.audioext.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradevia.audioext.activity.CollectActivity;
import com.dradevia.audioext.activity.TabPagerAdapter;
import com.dradevia.audioext.views.TitleView;

/**
 * Base binding for activity_collect. pagerAdapter and handler are nullable variables; the three views
 * are fixed when the binding is constructed.
 */
public abstract class ActivityCollectBinding extends ViewDataBinding {

    @Nullable
    protected TabPagerAdapter pagerAdapter;

    /**
     * The subclass stores it through setHandler() under the BR.clickProxy id and reads it when the
     * title bar's back control is clicked.
     */
    @Nullable
    protected CollectActivity.FinishHandler handler;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final ViewPager viewPager;

    protected ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SlidingTabLayout tabLayout, TitleView titleView, ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }
}
