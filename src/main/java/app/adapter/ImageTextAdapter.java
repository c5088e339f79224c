/*
 * Binds Items into a layout chosen by the caller, which must contain an ImageView named item_iv
 * and a TextView named item_tv. The Item's image id is applied as the view's background rather
 * than its image source, and the Item's name becomes the text.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.bean.Item;

import java.util.List;

public class ImageTextAdapter extends BaseRecyclerAdapter<Item> {

    public ImageTextAdapter(Context mContext, int layoutId, List<Item> mdata) {
        super(mContext,layoutId,mdata);

    }

    @Override
    public void setViewContent(CommonViewHolder holder, Item bean) {
        ImageView iv=(ImageView)holder.getRootView().findViewById(R.id.item_iv);
        TextView tv=(TextView)holder.getRootView().findViewById(R.id.item_tv);

        iv.setBackgroundResource(bean.getImgid());
        tv.setText(bean.getName());
    }
}
