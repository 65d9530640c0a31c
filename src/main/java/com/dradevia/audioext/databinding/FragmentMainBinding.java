/*
 * Declares the views of the voice list screen for its binding subclass. These are an empty-state
 * image and text, an arrow and a label for each of the account, order and date filters, a header
 * layout and a selection bar. The class also holds the adapter, layout manager, click callbacks
 * and view model that a subclass binds to them. The constructor passes bindingCount to
 * ViewDataBinding as the number of observable slots. It then stores each view once in a public
 * final field so that callers can reach it directly.
 */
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
    /**
     * Empty-state views; their visibility is not set by any code here.
     */
    public final ImageView emptyImage;
    public final TextView emptyText;
    /**
     * The three filter arrows pair by name with the three filter labels declared below.
     */
    public final ImageView accountFilterArrow;
    public final ImageView orderFilterArrow;
    public final ImageView dateFilterArrow;
    public final ConstraintLayout headerLayout;
    public final TextView accountFilterText;
    public final TextView orderFilterText;
    public final TextView dateFilterText;
    /**
     * Public fields are final, so a view reference cannot be swapped after construction.
     */
    public final LinearLayout selectionBar;
    /** Bound RecyclerView adapter. */
    protected RecyclerView.Adapter adapter;
    /** Bound RecyclerView layout manager. */
    protected RecyclerView.LayoutManager layoutManager;
    /** Bound click callbacks. */
    protected AudioListFragment.ListActions listener;
    /** Bound view model. */
    protected AudioViewModel viewModel;

    /**
     * The arguments arrive in the order of this parameter list, and each one is assigned to the
     * field of the same name.
     */
    protected FragmentMainBinding(Object component, View view, int bindingCount, ImageView emptyImage, TextView emptyText, ImageView accountFilterArrow, ImageView orderFilterArrow, ImageView dateFilterArrow, ConstraintLayout headerLayout, TextView accountFilterText, TextView orderFilterText, TextView dateFilterText, Guideline guidelineFirst, Guideline guidelineSecond, LinearLayout selectionBar, TitleView titleView) {
        super(component, view, bindingCount);
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.accountFilterArrow = accountFilterArrow;
        this.orderFilterArrow = orderFilterArrow;
        this.dateFilterArrow = dateFilterArrow;
        this.headerLayout = headerLayout;
        this.accountFilterText = accountFilterText;
        this.orderFilterText = orderFilterText;
        this.dateFilterText = dateFilterText;
        this.selectionBar = selectionBar;
    }
}
