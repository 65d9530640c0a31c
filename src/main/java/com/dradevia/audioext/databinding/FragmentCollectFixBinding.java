package com.dradevia.audioext.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.jingbin.library.ByRecyclerView;

/**
 * Base binding for layouts that only host a configurable RecyclerView.
 */
public abstract class FragmentCollectFixBinding extends ViewDataBinding {
    /** RecyclerView layout manager. */
    protected RecyclerView.LayoutManager layoutManager;
    /** Root RecyclerView container. */
    public final ByRecyclerView recyclerView;

    /**
     * bindingCount is the number of observable slots. FragmentCollectFixBindingImpl passes 0.
     */
    protected FragmentCollectFixBinding(Object component, View view, int bindingCount, ByRecyclerView recyclerView) {
        super(component, view, bindingCount);
        this.recyclerView = recyclerView;
    }
}
