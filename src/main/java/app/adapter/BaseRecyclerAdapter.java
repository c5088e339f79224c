/*
 * Generic RecyclerView adapter that holds the item list, inflates every row from one layout into a
 * CommonViewHolder and hands each item to the subclass's setViewContent. Partial refreshes with
 * payloads go to setViewContentPayloads instead, which does nothing unless overridden. Row taps
 * reach one optional OnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * os:分层、封装 适配器
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * 显示数据
     */
    public List<T> mdatas;

    public BaseRecyclerAdapter(Context mContext, int mResource, List<T> mData) {

        // A null list becomes an empty one. A given list is kept by reference, so later edits by
        // the caller show up only after a notify call.
        if (mData == null) {
            mdatas = new ArrayList<T>();
        } else {
            mdatas = mData;
        }

        this.mContext = mContext;
        this.mLayoutId = mResource;
    }

    public List<T> getData() {
        return mdatas;
    }


    /**
     * LayoutId
     */
    public int mLayoutId;
    /**
     * 上下文
     */
    public Context mContext;

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return CommonViewHolder.create(mContext, viewGroup, mLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder commonViewHolder, int i) {

        // The position is read when the tap happens, not captured from i, so it stays correct
        // after inserts or removals. It can be RecyclerView.NO_POSITION (-1) for a row that is
        // being removed.
        commonViewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(commonViewHolder, commonViewHolder.getAdapterPosition());
            }
        });
        setViewContent(commonViewHolder, mdatas.get(i));
    }

    /**
     * @param holder
     * @param bean
     * @description:内容填充
     */

    public abstract void setViewContent(CommonViewHolder holder, T bean);

    @Override
    public long getItemId(int position) {
        // Items with the same toString share an id. RecyclerView asks for ids only when stable ids
        // are enabled.
        return mdatas.get(position).toString().hashCode();
    }

    /**
     * Unlike the constructor there is no null check here, and getItemCount calls size on this
     * list.
     */
    public void setData(List<T> datas) {
        mdatas = datas;
        notifyDataSetChanged();
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(CommonViewHolder holder, int position);
    }

    /**
     * @param holder
     * @param bean
     * @description:数据局部更新
     */
    public void setViewContentPayloads(CommonViewHolder holder, T bean) {

    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position, @NonNull List<Object> payloads) {
        //  payloads为空时，局部刷新等同于全部刷新
        //  如果需要进行数据局部更新，需要重写setViewContentPayloads
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            setViewContentPayloads(holder, mdatas.get(position));

        }

    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

}
