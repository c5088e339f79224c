/*
 * Binds recommended records into fixed-ratio banner cards sized from the screen width. Each card
 * is 172/375 of the screen wide with a 172:77 width-to-height ratio, and shows the record's title
 * and face picture.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;

import java.util.List;

public class BlueTearAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {
    public Activity activity;



    public BlueTearAdapter(List<RecommendBean.DataBean.RecordsBean> mData, Activity activity) {

        super(activity, R.layout.item_home_blue_tear, mData);
        this.activity = activity;

    }

    @Override
    public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean bean) {

        View rootView2 = holder.getRootView();
        ConstraintLayout item = rootView2.findViewById(R.id.item);

        // On a 1080 px screen, 1080*172/375 = 495.36, so the height is (int)(495.36*77/172) = 221
        // and the width casts to 495.
        float finalWidth = ScreenUtil.getScreenWidth(activity) * 172.0f / 375.0f;
        int viewHeight = (int) (finalWidth * 77.0f / 172.0f);

        // These new params replace the ones the layout was inflated with, so any margins set on
        // the item in XML are dropped.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams((int) finalWidth, viewHeight);//宽和高
        item.setLayoutParams(marginLayoutParams);

        holder.setText3(R.id.textView247, bean.getTitle());
        holder.loadImage(activity, R.id.iv_banner, bean.getFacePic(), DisplayUtil.px2dip(activity, viewHeight));
        holder.getView(R.id.textView247).setBackgroundResource(R.color.transparent);

    }



}
