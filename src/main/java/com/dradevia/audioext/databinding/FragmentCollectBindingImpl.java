/*
 * Applies an adapter and a layout manager to the hosted ByRecyclerView through the data binding
 * rebind cycle. Each setter stores its value, sets a dirty bit under the lock, notifies observers
 * and requests a rebind. Later, executeBindings copies and clears the bits under the lock and
 * pushes only the changed values to the view. Bit 1 stands for the adapter, bit 2 for the layout
 * manager and bit 8 for a full invalidate, which the constructor triggers so that the first pass
 * applies both values. setVariable sends generic BR ids to the typed setters.
 */
package com.dradevia.audioext.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.BR;
import com.dradevia.audioext.viewmodel.CollectViewModel;

import me.jingbin.library.ByRecyclerView;

/**
 * Binding implementation that applies the bound adapter and layout manager to the RecyclerView.
 */
public class FragmentCollectBindingImpl extends FragmentCollectBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

/**
 * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before any
 * pass runs.
 */
private long dirtyFlags = -1L;

public FragmentCollectBindingImpl(DataBindingComponent component, View view) {
    // Maps one view slot with no includes and no id table; slot 0 is the root RecyclerView that
    // the private constructor casts.
    this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
}

public void setAdapter(RecyclerView.Adapter adapter) {
    this.adapter = adapter;

    synchronized (this) {
        // The lock stops this OR from being lost between the copy and the clear in
        // executeBindings.
        dirtyFlags |= 1L;
    }

    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
}

public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;

    synchronized (this) {
        dirtyFlags |= 2L;
    }

    notifyPropertyChanged(BR.layoutManager);
    super.requestRebind();
}

public void setViewModel(CollectViewModel viewModel) {
}

@Override
public boolean setVariable(int variableId, Object value) {
    boolean isApplied = true;
    // An unknown id returns false, so callers can tell that the variable does not belong to this
    // layout.
    if (BR.adapter == variableId) {
        setAdapter((RecyclerView.Adapter)value);
    } else if (BR.layoutManager == variableId) {
        setLayoutManager((RecyclerView.LayoutManager)value);
    } else if (BR.viewModel == variableId) {
        setViewModel((CollectViewModel)value);
    } else {
        isApplied = false;
    }

    return isApplied;
}

@Override
protected void executeBindings() {
    long dirtySnapshot;
    synchronized (this) {
        dirtySnapshot = dirtyFlags;
        dirtyFlags = 0L;
    }

    RecyclerView.Adapter adapterRef = adapter;
    RecyclerView.LayoutManager layoutRef = layoutManager;
    // Mask 9 is adapter bit 1 plus invalidate bit 8; after only setLayoutManager, flags 2 & 9 = 0,
    // so the adapter is not set again.
    if ((dirtySnapshot & 9L) != 0L) {
        recyclerView.setAdapter(adapterRef);
    }

    // Mask 10 is layout bit 2 plus bit 8; after invalidateAll, 8 & 10 = 8, so the manager is
    // applied even if it is null.
    if ((dirtySnapshot & 10L) != 0L) {
        recyclerView.setLayoutManager(layoutRef);
    }
}

public void invalidateAll() {
    synchronized(this) {
        // Assigning 8 rather than OR-ing it drops other pending bits, but bit 8 alone already
        // matches both masks.
        this.dirtyFlags = 8L;
    }

    this.requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending while any bit is set; only executeBindings resets the flags to 0.
        return this.dirtyFlags != 0L;
    }
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

    private FragmentCollectBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ByRecyclerView) bindings[0]);
        // Clears the view's tag before the root is tagged as belonging to this binding.
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

static {
    sIncludes = null;
    sViewsWithIds = null;
}
}
