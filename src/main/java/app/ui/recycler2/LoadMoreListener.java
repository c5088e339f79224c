/*
 * Two no-argument callbacks, onLoadMore and onRetry, for implementers.
 */
package app.ui.recycler2;

public interface  LoadMoreListener {
        void onLoadMore();
        void onRetry();
}
