package com.dradevia.audioext.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dradevia.audioext.BR;
import com.dradevia.audioext.R;
import com.dradevia.audioext.click.ClickListener;

/**
 * Binds the settings screen. The version text follows the view model's observable text, and each of the
 * four rows forwards its click to the presenter by id.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 6 is the title bar handed to the superclass, and indices 0 to 5 are the views cast
        // below, so mapBindings is given 7 slots.
        sViewsWithIds.put(R.id.title_bar, 6);
    }
    private final LinearLayout rootLayout;
    private final LinearLayout firstLayout;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private long mDirtyFlags = -1;
    private final LinearLayout secondLayout;
    private final LinearLayout thirdLayout;
    private final LinearLayout fourthLayout;
    private final TextView titleText;

    public FragmentSettingBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSettingBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field: slot 0 is the observed title text, which onFieldChange matches.
        super(bindingComponent, root, 1
                , (com.dradevia.audioext.views.TitleView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLayout = (LinearLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[2];
        this.secondLayout.setTag(null);
        this.thirdLayout = (LinearLayout) bindings[3];
        this.thirdLayout.setTag(null);
        this.fourthLayout = (LinearLayout) bindings[4];
        this.fourthLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdClickListener = new ClickListener(this, 3);
        this.fourthClickListener = new ClickListener(this, 4);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // Sets the full-refresh bit, which is the only bit that installs the click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setPlayerListener((com.dradevia.audioext.fragment.SettingFragment.SettingClickHandler) variable);
        } else if (10 == variableId) {
            setViewModel((com.dradevia.audioext.viewmodel.StringViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(final ObservableField<String> title, final int fieldId) {
        // ObservableField.set notifies with BR._all, so this is the path taken when the title text
        // changes.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setPlayerListener(@Nullable final com.dradevia.audioext.fragment.SettingFragment.SettingClickHandler PlayerListener) {
        this.titlePresenter = PlayerListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(@Nullable final com.dradevia.audioext.viewmodel.StringViewModel ViewModel) {
        this.listViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> listViewModelTitle = null;
        java.lang.String titleValue = null;
        com.dradevia.audioext.viewmodel.StringViewModel listViewModel = super.listViewModel;

        // Mask 0xd covers the title (0x1), the view model (0x4) and a full refresh (0x8). A
        // presenter change (0x2) alone skips the text, because clicks read the presenter when they
        // happen.
        if ((dirtyFlags & 0xdL) != 0) {


                if (listViewModel != null) {
                    listViewModelTitle = listViewModel.getText();
                }
                // Ties slot 0 to the current ObservableField so later set calls reach
                // onFieldChange. With no view model the text is set to null.
                updateRegistration(0, listViewModelTitle);



                if (listViewModelTitle != null) {
                    titleValue = listViewModelTitle.get();
                }
        }
        // Listeners are attached only on a full refresh, never on a variable change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstLayout.setOnClickListener(this.firstClickListener);
            this.secondLayout.setOnClickListener(this.secondClickListener);
            this.thirdLayout.setOnClickListener(this.thirdClickListener);
            this.fourthLayout.setOnClickListener(this.fourthClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
    }

    @Override
    public final void onViewClick(final int sourceId, final android.view.View callbackArg_0) {
        boolean playerListenerJavaLangObjectNull = false;
        com.dradevia.audioext.fragment.SettingFragment.SettingClickHandler playerListener = super.titlePresenter;



        // With no presenter set, clicks are dropped silently.
        playerListenerJavaLangObjectNull = (playerListener) != (null);
        if (playerListenerJavaLangObjectNull) {

            switch(sourceId) {
                case 1: {
                    playerListener.openCollect();
                    break;
                }
                case 2: {
                    playerListener.openFeedback();
                    break;
                }
                case 3: {
                    playerListener.openPrivacyPolicy();
                    break;
                }
                case 4: {
                    playerListener.openAgreement();
                    break;
                }
            }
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
