// Stand-in for ByRecyclerView (me.jingbin.library), which no registry serves: only the members
// this app calls.
package me.jingbin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a state (empty) view: while the state view is enabled and the adapter has
 * no rows, the view set by setEmptyView is shown in the list's area, drawn in the list's overlay.
 */
public class ByRecyclerView extends RecyclerView {
    private View stateView;
    private boolean stateViewEnabled;
    private boolean fullStateView = true;
    private boolean stateViewShown;
    private Adapter<?> observedAdapter;

    private final AdapterDataObserver rowObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateStateView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateStateView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateStateView();
        }
    };

    public ByRecyclerView(Context context) {
        super(context);
    }

    public ByRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ByRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(rowObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(rowObserver);
        }
        super.setAdapter(adapter);
        updateStateView();
    }

    /** Sets the view shown while the list is empty, and enables the state view. */
    public void setEmptyView(View emptyView) {
        if (stateViewShown) {
            getOverlay().remove(stateView);
            stateViewShown = false;
        }
        stateView = emptyView;
        stateViewEnabled = true;
        updateStateView();
    }

    /**
     * Turns the state view on or off; fullStateView true gives it the list's whole height, false
     * only the height it needs, at the top.
     */
    public void setStateViewEnabled(boolean isStateViewEnabled, boolean fullStateView) {
        this.stateViewEnabled = isStateViewEnabled;
        this.fullStateView = fullStateView;
        updateStateView();
    }

    private void updateStateView() {
        Adapter<?> adapter = getAdapter();
        boolean show = stateViewEnabled && stateView != null
                && (adapter == null || adapter.getItemCount() == 0);
        if (show != stateViewShown) {
            if (show) {
                getOverlay().add(stateView);
            } else {
                getOverlay().remove(stateView);
            }
            stateViewShown = show;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (stateViewShown) {
            int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
            int height = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
            stateView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height,
                            fullStateView ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
            stateView.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + stateView.getMeasuredWidth(),
                    getPaddingTop() + stateView.getMeasuredHeight());
        }
    }
}
