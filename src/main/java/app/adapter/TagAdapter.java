/*
 * Binds ArticleClassBean tags into bubble-style chips. A status of 1 gets one colour pair and
 * every other status gets another. The chip label is chosen from tagName and name.
 */
package app.adapter;

import android.content.Context;

import com.flyco.roundview.RoundTextView;
import com.dallevan.R;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.util.StringUtil;

import java.util.List;

import pw.xiaohaozi.bubbleview.BubbleView;

/**
 标签适配器
 */

public class TagAdapter extends BaseRecyclerAdapter<ArticleClassBean> {
    public TagAdapter(Context context, int itemLayoutId, List<ArticleClassBean> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void setViewContent(CommonViewHolder holder, ArticleClassBean item) {
        // The casts assume the item layout holds a RoundTextView and a BubbleView under these ids.
        // Any other view type throws ClassCastException.
        RoundTextView tvTag = (RoundTextView) holder.getRootView().findViewById(R.id.ifc_rb);
        BubbleView bubbleView = (BubbleView) holder.getRootView().findViewById(R.id.bv_defaule);

        // Both branches set the bubble colour and the text colour, so a recycled row never keeps
        // colours from its previous tag. Only status 1 gets blue_sky with white text. All other
        // values, 0 included, get alpha_1 with black_slight.
        if (item.getStatus()==1){
            bubbleView.setBubbleColor(holder.getRootView().getResources().getColor(R.color.blue_sky));
            tvTag.setTextColor(holder.getRootView().getResources().getColor(R.color.white));
        }else {
            bubbleView.setBubbleColor(holder.getRootView().getResources().getColor(R.color.alpha_1));
            tvTag.setTextColor(holder.getRootView().getResources().getColor(R.color.black_slight));
        }

        // Taken together, the three checks mean a non-blank tagName wins, otherwise a non-blank
        // name is used. If both are blank, the text is left empty on this bind.
        tvTag.setText("");
        if (StringUtil.isNotEmpty(item.getTagName(),true)){
            tvTag.setText(item.getTagName());
        }
        if (StringUtil.isNotEmpty(item.getName(),true)){
            tvTag.setText(item.getName());
        }
        if (StringUtil.isNotEmpty(item.getTagName(),true)){
            tvTag.setText(item.getTagName());
        }
    }
}
