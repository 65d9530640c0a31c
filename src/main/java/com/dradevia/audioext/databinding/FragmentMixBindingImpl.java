/*
 * Binds the mix screen's list and selection bar to a MixViewModel, a RecyclerView adapter and
 * layout manager, and a MixActions handler. mDirtyFlags holds bit 1 for the view model's selected
 * count, 2, 4, 8 and 16 for the variables set from outside, and 32 for a full rebind. Setters and
 * onFieldChange set bits and request a rebind; executeBindings then takes the bits and updates
 * only the affected views. Two ClickListener objects route merge and delete clicks through
 * onViewClick to the handler.
 */
package com.dradevia.audioext.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.BR;
import com.dradevia.audioext.R;
import com.dradevia.audioext.click.ClickListener;
import com.dradevia.audioext.fragment.MixFragment;
import com.dradevia.audioext.viewmodel.MixViewModel;
import com.dradevia.audioext.views.TitleView;

import me.jingbin.library.ByRecyclerView;

public class FragmentMixBindingImpl extends FragmentMixBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView mergeText;
    @NonNull
    private final TextView deleteText;
    @Nullable
    private final View.OnClickListener callback2;
    @Nullable
    private final View.OnClickListener callback1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_view has an id but no binding, so it takes slot 5, after the tagged views 0 to 4.
        sViewsWithIds.put(R.id.title_view, 5);
    }

    public FragmentMixBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMixBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 covers the single registration id 0, used for the selected
        // count.
        super(bindingComponent, view, 1, (ByRecyclerView) bindings[1], (LinearLayout) bindings[2], (TitleView) bindings[5]);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mergeText = (TextView) bindings[3];
        this.mergeText.setTag(null);
        this.deleteText = (TextView) bindings[4];
        this.deleteText.setTag(null);
        this.selectionBar.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 must match the cases in onViewClick.
        this.callback2 = new ClickListener(this, 2);
        this.callback1 = new ClickListener(this, 1);
        // Leaves only bit 32, so the first pass sets the list, the bar and both listeners.
        invalidateAll();
    }

    /**
     * For example, when the selected count changes to 1, bit 1 is set and 1 & 49 is non-zero. The
     * bar becomes VISIBLE with the disabled merge background, and the list masks 34 and 40 are
     * missed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Zeroing under the lock lets a change that arrives during the pass queue another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        RecyclerView.Adapter adapter = this.adapter;
        MixViewModel viewModel = this.viewModel;
        // These defaults never reach a view: the write-back tests the same mask 49 that makes the
        // block below replace them.
        Drawable mergeTextDrawable = null;
        int selectionBarVisibility = View.VISIBLE;
        // 49 is 32 | 16 | 1: a full rebind, a new view model or a count change.
        long countDirty = dirtyFlags & 49;
        if (countDirty != 0) {
            ObservableField<Integer> observable = viewModel != null ? viewModel.getSelectedCount() : null;
            // Id 0 must match case 0 of onFieldChange; a null field drops the earlier
            // registration.
            updateRegistration(0, observable);
            // A missing view model or an unset count unboxes to 0, which hides the selection bar.
            int count = ViewDataBinding.safeUnbox(observable != null ? observable.get() : null);
            boolean hasSelection = count > 0;
            boolean hasSeveralSelected = count > 1;
            if (countDirty != 0) {
                dirtyFlags |= hasSelection ? 128 : 64;
            }
            if ((dirtyFlags & 49) != 0) {
                dirtyFlags |= hasSeveralSelected ? 512 : 256;
            }
            // the bottom bar is only shown while something is selected
            if (!hasSelection) {
                selectionBarVisibility = View.GONE;
            }
            // The enabled background needs two or more selected items, so a single selection shows
            // the disabled one.
            mergeTextDrawable = ViewDataBinding.getDrawableFromResource(this.mergeText, hasSeveralSelected ? R.drawable.bg_merge_enabled : R.drawable.bg_merge_disabled);
        }
        // 34 is 32 | 2, the layout manager or a full rebind.
        if ((dirtyFlags & 34) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // 40 is 32 | 8, the adapter or a full rebind.
        if ((dirtyFlags & 40) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 49) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mergeText, mergeTextDrawable);
            this.selectionBar.setVisibility(selectionBarVisibility);
        }
        // Listeners are fixed objects, so they are set only on a full rebind. Bit 4 from
        // setItemPresenter is part of no mask, because onViewClick reads itemPresenter at click
        // time.
        if ((dirtyFlags & 32) != 0) {
            this.mergeText.setOnClickListener(this.callback1);
            this.deleteText.setOnClickListener(this.callback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // marks every binding dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            // Every write-back mask includes 32, so this one bit redoes all of them.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Only id 0 is ever registered. A true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectedCount((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSelectedCount(ObservableField<Integer> observable, int fieldId) {
        // Only the whole-value change, BR._all, marks the count dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for variable ids this layout has no setter for.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) value);
        } else if (BR.clickProxy == variableId) {
            setItemPresenter((MixFragment.MixActions) value);
        } else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) value);
        } else if (BR.viewModel == variableId) {
            setViewModel((MixViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    public void setItemPresenter(@Nullable MixFragment.MixActions itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    /**
     * Bit 16 is part of mask 49, so the next pass re-registers the selected count of the new view
     * model.
     */
    public void setViewModel(@Nullable MixViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Id 1 comes from mergeText and id 2 from deleteText; with no handler set, the click is
     * ignored.
     */
    @Override
    public final void onViewClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                MixFragment.MixActions itemPresenter = this.itemPresenter;
                if (itemPresenter != null) {
                    itemPresenter.mergeSelected();
                }
                break;
            }
            case 2: {
                MixFragment.MixActions itemPresenter = this.itemPresenter;
                if (itemPresenter != null) {
                    itemPresenter.deleteSelected();
                }
                break;
            }
        }
    }
}
