/*
 * Base adapter type that lets wrappers forward header and footer additions and reach the
 * underlying RecyclerView.
 */
package app.ui.recycler2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsWrapperAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract void onHeaderAdded();
    public abstract void onFooterAdded();
    public abstract RecyclerView getRecyclerView();
}
