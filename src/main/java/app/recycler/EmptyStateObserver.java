/*
 * Keeps a StatusRecyclerView's empty state in step with its adapter: each data-change callback
 * runs the base handler and then rechecks the item count, showing the empty state at zero items
 * and the content otherwise. It only reacts once it is registered on the adapter, and the view
 * needs an adapter before any callback arrives, since updateEmptyState reads getAdapter() without
 * a null check.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.framework.ui.StatusRecyclerView;

/**
 * Recycler数据监听器
 */
public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public StatusRecyclerView statusView;

    public EmptyStateObserver(StatusRecyclerView view) {
        this.statusView = view;
        this.statusView.getAdapter();
    }

    public final void updateEmptyState() {
        // For example, after the last row is removed onItemRangeRemoved runs, the count is 0 and
        // showEmptyState is called; one insert later the count is 1 and showContent is called.
        if (this.statusView.getAdapter().getItemCount() == 0) {
            this.statusView.showEmptyState();
        } else {
            this.statusView.showContent();
        }
    }

    public void onChanged() {
        super.onChanged();
        updateEmptyState();
    }

    public void onItemRangeChanged(int itemPositionStart, int itemCount) {
        super.onItemRangeChanged(itemPositionStart, itemCount);
        updateEmptyState();
    }

    public void onItemRangeInserted(int itemPositionStart, int itemCount) {
        super.onItemRangeInserted(itemPositionStart, itemCount);
        updateEmptyState();
    }

    /**
     * A move does not change the count, but the state is rechecked the same way as for the other
     * callbacks.
     */
    public void onItemRangeMoved(int fromPostion, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPostion, toPosition, itemCount);
        updateEmptyState();
    }

    public void onItemRangeRemoved(int itemPositionStart, int itemCount) {
        super.onItemRangeRemoved(itemPositionStart, itemCount);
        updateEmptyState();
    }
}
