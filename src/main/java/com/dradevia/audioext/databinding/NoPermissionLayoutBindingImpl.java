/*
 * Binds the no-permission layout, whose only bound effect is the root layout's visibility.
 * setVisible stores a Boolean, sets dirty bit 0x2 and requests a rebind; executeBindings then maps
 * the value to VISIBLE or GONE. No observable fields are registered, so onFieldChange has nothing
 * to match and returns false.
 */
package com.dradevia.audioext.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevia.audioext.BR;
import com.dradevia.audioext.R;
import com.dradevia.audioext.activity.MainActivity;
import com.dradevia.audioext.views.TouchConstraintLayout;

public class NoPermissionLayoutBindingImpl extends NoPermissionLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_decor_hint, 1);
        // Slots 1 and 2 hold the two footer text views; slot 0, the root, comes from its binding
        // tag.
        sViewsWithIds.put(R.id.footer_decor_title, 2);
    }
    private final TouchConstraintLayout rootLayout;
    /**
     * Bits: 0x2 visible, 0x4 full refresh. The initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public NoPermissionLayoutBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NoPermissionLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields: this binding observes nothing.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (TouchConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.clickProxy == variableId) {
            setActivityCallback((MainActivity.TabClickListener) variable);
        } else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public void setActivityCallback(@Nullable final MainActivity.TabClickListener activityCallback) {
    }

    public void setVisible(@Nullable final Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read from the base field after the flags are taken, so the latest setVisible value is
        // used.
        java.lang.Boolean visible = super.visible;
        int rootLayoutVisibility = View.VISIBLE;
        boolean isVisible = false;

        if ((dirtyFlags & 0x6L) != 0) {


                // safeUnbox turns null into false, so an unset flag hides the layout with GONE,
                // which also frees its space.
                isVisible = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x6L) != 0) {
                if(isVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Example: visible TRUE gives VISIBLE; FALSE or null gives GONE.
                rootLayoutVisibility = isVisible ? View.VISIBLE : View.GONE;
        }
        // Without bit 0x2 or 0x4, setVisibility is not called, so the VISIBLE default above is
        // never applied and the view keeps its current state.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setVisibility(rootLayoutVisibility);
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
                // 0x4 lies in mask 0x6, so the first pass sets visibility; with visible still null
                // that pass hides the layout until setVisible(true) is called.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
