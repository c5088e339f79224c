/*
 * Binds live items into item_live_theme_ranking cards, showing the cover, a one-based rank and the
 * title. Each card's width comes from setLayoutWidth with a factor of 0.39.
 */
package app.adapter;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevan.R;
import com.dallevan.bean.LiveBean;

import java.util.List;

/**
 * 主题排行适配器
 */
public class ThemeRankingAdapter extends BaseRecyclerAdapter<LiveBean> {

    public Context context;

    public ThemeRankingAdapter(Context context, List<LiveBean> mdata) {
        super(context, R.layout.item_live_theme_ranking, mdata);
        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, LiveBean bean) {
        ConstraintLayout view = holder.getRootView().findViewById(R.id.recyclerview_item);

        holder.setLayoutWidth(context,view,0.39F);

        holder.loadImage(context, R.id.iv, bean.getCoverUrl(), 4);
        // The rank is the adapter position plus one, so the first card shows 1.
        holder.setText3(R.id.tv1, (holder.getAdapterPosition() + 1) + "");
        holder.setText3(R.id.tv2, bean.getTitle());

        holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
    }
}
