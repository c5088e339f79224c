/*
 * Binds themed replay items into ranked item_live_theme_playback rows, each labelled TOP n and
 * showing a cover, a title and an intro.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dallevan.R;
import com.dallevan.bean.LiveBean;
import com.dallevan.framework.util.StringUtil;

import java.util.List;

public class ThemePlaybackAdapter extends BaseRecyclerAdapter<LiveBean> {

    public Context context;
    /**
     * The rank label is this offset added to the zero-based adapter position. The constructor
     * always replaces the default of 1; with topOffset 4, the first row reads TOP 4.
     */
    public int topOffset = 1;

    public ThemePlaybackAdapter(List<LiveBean> mdata, Context context, int topOffset) {
        super(context, R.layout.item_live_theme_playback, mdata);
        this.context = context;
        this.topOffset = topOffset;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, LiveBean bean) {
        // 标签
        holder.setText3(R.id.label_text, String.format("TOP %s",holder.getAdapterPosition() + topOffset));
        holder.loadImage(context, R.id.image_view, bean.getCoverUrl(), 5);
        // The title is used when the name is null or empty. The backgrounds below turn transparent
        // only when there is text to show.
        holder.setText3(R.id.tv1, TextUtils.isEmpty(bean.getName()) ? bean.getTitle() : bean.getName());
        holder.setText3(R.id.tv2, bean.getIntro());
        if(StringUtil.isNotEmpty(bean.getName(),true) || StringUtil.isNotEmpty(bean.getTitle(),true)){
            holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        }
        if(StringUtil.isNotEmpty(bean.getIntro(),true)){
            holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
        }

    }
}
