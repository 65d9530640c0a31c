/*
 * Binds only a layout manager to the hosted ByRecyclerView. setLayoutManager stores the manager,
 * sets bit 1 under the lock and requests a rebind. executeBindings copies and clears the flags
 * under the same lock and applies the manager when bit 1 or invalidate bit 2 is set. The
 * constructor calls invalidateAll so that the first pass always applies the current manager, null
 * included.
 */
package com.dradevia.audioext.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.BR;

import me.jingbin.library.ByRecyclerView;

/**
 * Binding implementation that applies the bound layout manager to the RecyclerView.
 */
public class FragmentCollectFixBindingImpl extends FragmentCollectFixBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Overwritten with 2 by invalidateAll in the constructor, so its initial value never reaches
     * executeBindings.
     */
    private long dirtyFlags = -1L;

public FragmentCollectFixBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Maps one slot with no includes or id table; slot 0 is the root RecyclerView.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
}

public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;

    synchronized (this) {
        // Done under the lock so the bit cannot be lost between the read and the clear in
        // executeBindings.
        dirtyFlags |= 1L;
    }

    notifyPropertyChanged(BR.layoutManager);
    super.requestRebind();
}

@Override
public boolean setVariable(int variableId, Object value) {
    // Only BR.layoutManager is accepted. Any other id returns false and changes nothing.
    boolean updated = false;
    if (BR.layoutManager == variableId) {
        setLayoutManager((RecyclerView.LayoutManager)value);
        updated = true;
    }

    return updated;
}

@Override
protected void executeBindings() {
    long flags;
    synchronized (this) {
        flags = dirtyFlags;
        dirtyFlags = 0L;
    }

    RecyclerView.LayoutManager layoutManager = this.layoutManager;
    // Mask 3 covers setter bit 1 and invalidate bit 2; a copy of 0 leaves the view untouched.
    if ((flags & 3L) != 0L) {
        recyclerView.setLayoutManager(layoutManager);
    }
}

public void invalidateAll() {
    synchronized(this) {
        // Bit 2 forces the next pass to apply the manager even if setLayoutManager was never
        // called.
        this.dirtyFlags = 2L;
    }

    this.requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        return this.dirtyFlags != 0L;
    }
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots are registered, so no field change ever asks for a rebind.
    return false;
}

    private FragmentCollectFixBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ByRecyclerView) bindings[0]);
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
