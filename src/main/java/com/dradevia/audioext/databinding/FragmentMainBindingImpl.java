/*
 * Binds the audio list screen's views to an AudioViewModel, a RecyclerView adapter and layout
 * manager, and a ListActions click handler. One long, mDirtyFlags, records what has changed. Bits
 * 1 to 128 stand for the view model's eight observables, 256, 1024, 2048 and 4096 for the
 * variables set from outside, and 8192 for a full rebind. Setters and onFieldChange OR bits in and
 * request a rebind. executeBindings later takes and clears the bits, recomputes only the values
 * whose mask is hit and writes just those to the views. Ten ClickListener objects carry fixed ids
 * that onViewClick turns into ListActions calls.
 */
package com.dradevia.audioext.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.audioext.BR;
import com.dradevia.audioext.R;
import com.dradevia.audioext.click.ClickListener;
import com.dradevia.audioext.fragment.AudioListFragment;
import com.dradevia.audioext.room.AccountInfo;
import com.dradevia.audioext.viewmodel.AudioViewModel;
import com.dradevia.audioext.views.TitleView;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

public class FragmentMainBindingImpl extends FragmentMainBinding implements ClickListener.ClickCallback {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, keyed to their slot in the bindings array.
     * Slots 15 to 18 follow the tagged views 0 to 14, which makes up the 19 slots passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 8192 before
     * the first pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView grantPermission;
    @NonNull
    private final TextView mergeText;
    @NonNull
    private final TextView deleteText;
    @NonNull
    private final TextView refreshText;
    @NonNull
    private final ByRecyclerView recyclerView;
    /**
     * Fixed click listeners, one per clickable view; the number in each name is the id onViewClick
     * receives.
     */
    @Nullable
    private final View.OnClickListener callback9;
    @Nullable
    private final View.OnClickListener callback5;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback10;
    @Nullable
    private final View.OnClickListener callback6;
    @Nullable
    private final View.OnClickListener callback7;
    @Nullable
    private final View.OnClickListener callback3;
    @Nullable
    private final View.OnClickListener callback2;
    @Nullable
    private final View.OnClickListener callback8;
    @Nullable
    private final View.OnClickListener callback4;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 15);
        sViewsWithIds.put(R.id.header_layout, 16);
        sViewsWithIds.put(R.id.guideline_first, 17);
        sViewsWithIds.put(R.id.guideline_second, 18);
    }

    /**
     * Maps the inflated root into 19 slots, found from the views' binding tags and from
     * sViewsWithIds, then hands the array to the private constructor.
     */
    public FragmentMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 8 as the local field count, which must cover the registration ids 0 to 7 used by
        // executeBindings and onFieldChange; the other slots fill the base class's view fields.
        super(bindingComponent, view, 8, (ImageView) bindings[9], (TextView) bindings[10], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[6], (ConstraintLayout) bindings[16], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (Guideline) bindings[17], (Guideline) bindings[18], (LinearLayout) bindings[12], (TitleView) bindings[15]);
        // The binding tags were only needed to find the views during mapBindings, so they are
        // cleared here.
        this.emptyImage.setTag(null);
        this.emptyText.setTag(null);
        this.accountFilterArrow.setTag(null);
        this.orderFilterArrow.setTag(null);
        this.dateFilterArrow.setTag(null);
        this.accountFilterText.setTag(null);
        this.orderFilterText.setTag(null);
        this.dateFilterText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.grantPermission = (TextView) bindings[11];
        this.grantPermission.setTag(null);
        this.mergeText = (TextView) bindings[13];
        this.mergeText.setTag(null);
        this.deleteText = (TextView) bindings[14];
        this.deleteText.setTag(null);
        this.refreshText = (TextView) bindings[7];
        this.refreshText.setTag(null);
        this.recyclerView = (ByRecyclerView) bindings[8];
        this.recyclerView.setTag(null);
        this.selectionBar.setTag(null);
        // Each ClickListener carries a fixed id that onViewClick switches on.
        // These ids must match the cases there.
        setRootTag(view);
        this.callback9 = new ClickListener(this, 9);
        this.callback5 = new ClickListener(this, 5);
        this.callback1 = new ClickListener(this, 1);
        this.callback10 = new ClickListener(this, 10);
        this.callback6 = new ClickListener(this, 6);
        this.callback7 = new ClickListener(this, 7);
        this.callback3 = new ClickListener(this, 3);
        this.callback2 = new ClickListener(this, 2);
        this.callback8 = new ClickListener(this, 8);
        this.callback4 = new ClickListener(this, 4);
        // Leaves only bit 8192 set, so the first executeBindings fills every view and attaches
        // every listener.
        invalidateAll();
    }

    /**
     * Recomputes and writes only what the dirty bits call for. For example, after setViewModel the
     * bits are 4096, which hits every view-model mask from 12289 to 12416, so all eight
     * observables are re-registered and reread. The adapter mask 8448 and the layout mask 9216 are
     * missed, so the RecyclerView is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps one consistent set of inputs for the whole pass.
        RecyclerView.Adapter adapter = this.adapter;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        AudioViewModel viewModel = this.viewModel;
        String emptyContentLabel;
        Drawable orderFilterArrowDrawable;
        Drawable accountFilterArrowDrawable;
        int accountFilterArrowVisibility;
        Drawable mergeTextDrawable;
        String orderLabel;
        int selectionBarVisibility;
        Drawable dateFilterArrowDrawable;
        int grantPermissionVisibility;
        String accountLabel;
        Drawable emptyImageDrawable;
        // 12543 is 8192 | 4096 | 255: a full rebind, a new view model, or a change in any of the
        // eight observables.
        if ((dirtyFlags & 12543) != 0) {
            // The selection bar starts out GONE here and becomes VISIBLE below only when at least
            // one item is selected.
            selectionBarVisibility = View.GONE;
            // 12289 is 8192 | 4096 | 1, so this section runs on a full rebind, on a new view model
            // or when the permission field changes.
            long permissionDirty = dirtyFlags & 12289;
            if (permissionDirty != 0) {
                ObservableField<Boolean> permissionGranted = viewModel != null ? viewModel.getHasStoragePermission() : null;
                // Registering under id 0 sends later changes of this field to case 0 of
                // onFieldChange; a null field drops the earlier registration.
                updateRegistration(0, permissionGranted);
                // With no view model or an unset value, safeUnbox gives false, so the screen shows
                // the no-permission state.
                boolean hasPermission = ViewDataBinding.safeUnbox(permissionGranted != null ? permissionGranted.get() : null);
                if (permissionDirty != 0) {
                    long flags;
                    long extraFlag;
                    if (hasPermission) {
                        flags = dirtyFlags | 131072 | 8388608;
                        extraFlag = 33554432;
                    } else {
                        flags = dirtyFlags | 65536 | 4194304;
                        extraFlag = 16777216;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // The grant-permission button shows only while permission is missing.
                grantPermissionVisibility = hasPermission ? View.GONE : View.VISIBLE;
                // The empty-list image is used while permission is held and the no-permission
                // image otherwise; the empty text on the next line is picked from two fixed labels
                // the same way.
                emptyImageDrawable = ViewDataBinding.getDrawableFromResource(this.emptyImage, hasPermission ? R.drawable.ic_empty_list : R.drawable.ic_no_permission);
                emptyContentLabel = hasPermission ? "暂无内容" : "为了语音导出功能可以正常使用请允许储存权限";
            } else {
                // These fallbacks never reach a view, because the write-back further down checks
                // the same 12289 mask. The same holds for each else branch below.
                emptyContentLabel = null;
                grantPermissionVisibility = View.VISIBLE;
                emptyImageDrawable = null;
            }
            // 12290 swaps in bit 2, the order-filter expanded flag, which is registered as id 1.
            long orderDirty = dirtyFlags & 12290;
            if (orderDirty != 0) {
                ObservableField<Boolean> orderExpanded = viewModel != null ? viewModel.isOrderFilterExpanded() : null;
                updateRegistration(1, orderExpanded);
                boolean isOrderExpanded = ViewDataBinding.safeUnbox(orderExpanded != null ? orderExpanded.get() : null);
                if (orderDirty != 0) {
                    dirtyFlags |= isOrderExpanded ? 134217728L : 67108864L;
                }
                // A null value unboxes to false and gives the closed arrow.
                orderFilterArrowDrawable = isOrderExpanded ? ViewDataBinding.getDrawableFromResource(this.orderFilterArrow, R.drawable.ic_filter_arrow_open) : ViewDataBinding.getDrawableFromResource(this.orderFilterArrow, R.drawable.ic_filter_arrow_closed);
            } else {
                orderFilterArrowDrawable = null;
            }
            // Same pattern for the date filter, with bit 4 and id 2.
            long dateDirty = dirtyFlags & 12292;
            if (dateDirty != 0) {
                ObservableField<Boolean> dateExpanded = viewModel != null ? viewModel.isDateFilterExpanded() : null;
                updateRegistration(2, dateExpanded);
                boolean isDateExpanded = ViewDataBinding.safeUnbox(dateExpanded != null ? dateExpanded.get() : null);
                if (dateDirty != 0) {
                    dirtyFlags |= isDateExpanded ? 524288L : 262144L;
                }
                if (isDateExpanded) {
                    dateFilterArrowDrawable = ViewDataBinding.getDrawableFromResource(this.dateFilterArrow, R.drawable.ic_filter_arrow_open);
                } else {
                    dateFilterArrowDrawable = ViewDataBinding.getDrawableFromResource(this.dateFilterArrow, R.drawable.ic_filter_arrow_closed);
                }
            } else {
                dateFilterArrowDrawable = null;
            }
            // Same pattern for the account filter, with bit 8 and id 3.
            long accountDirty = dirtyFlags & 12296;
            if (accountDirty != 0) {
                ObservableField<Boolean> accountExpanded = viewModel != null ? viewModel.isAccountFilterExpanded() : null;
                updateRegistration(3, accountExpanded);
                boolean isAccountExpanded = ViewDataBinding.safeUnbox(accountExpanded != null ? accountExpanded.get() : null);
                if (accountDirty != 0) {
                    dirtyFlags |= isAccountExpanded ? 2147483648L : 1073741824L;
                }
                accountFilterArrowDrawable = isAccountExpanded ? ViewDataBinding.getDrawableFromResource(this.accountFilterArrow, R.drawable.ic_filter_arrow_open) : ViewDataBinding.getDrawableFromResource(this.accountFilterArrow, R.drawable.ic_filter_arrow_closed);
            } else {
                accountFilterArrowDrawable = null;
            }
            // 12304 swaps in bit 16, the account list, which is the only LiveData input here.
            long accountsDirty = dirtyFlags & 12304;
            if (accountsDirty != 0) {
                LiveData accounts = viewModel != null ? viewModel.getAccountList() : null;
                // the account icon stays invisible unless there is more than one account
                accountFilterArrowVisibility = View.INVISIBLE;
                // LiveData is observed through the binding's lifecycle owner, so list updates
                // reach this binding only after an owner has been set.
                updateLiveDataRegistration(4, accounts);
                List accountList = accounts != null ? (List) accounts.getValue() : null;
                // A null list counts as size 0, so with 0 or 1 account the icon stays INVISIBLE.
                // It becomes VISIBLE only at 2 or more.
                boolean hasSeveralAccounts = (accountList != null ? accountList.size() : 0) > 1;
                if (accountsDirty != 0) {
                    dirtyFlags |= hasSeveralAccounts ? 2097152L : 1048576L;
                }
                if (hasSeveralAccounts) {
                    accountFilterArrowVisibility = View.VISIBLE;
                }
            } else {
                accountFilterArrowVisibility = View.VISIBLE;
            }
            // 12320 swaps in bit 32, the selected count, which is registered as id 5.
            long countDirty = dirtyFlags & 12320;
            if (countDirty != 0) {
                ObservableField<Integer> selectedCount = viewModel != null ? viewModel.getSelectedCount() : null;
                updateRegistration(5, selectedCount);
                // Null unboxes to 0. Count 0 leaves selectionBar GONE, and count 1 or more shows
                // it.
                int count = ViewDataBinding.safeUnbox(selectedCount != null ? selectedCount.get() : null);
                boolean hasSelection = count > 0;
                boolean hasSeveralSelected = count > 1;
                if (countDirty != 0) {
                    dirtyFlags |= hasSelection ? 536870912L : 268435456L;
                }
                if ((dirtyFlags & 12320) != 0) {
                    dirtyFlags |= hasSeveralSelected ? 32768L : 16384L;
                }
                if (hasSelection) {
                    selectionBarVisibility = View.VISIBLE;
                }
                // The merge background is enabled only from two selected items. With a count of 1
                // the bar shows with the disabled background; with a count of 3 it shows with the
                // enabled one.
                mergeTextDrawable = ViewDataBinding.getDrawableFromResource(this.mergeText, hasSeveralSelected ? R.drawable.bg_merge_enabled : R.drawable.bg_merge_disabled);
            } else {
                mergeTextDrawable = null;
                selectionBarVisibility = View.VISIBLE;
            }
            // 12352 swaps in bit 64, the account label, registered as id 6. The string is written
            // as is, including null.
            if ((dirtyFlags & 12352) != 0) {
                ObservableField<String> accountLabelField = viewModel != null ? viewModel.getAccountLabel() : null;
                updateRegistration(6, accountLabelField);
                accountLabel = accountLabelField != null ? accountLabelField.get() : null;
            } else {
                accountLabel = null;
            }
            // 12416 swaps in bit 128, the order label, registered as id 7.
            if ((dirtyFlags & 12416) != 0) {
                ObservableField<String> orderLabelField = viewModel != null ? viewModel.getOrderLabel() : null;
                updateRegistration(7, orderLabelField);
                orderLabel = orderLabelField != null ? orderLabelField.get() : null;
            } else {
                orderLabel = null;
            }
        } else {
            selectionBarVisibility = View.VISIBLE;
            accountFilterArrowDrawable = null;
            dateFilterArrowDrawable = null;
            emptyContentLabel = null;
            accountLabel = null;
            grantPermissionVisibility = View.VISIBLE;
            emptyImageDrawable = null;
            accountFilterArrowVisibility = View.VISIBLE;
            orderLabel = null;
            orderFilterArrowDrawable = null;
            mergeTextDrawable = null;
        }
        // Each write-back repeats its section's mask, so only views whose inputs changed are
        // touched.
        if ((12289 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.emptyImage, emptyImageDrawable);
            TextViewBindingAdapter.setText(this.emptyText, emptyContentLabel);
            this.grantPermission.setVisibility(grantPermissionVisibility);
        }
        // Listeners are set only on a full rebind (8192) because they are fixed objects.
        // onViewClick reads the current handler at click time, so bit 2048 from setPresenter needs
        // no new listeners.
        if ((8192 & dirtyFlags) != 0) {
            this.accountFilterArrow.setOnClickListener(this.callback2);
            this.orderFilterArrow.setOnClickListener(this.callback4);
            this.dateFilterArrow.setOnClickListener(this.callback6);
            this.accountFilterText.setOnClickListener(this.callback1);
            this.orderFilterText.setOnClickListener(this.callback3);
            this.dateFilterText.setOnClickListener(this.callback5);
            this.grantPermission.setOnClickListener(this.callback8);
            this.mergeText.setOnClickListener(this.callback9);
            this.deleteText.setOnClickListener(this.callback10);
            this.refreshText.setOnClickListener(this.callback7);
        }
        if ((dirtyFlags & 12296) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.accountFilterArrow, accountFilterArrowDrawable);
        }
        if ((dirtyFlags & 12304) != 0) {
            this.accountFilterArrow.setVisibility(accountFilterArrowVisibility);
        }
        if ((dirtyFlags & 12290) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.orderFilterArrow, orderFilterArrowDrawable);
        }
        if ((dirtyFlags & 12292) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.dateFilterArrow, dateFilterArrowDrawable);
        }
        if ((dirtyFlags & 12352) != 0) {
            TextViewBindingAdapter.setText(this.accountFilterText, accountLabel);
        }
        if ((dirtyFlags & 12416) != 0) {
            TextViewBindingAdapter.setText(this.orderFilterText, orderLabel);
        }
        if ((dirtyFlags & 12320) != 0) {
            ViewBindingAdapter.setBackground(this.mergeText, mergeTextDrawable);
            this.selectionBar.setVisibility(selectionBarVisibility);
        }
        // 8448 is 8192 | 256: the adapter given through setAdapter, or a full rebind.
        if ((8448 & dirtyFlags) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        // 9216 is 8192 | 1024: the layout manager, or a full rebind.
        if ((dirtyFlags & 9216) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * True while any dirty bit waits for executeBindings, which clears them all at once.
     */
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
            // 8192 alone is enough because every write-back mask contains it. Assigning rather
            // than OR-ing drops other pending bits, which this full pass covers anyway.
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration, so these cases must match the ids used
     * in executeBindings. A true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHasStoragePermission((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelOrderFilterExpanded((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelDateFilterExpanded((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelAccountFilterExpanded((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelAccountList((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelSelectedCount((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelAccountLabel((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelOrderLabel((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit value 1 drives the empty image, the empty text and the grant-permission button through
     * mask 12289.
     */
    private boolean onChangeViewModelHasStoragePermission(ObservableField<Boolean> observable, int fieldId) {
        // Only BR._all, the whole-value change of the observable, marks the binding dirty. Other
        // property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit value 2 drives the order-filter arrow image.
     */
    private boolean onChangeViewModelOrderFilterExpanded(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit value 4 drives the date-filter arrow image.
     */
    private boolean onChangeViewModelDateFilterExpanded(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit value 8 drives the account-filter arrow image.
     */
    private boolean onChangeViewModelAccountFilterExpanded(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit value 16 drives the account-filter arrow's visibility.
     */
    private boolean onChangeViewModelAccountList(MutableLiveData<List<AccountInfo>> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit value 32 drives the selection bar and the merge background.
     */
    private boolean onChangeViewModelSelectedCount(ObservableField<Integer> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit value 64 drives the account filter text.
     */
    private boolean onChangeViewModelAccountLabel(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit value 128 drives the order filter text.
     */
    private boolean onChangeViewModelOrderLabel(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout has no setter for.
     * BR.clickProxy sets the ListActions handler.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) value);
        } else if (BR.decoration == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) value);
        } else if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) value);
        } else if (BR.clickProxy == variableId) {
            setPresenter((AudioListFragment.ListActions) value);
        } else if (BR.viewModel == variableId) {
            setViewModel((AudioViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 256 becomes a setAdapter call on the list at the next pass, through mask 8448.
     * notifyPropertyChanged informs outside observers of this binding.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    /**
     * Bit 1024 becomes a setLayoutManager call through mask 9216.
     */
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    /**
     * Bit 2048 is part of no write-back mask: the new handler takes effect at the next click,
     * because onViewClick reads listener each time.
     */
    public void setPresenter(@Nullable AudioListFragment.ListActions presenter) {
        this.listener = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    /**
     * Bit 4096 is part of every view-model mask, so the next pass re-registers all eight
     * observables against the new view model. For null, it drops them and falls back to the
     * unboxed defaults.
     */
    public void setViewModel(@Nullable AudioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * This accepts BR.decoration so setVariable returns true for it. Nothing is stored or bound.
     */
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration) {
    }

    /**
     * Maps a ClickListener id to a ListActions call. Each filter's text and arrow share one
     * action: ids 1 and 2 for account, 3 and 4 for order, 5 and 6 for date. With no handler set,
     * the click does nothing.
     */
    @Override
    public final void onViewClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.showAccountFilter();
                }
                break;
            }
            case 2: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.showAccountFilter();
                }
                break;
            }
            case 3: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.showOrderFilter();
                }
                break;
            }
            case 4: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.showOrderFilter();
                }
                break;
            }
            case 5: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.showDatePicker();
                }
                break;
            }
            case 6: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.showDatePicker();
                }
                break;
            }
            case 7: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.onRefreshClick();
                }
                break;
            }
            case 8: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.requestPermission();
                }
                break;
            }
            case 9: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.mergeAudios();
                }
                break;
            }
            case 10: {
                AudioListFragment.ListActions listener = this.listener;
                if (listener != null) {
                    listener.showDeleteDialog();
                }
                break;
            }
        }
    }
}
