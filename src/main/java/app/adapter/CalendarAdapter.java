package app.adapter;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevan.R;
import com.dallevan.bean.ActivityBean;
import com.dallevan.framework.util.StringUtil;

import java.util.List;

/**
 * 活动日历适配器
 */
public class CalendarAdapter extends BaseRecyclerAdapter<ActivityBean> {

    public Context context;

    public CalendarAdapter(Context context, List<ActivityBean> mdata) {
        super(context, R.layout.item_calendar, mdata);
        this.context = context;
    }



    @Override
    public void setViewContent(CommonViewHolder holder, ActivityBean bean) {

        ConstraintLayout constraintLayout = holder.getRootView().findViewById(R.id.recyclerview_item);
        // 设置宽度
        holder.setItemWidth(context, constraintLayout,0.49066666F, 16);
        // 标题
        holder.setText3(R.id.tv1, bean.getName());
        // 地址
         holder.setText3(R.id.tv_title,bean.getAddress());
        // 标签
        holder.setText3(R.id.tv3, bean.getTagList());
        // 小图片
        holder.loadImage(context, R.id.imageView49, bean.getFaceSmallPic(), 0);

        // 底色

        int imgid;

        // The colour cycles every six rows by 1-based position: 1 green, 2 blue, 3 orange, 4
        // purple, 5 red, 6 bluegreen. The position is taken modulo six, so position 14 is blue and
        // the cycle continues for every later position.
        int position = (holder.getAdapterPosition() + 1);
        if (position % 6 == 1) {
            imgid = R.mipmap.bk_green;
        } else if (position % 6 == 2) {
            imgid = R.mipmap.bk_blue;
        } else if (position % 6 == 3) {
            imgid = R.mipmap.bk_orange;
        } else if (position % 6 == 4) {
            imgid = R.mipmap.bk_purple;
        } else if (position % 6 == 5) {
            imgid = R.mipmap.bk_red;
        } else {
            imgid = R.mipmap.bk_bluegreen;
        }

        holder.setImageResource2(R.id.iv_bg_color, imgid);

        // Entered when either time is non-empty. Each non-empty time is then split at the first space,
        // an empty one giving an empty part, and
        // the date part has dashes turned into dots. "yyyy-MM-dd HH:mm" becomes "yyyy.MM.dd", and
        // tv2 shows start-end. When both are empty, tv2 is cleared.
        if(StringUtil.isNotEmpty(bean.getStartTime(),true) || StringUtil.isNotEmpty(bean.getEndTime(),true)){
            String startStr=   StringUtil.isNotEmpty(bean.getStartTime(),true) ? bean.getStartTime().split(" ")[0] : "";
            String starStr2=startStr.replace("-",".");

            String endStr=   StringUtil.isNotEmpty(bean.getEndTime(),true) ? bean.getEndTime().split(" ")[0] : "";
            String endStr2=endStr.replace("-",".");
            holder.setText3(R.id.tv2,starStr2.concat("-").concat(endStr2));
        } else {
            holder.setText3(R.id.tv2, "");
        }
    }


}
