/*
 * Concrete binding for the main screen's three-tab bar. The view model's integer state observable
 * is registered as local field 0, so a change to it sets dirty bit 1 in onFieldChange() and the
 * framework schedules a rebind. executeBindings() reads the selected index and gives each tab its
 * selected or normal top drawable. The first pass after construction also attaches one
 * ClickListener per tab, and clicks return through onViewClick() to the current handler. The
 * setters and executeBindings() share the dirty bits under the object lock.
 */
package com.dradevia.audioext.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dradevia.audioext.BR;
import com.dradevia.audioext.R;
import com.dradevia.audioext.activity.MainActivity;
import com.dradevia.audioext.click.ClickListener;
import com.dradevia.audioext.viewmodel.IntViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding implements ClickListener.ClickCallback {
    // Includes
    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Views
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    private final TextView mergeTab;

    @NonNull
    private final TextView settingTab;

    @Nullable
    private final android.view.View.OnClickListener mergeTabCallback;
    @Nullable
    private final android.view.View.OnClickListener settingTabCallback;
    @Nullable
    private final android.view.View.OnClickListener homeTabCallback;


    /**
     * Every bit stays set until the constructor's invalidateAll() replaces the value with 8.
     */
    private long dirtyFlags = -1;

    // View ids mapped to their binding indices
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.control_layout, 5);
    }

    // Each data variable is associated with unique bit for marking dirty
    private static final long DIRTY_MODEL = 0x2L;
    /**
     * Bit 1 marks a state change and is set in onChangeViewModelState(); bit 8 marks a full
     * invalidation. DIRTY_HANDLER is outside every mask in executeBindings() because the handler
     * is read only on click.
     */
    private static final long DIRTY_HANDLER = 0x4L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setViewModel((IntViewModel) variable);
        } else if (BR.clickProxy == variableId) {
            setHandler((MainActivity.TabClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IntViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= DIRTY_MODEL;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    public void setHandler(@Nullable MainActivity.TabClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= DIRTY_HANDLER;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the state observable registered in executeBindings(), and the
                // cast holds because only that object is registered in that slot.
                return onChangeViewModelState((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<Integer> state, int fieldId) {
        // BR._all means the whole observable changed; any other field id is ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once so the whole pass works with a single model even if
        // setViewModel() runs in the meantime.
        IntViewModel model = viewModel;

        Drawable mergeDrawable = null;
        Drawable settingDrawable = null;
        Drawable homeDrawable = null;

        // Mask 11 covers bit 1 (state changed), bit 2 (new model) and bit 8 (full invalidation),
        // and any of them recomputes the three drawables.
        if ((dirtyFlags & 11) != 0) {
            ObservableField<Integer> state = null;
            if (model != null) {
                state = model.getState();
            }

            // Moves slot 0's registration to the current state observable, so the old model's
            // state no longer reaches this binding; a null state just drops the registration.
            updateRegistration(0, state);
            Integer selectedObj = state != null ? state.get() : null;
            // safeUnbox turns a null Integer into 0, so a missing model or unset state marks the
            // home tab as selected. For example, state 2 makes settingSelected true and the other
            // two false.
            int selected = ViewDataBinding.safeUnbox(selectedObj);

            boolean homeSelected = selected == 0;
            boolean settingSelected = selected == 2;
            boolean mergeSelected = selected == 1;
            if ((dirtyFlags & 11) != 0) {
                dirtyFlags |= homeSelected ? 128L : 64L;
            }
            if ((dirtyFlags & 11) != 0) {
                dirtyFlags |= settingSelected ? 32L : 16L;
            }
            if ((dirtyFlags & 11) != 0) {
                dirtyFlags |= mergeSelected ? 512L : 256L;
            }

            // Each tab shows its selected drawable while its own index is selected: mergeTab for 1,
            // settingTab for 2, homeTab for 0.
            mergeDrawable = ViewDataBinding.getDrawableFromResource(this.mergeTab, mergeSelected ? R.drawable.ic_tab_merge_selected : R.drawable.ic_tab_merge_normal);

            settingDrawable = ViewDataBinding.getDrawableFromResource(this.settingTab, settingSelected ? R.drawable.ic_tab_setting_selected : R.drawable.ic_tab_setting_normal);

            homeDrawable = ViewDataBinding.getDrawableFromResource(this.homeTab, homeSelected ? R.drawable.ic_tab_home_selected : R.drawable.ic_tab_home_normal);
        }

        // Uses the drawables from the block above. Both blocks share mask 11, so the null starting
        // values are never applied.
        if ((11 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.mergeTab, mergeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.homeTab, homeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.settingTab, settingDrawable);
        }
        // Only invalidateAll() sets bit 8, so the click listeners are attached on the first pass
        // and after full invalidations, not on every state change.
        if ((dirtyFlags & 8) != 0) {
            this.homeTab.setOnClickListener(this.homeTabCallback);
            this.mergeTab.setOnClickListener(this.mergeTabCallback);
            this.settingTab.setOnClickListener(this.settingTabCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slots: 0 is the root, 1 homeTab, 2 mergeTab, 3 settingTab, 4 the fragment container, 5
     * the control layout. The count of 6 passed to mapBindings must cover them.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that holds the state.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[1]
        );
        // The tags that mapBindings used are cleared so later tag lookups don't see them, and
        // setRootTag() then marks the root as belonging to this binding.
        this.homeTab.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mergeTab = (TextView) bindings[2];
        this.mergeTab.setTag(null);
        this.settingTab = (TextView) bindings[3];
        this.settingTab.setTag(null);
        setRootTag(root);
        // Id 2 comes from mergeTab, 3 from settingTab and 1 from homeTab. onViewClick()
        // maps them to onMergeTabClick, onSettingTabClick and onHomeTabClick.
        this.mergeTabCallback = new ClickListener(this, 2);
        this.settingTabCallback = new ClickListener(this, 3);
        this.homeTabCallback = new ClickListener(this, 1);
        // Sets bit 8 and requests the first rebind, which attaches the click listeners and the
        // first drawables.
        invalidateAll();
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        // localize variables for thread safety
        // handler
        MainActivity.TabClickListener handler = this.handler;
        // Any other id does nothing. A null handler also makes every click a no-op.
        switch (sourceId) {
            case 1: {
                if (handler != null) {
                    handler.onHomeTabClick();
                }
                break;
            }
            case 2: {
                if (handler != null) {
                    handler.onMergeTabClick();
                }
                break;
            }
            case 3: {
                if (handler != null) {
                    handler.onSettingTabClick();
                }
                break;
            }
        }
    }
}
