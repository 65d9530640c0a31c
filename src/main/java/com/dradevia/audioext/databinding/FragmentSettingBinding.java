/*
 * Holds a StringViewModel and a click handler in protected fields, and passes the binding
 * component, root view and observable count to ViewDataBinding.
 */
package com.dradevia.audioext.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dradevia.audioext.fragment.SettingFragment;
import com.dradevia.audioext.viewmodel.StringViewModel;
import com.dradevia.audioext.views.TitleView;

public abstract class FragmentSettingBinding extends ViewDataBinding {
    protected StringViewModel viewModel;
    protected SettingFragment.SettingClickHandler clickListener;

    /**
     * titleView is accepted but not stored here.
     */
    protected FragmentSettingBinding(Object obj, View view, int localFieldCount, TitleView titleView) {
        super(obj, view, localFieldCount);
    }
}
