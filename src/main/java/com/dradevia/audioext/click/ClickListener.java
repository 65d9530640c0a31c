package com.dradevia.audioext.click;

import android.view.View;

/**
 * Forwards a click to a {@link ClickCallback} together with the id this listener was created with.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to the callback on every click; ClickCallback implementations switch on
     * this id to tell the sources apart.
     */
    final ClickCallback callback;
    final int viewId;

    public ClickListener(final ClickCallback callback, final int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onClick(final View v) {
        this.callback.onViewClick(this.viewId, v);
    }

    public interface ClickCallback {
        void onViewClick(final int viewId, final View v);
    }
}
