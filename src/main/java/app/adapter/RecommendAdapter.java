/*
 * Binds recommendation records into the item_net_famous layout, showing the title and the cover
 * picture loaded with a radius argument of 4.
 */
package app.adapter;

import android.content.Context;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {
    public Context context;

    public RecommendAdapter(Context context, List<RecommendBean.DataBean.RecordsBean> recordsBeans) {
        super(context, R.layout.item_net_famous, recordsBeans);
        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean itemData) {
        holder.setText3(R.id.tvName, itemData.getTitle());
        holder.loadImage(context, R.id.ivArea, itemData.getFacePic(), 4);
    }
}
