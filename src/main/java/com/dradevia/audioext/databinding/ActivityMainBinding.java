/*
 * Declares the abstract binding for the main screen. It holds the home tab view plus protected
 * slots for a view model and a tab click listener, which a subclass sets and reads during binding.
 */
package com.dradevia.audioext.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradevia.audioext.activity.MainActivity;
import com.dradevia.audioext.viewmodel.IntViewModel;

/**
 * Base binding for activity_main. Only homeTab is kept; the control layout and fragment
 * container are accepted and dropped.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    protected IntViewModel viewModel;

    /**
     * Set through the BR.clickProxy id in the subclass and read on each tab click.
     */
    @Nullable
    protected MainActivity.TabClickListener handler;
    @NonNull
    public final TextView homeTab;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout controlLayout,
                                  FrameLayout fragmentContainer,
                                  TextView homeTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTab = homeTab;
    }
}
