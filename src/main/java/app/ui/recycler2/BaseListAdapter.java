/*
 * Single-type list adapter that keeps its items in a list, inflates one layout per view type and
 * binds each row through the abstract bindItemView. It hooks a scroll listener onto its
 * RecyclerView in the constructor and passes the latest scroll state to every bind. It is the
 * innermost link of a wrapper chain: wrappers forward header and footer additions down to its
 * counters and read its RecyclerView. Optional click and long-click listeners are attached to each
 * row while it is bound.
 */
package app.ui.recycler2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends AbsWrapperAdapter<ViewHolder>{
    /**
     * 列表项点击事件
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position, int type);
    }

    /**
     * 长按事件
     *
     * @param <T>
     */
    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, T data, int position, int type);
    }
    /**
     * Counts headers and footers reported through a wrapping adapter's onHeaderAdded and
     * onFooterAdded; they only ever go up.
     */
    public int footerAddCount = 0;
    public int headerAddCount = 0;

    /**
     * header
     */
    @Override
    public final void onHeaderAdded() {
        headerAddCount++;
    }

    /**
     * footer
     */
    @Override
    public final void onFooterAdded() {
        footerAddCount++;
    }

    /**
     * recyclerView
     */
    public RecyclerView recyclerView;
    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<T> items = new ArrayList<>();

    public int scrollState;
    /**
     * The scroll listener keeps scrollState at the latest RecyclerView.SCROLL_STATE_* value, which
     * onBindViewHolder passes to bindItemView.
     */
    public BaseListAdapter(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                onScrollStateChange(newState);
            }
        });
    }
    public final void onScrollStateChange(int newState) {

    }

    /**
     * Returns null instead of throwing for out-of-range positions: with 3 items, positions -1 and
     * 3 both give null, and 0 to 2 give the item.
     */
    public final T getData(int position) {
        if (position < 0 || position > getItemCount() - 1) {
            return null;
        }
        return items.get(position);

    }

    public List<T> getData() {
        return this.items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Always 0, because getDefaultViewType is final and returns 0. So getLayoutId is only
        // asked for type 0, which stays clear of the negative types that wrappers use.
        return getDefaultViewType(position);
    }


    /**
     * Neither setData nor addData notifies observers, so callers must call a notify method
     * afterwards. A null list here just empties the items.
     */
    public final void setData(List<T> datas) {
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
    }

    /**
     * Unlike setData, this does not accept null: ArrayList.addAll throws NullPointerException.
     */
    public final void addData(List<T> datas) {
        items.addAll(datas);
    }


    public final int getDefaultViewType(int position) {
        return 0;
    }

    /**
     * 根据 类型 返回 视图id
     *
     * @param viewType 类型
     * @return 视图id
     */
    public abstract int getLayoutId(int viewType);


    /**
     * 绑定 点击 监听
     *
     * @param viewHolder view holder
     * @param position   position
     */
    public final void bindClickListeners(final ViewHolder viewHolder, int position) {
        final int viewType = viewHolder.getItemViewType();
        // The item is captured at bind time, but the position is read at click time from
        // getAdapterPosition, so it reflects moves made since binding.
        final T item = items.get(position);
        // Listeners are attached only if they were set before this bind; a listener set later
        // reaches only rows bound after that.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(v, item, adapterPosition, viewType);
                }
            });
        }
        if (itemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    return itemLongClickListener
                            .onItemLongClick(v, item, adapterPosition, viewType);

                }
            });

        }

    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Data is bound first, then the click listeners; both index items with the same position.
        bindItemView(holder, getData(position), position, scrollState);
        bindClickListeners(holder, position);
    }

    /**
     * 绑定 视图 数据
     *
     * @param holder
     * @param data
     * @param position
     */
    public abstract void bindItemView(ViewHolder holder, T data, int position, int scrollState);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView adds the view itself; the layout
        // comes from getLayoutId for the given type.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),parent,
                false);
        return new ViewHolder(view);
    }
    public OnItemClickListener<T> itemClickListener;

    public final void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemLongClickListener<T> itemLongClickListener;

}
