/*
 * Binds live-stream replay picks into item_live_playback rows showing the cover image, name and
 * intro.
 */
package app.adapter;

import android.content.Context;

import com.dallevan.R;
import com.dallevan.bean.LiveBean;

import java.util.List;

/**
 * 直播回看精选推荐适配器
 */
public class PlaybackAdapter extends BaseRecyclerAdapter<LiveBean> {

    public Context context;

    public PlaybackAdapter(Context context, List<LiveBean> mdata) {
        super(context, R.layout.item_live_playback, mdata);
        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, LiveBean bean) {
        holder.loadImage(context, R.id.ivArea, bean.getCoverUrl(), 4);
        // 直播名称
        holder.setText3(R.id.tvName, bean.getName());
        // 简介
        holder.setText3(R.id.tvSubName, bean.getIntro());
        // On every bind, after their text is set, the name and intro views are given a transparent
        // background.
        holder.getView(R.id.tvName).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tvSubName).setBackgroundResource(R.color.transparent);
    }
}
