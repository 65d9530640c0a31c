package com.dradevia.audioext.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.fragment.AudioListFragment;
import com.dradevia.audioext.viewmodel.AudioViewModel;
import com.dradevia.audioext.views.TitleView;

/**
 * Base binding holding the views and bound variables of fragment_main, the voice list.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    public final ImageView playIcon;
    public final TextView titleText;
    public final ImageView thumbnail;
    public final ImageView shuffleIcon;
    public final ImageView moreIcon;
    public final ConstraintLayout headerLayout;
    public final TextView subtitleText;
    public final TextView titleView;
    public final TextView emptyText;
    public final LinearLayout contentLayout;
    /** Bound RecyclerView adapter. */
    protected RecyclerView.Adapter adapter;
    /** Bound RecyclerView layout manager. */
    protected RecyclerView.LayoutManager layoutManager;
    /** Bound click callbacks. */
    protected AudioListFragment.ListActions listener;
    /** Bound view model. */
    protected AudioViewModel viewModel;

    /**
     * Only the ten public views are kept. bindingCount sizes the observable slots in
     * ViewDataBinding. Nothing in this class assigns adapter, layoutManager, listener or
     * viewModel, so they stay null until assigned outside it.
     */
    protected FragmentMainBinding(Object component, View view, int bindingCount, ImageView playIcon, TextView titleText, ImageView thumbnail, ImageView shuffleIcon, ImageView moreIcon, ConstraintLayout headerLayout, TextView subtitleText, TextView titleView, TextView emptyText, Guideline subtitleGuideline, Guideline titleGuideline, LinearLayout contentLayout, TitleView titleBar) {
        super(component, view, bindingCount);
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.shuffleIcon = shuffleIcon;
        this.moreIcon = moreIcon;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.titleView = titleView;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
    }
}
