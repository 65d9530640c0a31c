package com.dradevia.audioext.click;

import android.view.View;

/**
 * Forwards a click to a {@link ClickCallback} together with the id this listener was created with.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback callback;
    /**
     * Passed unchanged to the callback on every click; ClickCallback implementations switch on
     * this id to tell the sources apart.
     */
    final int sourceId;

    public ClickListener(final ClickCallback callback, final int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(final View v) {
        this.callback.onViewClick(this.sourceId, v);
    }

    public interface ClickCallback {
        void onViewClick(final int sourceId, final View v);
    }
}
