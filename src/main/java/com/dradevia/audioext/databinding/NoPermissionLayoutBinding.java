/*
 * Abstract base for the no-permission layout binding; it holds the visible flag that the
 * subclass's setVisible writes and its executeBindings reads.
 */
package com.dradevia.audioext.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NoPermissionLayoutBinding extends ViewDataBinding {

    protected Boolean visible;

    protected NoPermissionLayoutBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final TextView footerDecorHint
            , final TextView footerDecorTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
