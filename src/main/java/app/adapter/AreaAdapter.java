/*
 * Binds each AreaBean into the item_ex_area row. The name and slogan go into two text views whose
 * backgrounds are set to transparent on every bind, and the small face picture loads into ivArea
 * with corner radius 5.
 */
package app.adapter;

import android.content.Context;

import com.dallevan.R;
import com.dallevan.bean.AreaBean;

import java.util.List;

public class AreaAdapter extends BaseRecyclerAdapter<AreaBean> {

    public Context context;

    public AreaAdapter(Context context, List<AreaBean> mData) {

        super(context, R.layout.item_ex_area, mData);
        this.context = context;

    }

    @Override
    public void setViewContent(CommonViewHolder holder, AreaBean bean) {

        holder.setText3(R.id.tv1, bean.getResName());
        holder.setText3(R.id.tv2, bean.getSlogan());

        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
        holder.loadImage(context, R.id.ivArea, bean.getFaceSmallPic(), 5);

    }


}
