/*
 * Connects the settings screen's views to a view model and a click handler. Setters store a value,
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views they cover. The version text is observed through local
 * field slot 0, so a change to the view model's ObservableField also sets a bit and rebinds. Each
 * row gets a ClickListener carrying a fixed id, and onViewClick maps that id to a handler method,
 * reading the handler only at click time.
 */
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
 * four rows forwards its click to the click listener by id.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title bar's id to slot 6 of the bindings array; slots 0 to 5 are filled from the
     * layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 6);
    }
    private final LinearLayout rootLayout;
    private final LinearLayout collectionRow;
    private final View.OnClickListener privacyPolicyCallback;
    private final View.OnClickListener agreementCallback;
    private final View.OnClickListener collectionCallback;
    private final View.OnClickListener feedbackCallback;
    /**
     * Bits: 0x1 version text, 0x2 click listener, 0x4 view model, 0x8 full refresh. The initial -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout feedbackRow;
    private final LinearLayout privacyPolicyRow;
    private final LinearLayout agreementRow;
    private final TextView versionText;

    public FragmentSettingBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSettingBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field: slot 0 is the observed version text, which onFieldChange matches.
        super(bindingComponent, root, 1
                , (com.dradevia.audioext.views.TitleView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // A view's binding tag is only needed while mapBindings locates it, so each tag is cleared
        // once the view is cast and stored.
        this.rootLayout.setTag(null);
        this.collectionRow = (LinearLayout) bindings[1];
        this.collectionRow.setTag(null);
        this.feedbackRow = (LinearLayout) bindings[2];
        this.feedbackRow.setTag(null);
        this.privacyPolicyRow = (LinearLayout) bindings[3];
        this.privacyPolicyRow.setTag(null);
        this.agreementRow = (LinearLayout) bindings[4];
        this.agreementRow.setTag(null);
        this.versionText = (TextView) bindings[5];
        this.versionText.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later. The
        // ClickListener ids assigned next must match the cases in onViewClick: 1 collection, 2
        // feedback, 3 privacy policy, 4 agreement.
        setRootTag(root);
        // listeners
        this.privacyPolicyCallback = new ClickListener(this, 3);
        this.agreementCallback = new ClickListener(this, 4);
        this.collectionCallback = new ClickListener(this, 1);
        this.feedbackCallback = new ClickListener(this, 2);
        // Runs after every field is assigned; it sets the full-refresh bit so the first
        // executeBindings attaches the listeners and loads the text.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for an id this layout does not declare; a value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((com.dradevia.audioext.fragment.SettingFragment.SettingClickHandler) variable);
        } else if (BR.viewModel == variableId) {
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
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(final ObservableField<String> viewModelText, final int fieldId) {
        // ObservableField.set notifies with BR._all, so this is the path taken when the version
        // text changes.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setClickListener(@Nullable final com.dradevia.audioext.fragment.SettingFragment.SettingClickHandler clickListener) {
        // Bit 0x2 updates no view in executeBindings; a new handler takes effect on the next click
        // because onViewClick reads this field then.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setViewModel(@Nullable final com.dradevia.audioext.viewmodel.StringViewModel viewModel) {
        // Bit 0x4 makes executeBindings call getText again and move the slot 0 registration to the
        // new view model's field.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives during the pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelText = null;
        java.lang.String viewModelTextValue = null;
        com.dradevia.audioext.viewmodel.StringViewModel viewModel = super.viewModel;

        // Mask 0xd covers the version text (0x1), the view model (0x4) and a full refresh (0x8). A
        // click listener change (0x2) alone skips the text, because clicks read the click listener
        // when they happen.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                }
                // With a null view model this registers null, which drops any earlier observer;
                // the text then binds as null.
                updateRegistration(0, viewModelText);



                if (viewModelText != null) {
                    viewModelTextValue = viewModelText.get();
                }
        }
        // Only a full refresh attaches listeners; the four ClickListener objects never change, so
        // attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.collectionRow.setOnClickListener(this.collectionCallback);
            this.feedbackRow.setOnClickListener(this.feedbackCallback);
            this.privacyPolicyRow.setOnClickListener(this.privacyPolicyCallback);
            this.agreementRow.setOnClickListener(this.agreementCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.versionText, viewModelTextValue);
        }
    }

    @Override
    public final void onViewClick(final int sourceId, final android.view.View view) {
        // Read once into a local so the null check and the call use the same handler.
        com.dradevia.audioext.fragment.SettingFragment.SettingClickHandler clickListener = super.clickListener;



        // With no click listener set, clicks are dropped silently.
        if (clickListener != null) {

            // Ids outside 1 to 4 fall through and do nothing.
            switch(sourceId) {
                case 1: {
                    clickListener.openCollect();
                    break;
                }
                case 2: {
                    clickListener.openFeedback();
                    break;
                }
                case 3: {
                    clickListener.openPrivacyPolicy();
                    break;
                }
                case 4: {
                    clickListener.openAgreement();
                    break;
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x2 alone, even though that bit changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x8 alone already falls inside mask 0xd, so no other
                // bit is needed for a full pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
