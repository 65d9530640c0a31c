package com.dradevia.audioext.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.activity.SinglePersonListActivity;
import com.dradevia.audioext.views.TitleView;
import com.dradevia.audioext.viewmodel.AudioViewModel;

import me.jingbin.library.ByRecyclerView;

/**
 * Base binding for activity_single_person_list. viewModel, handler and layoutManager are nullable
 * variables; the views are fixed when the binding is constructed.
 */
public abstract class ActivitySinglePersonListBinding extends ViewDataBinding {

    @Nullable
    protected AudioViewModel viewModel;

    @Nullable
    protected SinglePersonListActivity.ClickHandler handler;

    @Nullable
    protected RecyclerView.LayoutManager layoutManager;

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final ByRecyclerView recyclerView;


    /**
     * rightLayout is accepted but not stored; every other view becomes a public final field.
     * Subclasses must pass arguments in this exact order.
     */
    protected ActivitySinglePersonListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView addButton, LinearLayout headerLayout, TextView titleText, TextView subtitleText, LinearLayout footerLayout, LinearLayout rightLayout, TextView countText,
                                              TitleView titleView,
                                              ByRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.addButton = addButton;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.countText = countText;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
