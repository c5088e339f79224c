/*
 * Binds LiveBean items into a live-list row that shows cover, title, average score, audience and
 * like count. Taps on the like count go to an optional listener. The row layout id comes from the
 * caller. The payload path rewrites only the like count, so a like can be shown without a full
 * rebind.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.dallevan.R;
import com.dallevan.bean.LiveBean;
import com.dallevan.framework.util.StringUtil;

import java.util.List;

/**
 * 直播列表
 */

public class LiveAdapter extends BaseRecyclerAdapter<LiveBean> {
    public OnLiveClickListener listener;

    public Context context;

    /**
     * The layout passed in must contain every view id used in setViewContent.
     */
    public LiveAdapter(Context context, int itemLayoutId, List<LiveBean> datas) {
        super(context, itemLayoutId, datas);
        this.context=context;
    }

    public interface OnLiveClickListener {
        void onLiveClick(CommonViewHolder holder, LiveBean item);
    }

    public void setListener(OnLiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, LiveBean item) {
        holder.loadImage(context, R.id.ivArea,item.getCoverUrl(),4);
        holder.setText3(R.id.tvName, item.getTitle());
        // The average score is rounded by getOneDecimalPlace and followed by the unit "分".
        holder.setText3(R.id.tvLabel, String.format("%s分", StringUtil.getOneDecimalPlace( item.getScoreAvg())));
        holder.setText3(R.id.tv1, String.valueOf(item.getAudience()));
        holder.setText3(R.id.tv2, String.valueOf(item.getLikeCount()));

        // Rebound on each bind, so the captured item always matches the row's current data. With
        // no listener set, taps do nothing.
        holder.getView(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLiveClick(holder, item);
                }
            }
        });
    }

    @Override
    public void setViewContentPayloads(CommonViewHolder holder, LiveBean item) {
        // The base payload handling runs first, and then the like count is rewritten from the
        // item.
        super.setViewContentPayloads(holder, item);

        holder.setText3(R.id.tv2, String.valueOf(item.getLikeCount()));

    }
}
