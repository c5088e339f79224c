/*
 * Lists complaint search results grouped by region. Each row shows the region name and, when the
 * group has items, a nested vertical list of item names built by setupItemsList. A tap on a nested
 * item reports the ItemsBean itself to the single ItemSelectListener. Partial refreshes are
 * ignored, so only full binds redraw a row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.ComplaintSearchBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.manager.SyLinearLayoutManager;

import java.util.List;

public class ComplaintSearchAdapter extends BaseRecyclerAdapter<ComplaintSearchBean.DataBean.ListMainBean> {

    public Context context;

    public ComplaintSearchAdapter(List<ComplaintSearchBean.DataBean.ListMainBean> locationBeans, Context context) {
        super(context, R.layout.item_search_complaint, locationBeans);
        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, ComplaintSearchBean.DataBean.ListMainBean bean) {
        holder.setText3(R.id.tv1, bean.getRegion());
        RecyclerView into = (RecyclerView) holder.getView(R.id.recyclerView);
        // An empty or missing item list hides the nested list with GONE so it takes no space.
        // Otherwise the list is made visible again, because a recycled row may have been hidden.
        if (DisplayUtil.notEmpty(bean.getItems())) {
            into.setVisibility(View.VISIBLE);
            setupItemsList(into, bean);
        } else {
            into.setVisibility(View.GONE);
        }
    }

    public final void setupItemsList(RecyclerView into, ComplaintSearchBean.DataBean.ListMainBean bean) {
        // Every bind builds a new layout manager and adapter, replacing those of the recycled row.
        // Vertical scrolling is switched off through setVerticalScrollEnabled(false).
        SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setVerticalScrollEnabled(false);

        into.setLayoutManager(linearLayoutManager);
        BaseRecyclerAdapter<ComplaintSearchBean.DataBean.ListMainBean.ItemsBean> adapter = new BaseRecyclerAdapter<ComplaintSearchBean.DataBean.ListMainBean.ItemsBean>(context, R.layout.item_font_search_complaint, bean.getItems()) {
            @Override
            public void setViewContent(CommonViewHolder holder, ComplaintSearchBean.DataBean.ListMainBean.ItemsBean itemsBean) {
                holder.setText3(R.id.item, itemsBean.getName());
            }
        };
        into.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int i) {
                if (listener != null) {
                    // i is the inner adapter's current position and indexes the same items list
                    // that adapter was built from. listener is read at tap time, so one set after
                    // binding still gets called.
                    listener.onItemSelected(bean.getItems().get(i));
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Non-empty payloads are dropped instead of being passed to setViewContentPayloads.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }



    //条目选择监听
    public interface ItemSelectListener {
        void onItemSelected(ComplaintSearchBean.DataBean.ListMainBean.ItemsBean selected);
    }

    public ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
