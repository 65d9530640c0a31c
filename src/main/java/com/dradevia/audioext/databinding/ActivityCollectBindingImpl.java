/*
 * Concrete binding for the collect screen. The public constructor maps the inflated tree into a
 * slot array, and the private constructor unpacks that array into views and calls invalidateAll()
 * to schedule a first pass. The setters record dirty bits under the object lock and request a
 * rebind. executeBindings() takes a snapshot of those bits, clears them, connects the tab layout
 * to the pager through TabBinder and attaches the back listener. Clicks come back through
 * onViewClick(), which forwards them to the current handler.
 */
package com.dradevia.audioext.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradevia.audioext.BR;
import com.dradevia.audioext.R;
import com.dradevia.audioext.activity.CollectActivity;
import com.dradevia.audioext.activity.SplashViewModel;
import com.dradevia.audioext.activity.TabPagerAdapter;
import com.dradevia.audioext.click.ClickListener;
import com.dradevia.audioext.tabs.TabBinder;
import com.dradevia.audioext.views.TitleView;

public class ActivityCollectBindingImpl extends ActivityCollectBinding implements ClickListener.ClickCallback {

    // Includes
    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Views
    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final android.view.View.OnClickListener backCallback;


    /**
     * Every bit is set at first, so the binding reports pending work until the constructor's
     * invalidateAll() replaces the value with 8, the bit that runs the one-time listener setup.
     */
    private long dirtyFlags = -1;

    // View ids mapped to their binding indices
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Only the pager is found by id. mapBindings fills slots 0 to 2 (root, title view, tab
        // layout) from the layout, and the count of 4 passed to it must cover slot 3.
        sViewsWithIds.put(R.id.view_pager, 3);
    }


    // Each data variable is associated with unique bit for marking dirty
    private static final long DIRTY_TAB = 0x1L;
    /**
     * DIRTY_HANDLER is outside both masks in executeBindings(). The handler is read fresh on each
     * click, so setting it needs no view update.
     */
    private static final long DIRTY_HANDLER = 0x2L;

    public ActivityCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false. setViewModel() stores nothing and requests no rebind, yet
        // BR.viewModel still reports true.
        if (BR.pagerAdapter == variableId) {
            setPagerAdapter((TabPagerAdapter) variable);
        } else if (BR.clickProxy == variableId) {
            setHandler((CollectActivity.FinishHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPagerAdapter(@Nullable TabPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        // The flag is set under the object lock because executeBindings() reads and clears it
        // under the same lock.
        synchronized (this) {
            dirtyFlags |= DIRTY_TAB;
        }
        notifyPropertyChanged(BR.pagerAdapter);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SplashViewModel viewModel) {

    }

    public void setHandler(@Nullable CollectActivity.FinishHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= DIRTY_HANDLER;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TabPagerAdapter pagerAdapter = this.pagerAdapter;
        // Mask 9 is DIRTY_TAB plus the invalidateAll() bit 8. Tabs are bound on the first pass and
        // again after each setPagerAdapter() call, and the adapter may be null at that point.
        if ((dirtyFlags & 9L) != 0) {
            TabBinder.bindTabs(this.tabLayout, this.viewPager, pagerAdapter);
        }
        // Only invalidateAll() sets bit 8, so the back listener is attached after construction and
        // after later full invalidations, not on every adapter change.
        if ((dirtyFlags & 8L) != 0) {
            this.titleView.setBackListener(this.backCallback);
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

    private ActivityCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SlidingTabLayout) bindings[2]
                , (TitleView) bindings[1]
                , (ViewPager) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags that mapBindings used are cleared so later tag lookups don't see them, and
        // setRootTag() then marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onViewClick(), which ignores it because this screen has a
        // single click target.
        this.backCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        // localize variables for thread safety
        // handler
        CollectActivity.FinishHandler handler = this.handler;

        // A click before any handler is set, or after it is set to null, does nothing.
        if (handler != null) {

            handler.finishActivity();
        }
    }
}
