/*
 * Binds ArticleBean items into a list row that shows the article name, click count, like count and
 * small cover image, and passes taps on the like count to an optional listener. The payload bind
 * path refreshes only the like count, so a caller can post a partial change without rebinding the
 * whole row. The listener is read when the tap happens, so it can be set after rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.dallevan.R;
import com.dallevan.bean.ArticleBean;

import java.util.List;

public class ArticleShowAdapter extends BaseRecyclerAdapter<ArticleBean> {
    public OnArticleClickListener listener;

    public ArticleShowAdapter(List<ArticleBean> datas, Context context) {
        super(context, R.layout.item_show_blue_tear, datas);
    }

    public interface OnArticleClickListener {
        void onArticleClick(CommonViewHolder holder, ArticleBean item);
    }

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, ArticleBean item) {
        holder.setText3(R.id.tv1, item.getArticleName());
        holder.setText3(R.id.textView251, String.valueOf(item.getClicks()));
        holder.setText3(R.id.textView252, String.valueOf(item.getLikes()));
        holder.loadImage(holder.getRootView().getContext(), R.id.imageView77, item.getFaceSmallPic(), 4);

        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);

        // A new click listener is attached on every bind and captures the current holder and item,
        // so a recycled row always reports the item it now shows.
        holder.getView(R.id.textView252).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArticleClick(holder, item);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        // A null or empty payload list falls back to the full bind. Any non-empty payload,
        // whatever it holds, only rewrites the like count.
        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position);
        } else {
            // The item is fetched from the adapter's data by position, because this path does not
            // go through setViewContent.
            ArticleBean item = getData().get(position);
            holder.setText3(R.id.textView252, String.valueOf(item.getLikes()));
        }
    }
}
