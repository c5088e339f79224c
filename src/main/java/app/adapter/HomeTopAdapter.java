/*
 * Fills each item_image_and_font_home_top cell from an Item: its image resource id goes to
 * ivItemHead and its name to tvItemBottom, one cell per list entry.
 */
package app.adapter;

import android.content.Context;

import com.dallevan.R;
import com.dallevan.bean.Item;

import java.util.List;

public class HomeTopAdapter extends BaseRecyclerAdapter<Item> {
    public HomeTopAdapter(List<Item> mdata, Context context) {
        super(context, R.layout.item_image_and_font_home_top, mdata);
    }

    @Override
    public void setViewContent(CommonViewHolder holder, Item bean) {
        holder.setImageResource2(R.id.ivItemHead, bean.getImgid());
        holder.setText3(R.id.tvItemBottom, bean.getName());
    }
}
