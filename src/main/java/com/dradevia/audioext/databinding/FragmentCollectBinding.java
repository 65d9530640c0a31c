package com.dradevia.audioext.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.jingbin.library.ByRecyclerView;

/**
 * Base binding for a layout holding a single RecyclerView with a bound adapter and layout manager.
 */
public abstract class FragmentCollectBinding extends ViewDataBinding {
    /** RecyclerView layout manager. */
    protected RecyclerView.LayoutManager layoutManager;
    /** RecyclerView adapter. */
    protected RecyclerView.Adapter adapter;
    /** Main list container. */
    public final ByRecyclerView recyclerView;

    /**
     * bindingCount is the number of observable slots. FragmentCollectBindingImpl passes 0, so nothing
     * is registered for change.
     */
    protected FragmentCollectBinding(Object component, View view, int bindingCount, ByRecyclerView recyclerView) {
        super(component, view, bindingCount);
        this.recyclerView = recyclerView;
    }
}
