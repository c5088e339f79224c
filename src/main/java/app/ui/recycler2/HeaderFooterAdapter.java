/*
 * Puts at most one header view at position 0 and one footer view at the last position around an
 * inner adapter, shifting every other position by one before delegating. Header and footer get
 * their own negative view types, taken from the shared offset, so they never clash with the inner
 * adapter's types. Adding a header or footer gives it match-parent layout params and reports the
 * addition down the chain. When enabled, the header and footer also span every column of a
 * GridLayoutManager.
 */
package app.ui.recycler2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterAdapter extends WrapperAdapter<ViewHolder> {
    public View headerView;
    public View footerView;

    /**
     * Field initialisers run after WrapperAdapter's constructor has copied offset, so with a plain
     * inner adapter headerType is -1 and footerType is -2.
     */
    public int headerType = decrementOffset();
    public int footerType = decrementOffset();;

    public HeaderFooterAdapter(AbsWrapperAdapter<ViewHolder> adapter) {
        super(adapter);
    }

    public final boolean hasHeader(){
        return headerView!=null;
    }
    public final boolean hasFooter(){
        return footerView!=null;
    }


    @Override
    public int getItemCount() {
        return super.getItemCount()+(hasHeader()?1:0)+(hasFooter()?1:0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return headerType;
        }
        // Example with header, footer and 5 inner items: the count is 7, position 0 is the header,
        // 6 is the footer, and position 3 maps to inner position 2.
        if (!hasFooter() || position != getItemCount() - 1) {
            return super.getItemViewType(hasHeader() ? position - 1 : position);
        }
        return footerType;
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if(type != headerType && type !=footerType){
            super.onBindViewHolder(holder,hasHeader() ? position -1 : position);
            return;
        }
        // The cast holds because addHeaderInternal and addFooterInternal set
        // RecyclerView.LayoutParams. A header or footer that is not VISIBLE is shrunk to 0×0 so it
        // takes no space.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if(holder.itemView.getVisibility()==View.VISIBLE){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == headerType){
            // Every header holder wraps the same headerView instance, and likewise for the footer.
            return new ViewHolder(headerView);
        }
        if(viewType == footerType){
            return new ViewHolder(footerView);
        }
        return super.onCreateViewHolder(parent,viewType);
    }

    public void addHeader(View header){
         addHeaderInternal(header,false);
    }

    public final void addHeaderInternal(View header,boolean notify){
        if(header!=null){
            headerView = header;

            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(layoutParams);
            onHeaderAdded();
            if(notify){
                // Observers are registered on the inner adapter through
                // WrapperAdapter.registerAdapterDataObserver, so change notifications have to be
                // sent through it.
                getInnerAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
          super.onAttachedToRecyclerView(recyclerView);
          // The full-row span lookup is only installed if setEnabled(true) was called before
          // attaching; enabled starts false.
          if(isEnabled()){
            RecyclerView.LayoutManager layoutManager = recyclerView .getLayoutManager();
            if(layoutManager instanceof GridLayoutManager){
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // header and footer types are negative and take the full row
                        return getItemViewType(position)<0 ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                    }
                });
            }
          }
    }

    public void addFooter(View footer){
         addFooterInternal(footer,false);
    }

    public final void addFooterInternal(View footer,boolean notify){
        if(footer!=null){
            footerView = footer;
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            footer.setLayoutParams(layoutParams);
            onFooterAdded();
            if(notify){
                getInnerAdapter().notifyDataSetChanged();
            }
        }
    }

}
