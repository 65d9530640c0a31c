/*
 * Keeps the list, selection bar and title view as fixed references, and keeps four variables that
 * the subclass's setters fill and its binding pass applies to those views.
 */
package com.dradevia.audioext.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.fragment.MixFragment;
import com.dradevia.audioext.viewmodel.MixViewModel;
import com.dradevia.audioext.views.TitleView;

import me.jingbin.library.ByRecyclerView;

/**
 * Holds the views and variables shared by list bindings. Subclass setters assign the protected
 * fields, and executeBindings reads them.
 */
public abstract class FragmentMixBinding extends ViewDataBinding {
    @NonNull
    public final ByRecyclerView recyclerView;
    @NonNull
    public final LinearLayout selectionBar;
    @NonNull
    public final TitleView titleView;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView.Adapter adapter;
    /**
     * Clicks read this field at the time of the click, so setting it needs no rebind to take
     * effect.
     */
    protected MixFragment.MixActions itemPresenter;
    protected MixViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots that the subclass tracks, and the
     * implementation passes 1.
     */
    protected FragmentMixBinding(Object obj, View view, int localFieldCount, ByRecyclerView recyclerView, LinearLayout selectionBar, TitleView titleView) {
        super(obj, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.selectionBar = selectionBar;
        this.titleView = titleView;
    }
}
