/*
 * Binds a detail's room list into item_hotel_recommend rows showing the room picture, room name,
 * area and an optional starting price.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.dallevan.R;
import com.dallevan.bean.DetailBean;

import java.util.List;

/**
 * 酒店推荐适配器
 */
public class HotelRecommendAdapter extends BaseRecyclerAdapter<DetailBean.RoomVoListBean> {

    public Context context;

    public HotelRecommendAdapter(Context context, List<DetailBean.RoomVoListBean> mdata) {
        super(context, R.layout.item_hotel_recommend, mdata);
        this.context = context;
    }



    @Override
    public void setViewContent(CommonViewHolder holder, DetailBean.RoomVoListBean bean) {
        holder.loadImage(context, R.id.imageView8, bean.getRoomPic(), 4);
        // The divider is hidden. In the specs line set below, only the square value comes from the
        // bean; the bed, wifi and parking text after it is the same for every room.
        holder.getView(R.id.lineView).setVisibility(View.GONE);
        // 面积
        holder.setText3(R.id.tv1, bean.getSquare() + "㎡ | 1.8米床 | wifi | 停车场");
        // 房间名称
        holder.setText3(R.id.textView18, bean.getRoomName());
        holder.getView(R.id.textView18).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        // 价格
        if(!bean.getRoomPrice().equals("0")){
            // This branch runs when the price string is not exactly "0"; for example, "299" shows
            // ￥299元 起. A price of "0" makes the label INVISIBLE, which keeps its space in the row.
            holder.getView(R.id.textView20).setVisibility(View.VISIBLE);
            holder.setText3(R.id.textView20, String.format("￥%s元 起",bean.getRoomPrice()));
        }else {
            holder.getView(R.id.textView20).setVisibility(View.INVISIBLE);
        }
    }
}
