/*
 * Single no-argument callback, onRefresh, for implementers.
 */
package app.ui.recycler2;

public interface RefreshListener {
    void onRefresh();
}
