/*
 * Binds route list entries into the item_boutique_route layout: name, slogan, a cover loaded with
 * a radius argument of 4, and up to two tag badges. The name and slogan backgrounds are set to
 * transparent after their text.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.dallevan.R;
import com.dallevan.bean.BoutiqueRouteBean;
import com.dallevan.framework.util.DisplayUtil;

import java.util.List;

public class BoutiqueRouteAdapter extends BaseRecyclerAdapter<BoutiqueRouteBean.PageBean.ListBean> {

    public BoutiqueRouteAdapter(List<BoutiqueRouteBean.PageBean.ListBean> data, Context context) {
        super(context, R.layout.item_boutique_route, data);
    }

    @Override
    public void setViewContent(CommonViewHolder holder, BoutiqueRouteBean.PageBean.ListBean itemData) {
        holder.setText3(R.id.tv1, itemData.getResName());  //根据自己的需求更改数据的绑定
        holder.setText3(R.id.tv2, itemData.getSlogan());
        // The row's own context is used here because this class keeps no Context field.
        holder.loadImage(holder.getRootView().getContext(), R.id.imageView77, itemData.getFaceSmallPic(), 4);
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
        List<BoutiqueRouteBean.PageBean.ListBean.TagListBean> jsonTags = itemData.getJsonTags();  //标签
        // One tag shows only the first badge, and two tags show both in list order. A list that
        // DisplayUtil.notEmpty rejects hides both badges.
        if (DisplayUtil.notEmpty(jsonTags)) {
            if (jsonTags.size() == 1) {
                holder.setText3(R.id.tvlabel1, jsonTags.get(0).getTagName());
                holder.getView(R.id.tvlabel1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvlabel2).setVisibility(View.GONE);
            }
            if (jsonTags.size() == 2) {
                holder.setText3(R.id.tvlabel1, jsonTags.get(0).getTagName());
                holder.setText3(R.id.tvlabel2, jsonTags.get(1).getTagName());
                holder.getView(R.id.tvlabel1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvlabel2).setVisibility(View.VISIBLE);
            }
        }else {
            holder.getView(R.id.tvlabel1).setVisibility(View.GONE);
            holder.getView(R.id.tvlabel2).setVisibility(View.GONE);
        }
    }
}
