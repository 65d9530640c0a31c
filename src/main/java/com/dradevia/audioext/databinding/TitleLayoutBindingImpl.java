/*
 * Binds a layout with several root views: every root in the array is tagged with this binding, and
 * roots[0] serves as the root. setVariable accepts the title, click listener and bar-visibility
 * ids, and executeBindings only clears the dirty flags.
 */
package com.dradevia.audioext.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevia.audioext.BR;

public class TitleLayoutBindingImpl extends TitleLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public TitleLayoutBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View[] roots) {
        // Zero slots and no id map: mapBindings captures no views.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 0, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = null;
    }

    private TitleLayoutBindingImpl(final DataBindingComponent bindingComponent, final View[] roots, final Object[] bindings) {
        // roots needs at least one element, since roots[0] is read here.
        super(bindingComponent, roots[0], 0
        );
        // Tags every root in the array, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.barVisible == variableId) {
            setBarVisible((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        // False for any other id, so the caller can tell the variable is not part of this layout.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public void setTitle(@Nullable final java.lang.String title) {
    }

    public void setClickListener(@Nullable final android.view.View.OnClickListener clickListener) {
    }

    public void setBarVisible(@Nullable final Boolean barVisible) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings return false until invalidateAll
            // runs again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value marks bindings pending; 0x8 is the only bit this class sets.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
