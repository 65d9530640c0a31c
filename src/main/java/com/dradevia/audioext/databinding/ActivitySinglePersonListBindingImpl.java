/*
 * Binds a single-person list screen to an AudioViewModel, a click handler and a RecyclerView
 * layout manager. Setters and the mark helpers reached from onFieldChange only OR bits into
 * mDirtyFlags under the object lock and then request a rebind. executeBindings takes and clears
 * those bits in one step and rewrites only the views whose mask overlaps them. Five view-model
 * ObservableFields are watched through registration slots 0 to 4, re-registered each time they are
 * read, so the listeners follow whichever view model is current. Eight ClickListener objects call
 * back into onViewClick with fixed numbers, and onViewClick forwards each click to the handler it
 * reads at that moment.
 */
package com.dradevia.audioext.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.BR;
import com.dradevia.audioext.R;
import com.dradevia.audioext.activity.SinglePersonListActivity;
import com.dradevia.audioext.click.ClickListener;
import com.dradevia.audioext.viewmodel.AudioViewModel;
import com.dradevia.audioext.views.TitleView;
import com.dradevia.audioext.views.TitleViewAdapter;

import me.jingbin.library.ByRecyclerView;

/**
 * Binds the single-person list screen. Each observable and variable owns one bit of mDirtyFlags:
 * 0x1 orderFilterExpanded, 0x2 dateFilterExpanded, 0x4 selectedCount, 0x8 friendName, 0x10
 * orderLabel, 0x20 layoutManager, 0x40 handler, 0x80 viewModel, and 0x100 a full rebind. A mask
 * such as 0x181 is 0x100 | 0x80 | 0x1, so that view updates on a full rebind, a new view model or
 * an orderFilterExpanded change.
 */
public class ActivitySinglePersonListBindingImpl extends ActivitySinglePersonListBinding implements ClickListener.ClickCallback {

    /**
     * Null, so mapBindings resolves no included layouts for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have no binding expression and are found only by id. Their values, 11 and
        // 12, are their slots in the bindings array passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personItemHeader, 11);
        sViewsWithIds.put(R.id.blankFooterLayout, 12);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * deleteText and mergeText are kept here rather than in the superclass. deleteText only
     * receives a click listener, while mergeText also gets its background from the selected count.
     */
    private final TextView deleteText;
    private final TextView mergeText;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each listener carries the number that onViewClick switches on. The numbers must stay in step
     * with the cases there, or a click reaches the wrong handler method or none.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;

    public ActivitySinglePersonListBindingImpl(DataBindingComponent bindingComponent
            , View root) {
        // 13 is the size of the bindings array, slots 0 to 12. It must cover the highest slot the
        // constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySinglePersonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots. It matches localFieldIds 0 to 4 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[6]
            , (TitleView) bindings[1]
            , (ByRecyclerView) bindings[7]
            );
        // Clearing the tags drops the layout markers that mapBindings used to find these views.
        this.orderFilterArrow.setTag(null);
        this.dateFilterArrow.setTag(null);
        this.orderFilterText.setTag(null);
        this.dateFilterText.setTag(null);
        // Slot 0 is the root view itself, which the superclass does not hold, so it is cast and
        // kept here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteText = (TextView) bindings[10];
        this.deleteText.setTag(null);
        this.mergeText = (TextView) bindings[9];
        this.mergeText.setTag(null);
        this.selectionBar.setTag(null);
        this.refreshText.setTag(null);
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        // setRootTag ties the root view to this binding, so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 8);
        mCallback3 = new ClickListener(this, 3);
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 7);
        mCallback4 = new ClickListener(this, 4);
        // The first pass is a full rebind, so listeners are attached and every view is set.
        invalidateAll();
    }

    /**
     * Assigns 0x100 instead of ORing it. Every view mask here (0x181, 0x182, 0x184, 0x188, 0x190,
     * 0x120 and 0x100) includes 0x100, so any bits pending before the call are still covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row can be served by a single pass.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including 0x40 from setHandler, even though that bit updates
     * no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.clickProxy feeds setHandler, matching the id that setHandler notifies. Ids such as
     * BR.adapter or BR.title return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.clickProxy == variableId) {
            setHandler((SinglePersonListActivity.ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the bit is set, so the next pass reads the new manager. Bit 0x20
     * reaches a view only through mask 0x120 at the end of executeBindings.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    /**
     * Only bit 0x40 is set, and no view mask includes it. onViewClick reads handler at click
     * time, so a new handler applies from the next click.
     */
    public void setHandler(SinglePersonListActivity.ClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in each view-model mask. For example, 0x80 & 0x188 is nonzero, so a new view
     * model recomputes, re-registers and rewrites all five observed values, title included.
     */
    public void setViewModel(AudioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and case n sets bit 1 << n. For
     * example, slot 4, the order label, sets 0x10. Slots outside 0 to 4 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markOrderFilterExpandedDirty((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return markDateFilterExpandedDirty((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return markSelectedCountDirty((ObservableField<Integer>) object, fieldId);
            case 3 :
                return markFriendNameDirty((ObservableField<String>) object, fieldId);
            case 4 :
                return markOrderLabelDirty((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean markOrderFilterExpandedDirty(ObservableField<Boolean> viewModelOrderFilterExpanded, int fieldId) {
        // BR._all is the whole-object change that ObservableField.set raises. Other ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markDateFilterExpandedDirty(ObservableField<Boolean> viewModelDateFilterExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds two views at once, the selection bar's visibility and the merge button's
     * background.
     */
    private boolean markSelectedCountDirty(ObservableField<Integer> viewModelSelectedCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markFriendNameDirty(ObservableField<String> viewModelFriendName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markOrderLabelDirty(ObservableField<String> viewModelOrderLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change made while this pass runs
        // sets fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bound variables are read once into locals, so the whole pass works from one set of
        // values even if a setter runs meanwhile.
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        AudioViewModel viewModel = this.viewModel;
        Drawable mergeTextDrawable;
        String viewModelFriendNameValue;
        Drawable orderFilterArrowDrawable;
        String viewModelOrderLabelValue;
        Drawable dateFilterArrowDrawable;
        int selectionBarVisibility;
        // 0x19f covers every bit that feeds a view-model value. A change to only 0x20 or 0x40
        // skips this whole block.
        if ((dirtyFlags & 0x19fL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<Boolean> viewModelOrderFilterExpanded = null;
                if (viewModel != null) {
                    viewModelOrderFilterExpanded = viewModel.isOrderFilterExpanded();
                }
                // Registering the current field moves the listener to it when the view model is
                // replaced. A null view model unregisters the slot.
                updateRegistration(0, viewModelOrderFilterExpanded);
                // A null view model or a null value unboxes to false, which selects the second
                // drawable.
                boolean orderFilterExpanded = ViewDataBinding.safeUnbox(viewModelOrderFilterExpanded != null ? viewModelOrderFilterExpanded.get() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    if(orderFilterExpanded) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // True selects ic_menu_fgmenu_white and false selects ic_menu_fgpause_white. Both
                // are loaded through the arrow view's own context.
                orderFilterArrowDrawable = orderFilterExpanded ? ViewDataBinding.getDrawableFromResource(orderFilterArrow, R.drawable.ic_menu_fgmenu_white) : ViewDataBinding.getDrawableFromResource(orderFilterArrow, R.drawable.ic_menu_fgpause_white);
            } else {
                orderFilterArrowDrawable = null;
            }
            // Mask 0x182 is 0x100 | 0x80 | 0x2. The date filter repeats the order filter's steps,
            // using slot 1 and the dateFilterArrow view.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<Boolean> viewModelDateFilterExpanded = null;
                if (viewModel != null) {
                    viewModelDateFilterExpanded = viewModel.isDateFilterExpanded();
                }
                updateRegistration(1, viewModelDateFilterExpanded);
                boolean dateFilterExpanded = ViewDataBinding.safeUnbox(viewModelDateFilterExpanded != null ? viewModelDateFilterExpanded.get() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(dateFilterExpanded) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                dateFilterArrowDrawable = dateFilterExpanded ? ViewDataBinding.getDrawableFromResource(dateFilterArrow, R.drawable.ic_menu_fgmenu_white) : ViewDataBinding.getDrawableFromResource(dateFilterArrow, R.drawable.ic_menu_fgpause_white);
            } else {
                dateFilterArrowDrawable = null;
            }
            // Worked example: a count of 1 gives hasSelection true and hasSeveralSelected false,
            // so the bar is VISIBLE and merge gets bg_merge_disabled. A count of 2 also switches
            // merge to bg_merge_enabled.
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<Integer> viewModelSelectedCount = null;
                if (viewModel != null) {
                    viewModelSelectedCount = viewModel.getSelectedCount();
                }
                updateRegistration(2, viewModelSelectedCount);
                // Null unboxes to 0. With a count of 0 the selection bar is hidden.
                int selectedCount = ViewDataBinding.safeUnbox(viewModelSelectedCount != null ? viewModelSelectedCount.get() : null);
                boolean hasSelection = selectedCount > 0;
                boolean hasSeveralSelected = selectedCount > 1;
                if((dirtyFlags & 0x184L) != 0) {
                    if(hasSelection) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x184L) != 0) {
                    if(hasSeveralSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                selectionBarVisibility = hasSelection ? View.VISIBLE : View.GONE;
                mergeTextDrawable = hasSeveralSelected ? ViewDataBinding.getDrawableFromResource(mergeText, R.drawable.bg_merge_enabled) : ViewDataBinding.getDrawableFromResource(mergeText, R.drawable.bg_merge_disabled);
            } else {
                mergeTextDrawable = null;
                selectionBarVisibility = View.VISIBLE;
            }
            // The friend name becomes the title. A null view model, field or value passes null on
            // to TitleViewAdapter.setTitleName.
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> viewModelFriendName = null;
                if (viewModel != null) {
                    viewModelFriendName = viewModel.getFriendName();
                }
                updateRegistration(3, viewModelFriendName);
                if (viewModelFriendName != null) {
                    viewModelFriendNameValue = viewModelFriendName.get();
                } else {
                    viewModelFriendNameValue = null;
                }
            } else {
                viewModelFriendNameValue = null;
            }
            // The order label becomes the text of orderFilterText, under mask 0x190 (0x100 | 0x80
            // | 0x10).
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> viewModelOrderLabel = null;
                if (viewModel != null) {
                    viewModelOrderLabel = viewModel.getOrderLabel();
                }
                updateRegistration(4, viewModelOrderLabel);
                if (viewModelOrderLabel != null) {
                    viewModelOrderLabelValue = viewModelOrderLabel.get();
                } else {
                    viewModelOrderLabelValue = null;
                }
            } else {
                viewModelOrderLabelValue = null;
            }
        } else {
            // These defaults are never applied, because each setter below is gated by the same
            // mask that computed its value.
            dateFilterArrowDrawable = null;
            viewModelOrderLabelValue = null;
            mergeTextDrawable = null;
            selectionBarVisibility = View.VISIBLE;
            orderFilterArrowDrawable = null;
            viewModelFriendNameValue = null;
        }
        // The listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.orderFilterArrow.setOnClickListener(mCallback3);
            this.dateFilterArrow.setOnClickListener(mCallback5);
            this.orderFilterText.setOnClickListener(mCallback2);
            this.dateFilterText.setOnClickListener(mCallback4);
            this.deleteText.setOnClickListener(mCallback8);
            this.mergeText.setOnClickListener(mCallback7);
            this.refreshText.setOnClickListener(mCallback6);
            // The back action goes through TitleView.setBackListener rather than
            // setOnClickListener on the title view.
            this.titleView.setBackListener(mCallback1);
        }
        // Each setter below uses the same mask as the block that computed its value, so a pass for
        // one field leaves the other views as they were.
        if ((dirtyFlags & 0x181L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.orderFilterArrow, orderFilterArrowDrawable);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.dateFilterArrow, dateFilterArrowDrawable);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.orderFilterText, viewModelOrderLabelValue);
        }
        // The merge background and the selection bar share mask 0x184 because both are derived
        // from the one selected count.
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapter.setBackground(this.mergeText, mergeTextDrawable);
            this.selectionBar.setVisibility(selectionBarVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TitleViewAdapter.setTitleName(this.titleView, viewModelFriendNameValue);
        }
        // 0x120 means a full rebind or a new layout manager. The view model has no effect on this
        // step.
        if ((dirtyFlags & 0x120L) != 0) {
            // The layout manager is passed on as it is. On the first pass, before setLayoutManager
            // has been called, that value is null.
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, View view) {
        // The ClickListener instances call this with the number they were built with. A null
        // handler turns every click into a no-op.
        SinglePersonListActivity.ClickHandler handler = this.handler;

        // Numbers 2 and 3 (order text and arrow) both call onOrderFilterClick, 4 and 5 (date text
        // and arrow) both call onDateFilterClick, and 1 is the title's back action.
        switch(sourceId) {
            case 3: {
                if (handler != null) {
                    handler.onOrderFilterClick();
                }
                break;
            }
            case 5: {
                if (handler != null) {
                    handler.onDateFilterClick();
                }
                break;
            }
            // Number 8 is deleteText's listener.
            case 8: {
                if (handler != null) {
                    handler.onDeleteClick();
                }
                break;
            }
            case 2: {
                if (handler != null) {
                    handler.onOrderFilterClick();
                }
                break;
            }
            // Number 6 is refreshText's listener.
            case 6: {
                if (handler != null) {
                    handler.onRefreshClick();
                }
                break;
            }
            case 1: {
                if (handler != null) {
                    handler.onBack();
                }
                break;
            }
            // Number 7 is mergeText's listener. It is attached whatever background the selected
            // count gave the view.
            case 7: {
                if (handler != null) {
                    handler.onMergeClick();
                }
                break;
            }
            case 4: {
                if (handler != null) {
                    handler.onDateFilterClick();
                }
                break;
            }
        }
    }
}
