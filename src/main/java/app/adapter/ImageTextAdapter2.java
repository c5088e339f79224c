/*
 * Shows each Item as a local drawable in ivItemHead with its name in tvItemBottom, using the
 * item_image_and_font row. No remote image loading happens here.
 */
package app.adapter;

import android.content.Context;

import com.dallevan.R;
import com.dallevan.bean.Item;

import java.util.List;

public class ImageTextAdapter2 extends BaseRecyclerAdapter<Item> {


    public ImageTextAdapter2(List<Item> items, Context mContext) {
        super(mContext, R.layout.item_image_and_font, items);
    }

    @Override
    public void setViewContent(CommonViewHolder holder, Item item) {
        holder.setImageResource2(R.id.ivItemHead, item.getImgid());
        holder.setText3(R.id.tvItemBottom, item.getName());
    }
}
