/*
 * Binds LiveBean videos into a detail-page list. Each row shows name, play count and cover. The
 * item whose isPlaying flag is true gets a blue title and a visible frameLayout. The payload path
 * rewrites only the play count.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.bean.LiveBean;

import java.util.List;

/**
 * 视频详情 列表
 */

public class VideoDetailAdapter extends BaseRecyclerAdapter<LiveBean> {

    public Context context;

    public VideoDetailAdapter(Context context, List<LiveBean> datas) {
        super(context, R.layout.item_video_detail, datas);
        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, LiveBean item) {
        //字体背景
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);

        holder.setText3(R.id.tv1, item.getName());
        // The click count is joined to the suffix "次播放" by string concatenation.
        holder.setText3(R.id.tv2, item.getClicks() + "次播放");
        holder.loadImage(context, R.id.image_view, item.getCoverUrl(), 0);
        // Both branches set colour and visibility, so a recycled row never keeps the playing
        // style. GONE also removes the frame from layout, not just from view.
        if (item.isPlaying()){
            ((TextView)holder.getView(R.id.tv1)).setTextColor(Color.parseColor("#1992FF"));
            holder.getView(R.id.frameLayout).setVisibility(View.VISIBLE);
        }else{
            ((TextView)holder.getView(R.id.tv1)).setTextColor(Color.parseColor("#292C33"));
            holder.getView(R.id.frameLayout).setVisibility(View.GONE);

        }
    }

    @Override
    public void setViewContentPayloads(CommonViewHolder holder, LiveBean item) {
        // The base payload handling runs first, and then only the play count text is refreshed.
        super.setViewContentPayloads(holder, item);
        holder.setText3(R.id.tv2, item.getClicks() + "次播放");

    }
}
