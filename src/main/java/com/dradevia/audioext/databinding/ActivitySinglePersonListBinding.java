/*
 * Declares the abstract binding for a single-person list screen. It keeps references to the filter
 * arrows and labels, the selection bar, the refresh label, the title bar and the recycler view,
 * all fixed at construction. It also declares three protected variables, for a view model, a click
 * handler and a layout manager, which are left for a subclass to set.
 */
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

public abstract class ActivitySinglePersonListBinding extends ViewDataBinding {

    /**
     * The three protected variables start as null; this class only declares them, and setting and
     * reading them is left to subclasses.
     */
    @Nullable
    protected AudioViewModel viewModel;

    @Nullable
    protected SinglePersonListActivity.ClickHandler handler;

    @Nullable
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Callers can read these public final view fields directly without a view lookup. Each is
     * assigned once in the constructor and never changes.
     */
    @NonNull
    public final ImageView orderFilterArrow;
    @NonNull
    public final ImageView dateFilterArrow;
    @NonNull
    public final LinearLayout blankFooterLayout;
    @NonNull
    public final TextView orderFilterText;
    @NonNull
    public final TextView dateFilterText;
    @NonNull
    public final LinearLayout selectionBar;
    @NonNull
    public final TextView refreshText;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final ByRecyclerView recyclerView;


    /**
     * personItemHeader is accepted but not stored; every other view becomes a public final field.
     * Subclasses must pass arguments in this exact order.
     */
    protected ActivitySinglePersonListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView orderFilterArrow, ImageView dateFilterArrow, LinearLayout blankFooterLayout, TextView orderFilterText, TextView dateFilterText, LinearLayout selectionBar, LinearLayout personItemHeader, TextView refreshText,
                                              TitleView titleView,
                                              ByRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderFilterArrow = orderFilterArrow;
        this.dateFilterArrow = dateFilterArrow;
        this.blankFooterLayout = blankFooterLayout;
        this.orderFilterText = orderFilterText;
        this.dateFilterText = dateFilterText;
        this.selectionBar = selectionBar;
        this.refreshText = refreshText;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
