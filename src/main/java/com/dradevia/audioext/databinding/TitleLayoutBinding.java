/*
 * Abstract base for the title layout binding that only passes the binding component, root view and
 * observed-field count on to ViewDataBinding.
 */
package com.dradevia.audioext.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleLayoutBinding extends ViewDataBinding {

    protected TitleLayoutBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
