/*
 * Decorator that passes every adapter call, lifecycle callback and observer registration to
 * innerAdapter, so subclasses override only what they change. Header and footer notices and
 * getRecyclerView go down the chain to the innermost adapter. The offset field hands out negative
 * view types for extra rows, and is inherited from an inner wrapper so nested wrappers do not
 * reuse a type. The enabled flag starts false and is left to subclasses to check.
 */
package app.ui.recycler2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WrapperAdapter<VH extends RecyclerView.ViewHolder> extends AbsWrapperAdapter<VH> {
    public final AbsWrapperAdapter<VH> innerAdapter;
    /**
     * Last negative view type handed out; decrementOffset lowers it first, so each call returns
     * one less than before.
     */
    public int offset;
    public int decrementOffset(){
        return --offset;
    }
    public final AbsWrapperAdapter getInnerAdapter(){
        return innerAdapter;
    }

    public boolean enabled = false;
    @Override
    public final void onHeaderAdded() {
        getInnerAdapter().onHeaderAdded();
    }
    @Override
    public final void onFooterAdded() {
        getInnerAdapter().onFooterAdded();
    }
    @Override
    public final RecyclerView getRecyclerView() {
        return getInnerAdapter().getRecyclerView();
    }
    public WrapperAdapter(AbsWrapperAdapter<VH> adapter){
        innerAdapter = adapter;
        // Inheriting the inner wrapper's offset keeps types unique across nesting: around a
        // HeaderFooterAdapter (offset -2), the next wrapper's first type is -3.
        offset = adapter instanceof WrapperAdapter ? ((WrapperAdapter)adapter).offset : 0;
        setEnabled(false);
    }


    public int getItemCount(){
       return innerAdapter.getItemCount();
    }
    public long getItemId(int position){
        return innerAdapter.getItemId(position);
    }

    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
          innerAdapter.onBindViewHolder(holder,position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return innerAdapter.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull VH holder) {
        return innerAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        innerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        innerAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        innerAdapter.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
         innerAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
         innerAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
          innerAdapter.unregisterAdapterDataObserver(observer);
    }

}
