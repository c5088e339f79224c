/*
 * Binds recommended route records into fixed-size cards for the home screen. Each card shows a
 * cover image, a title and the first tag's name. Card size is worked out from the screen width on
 * every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;

import java.util.List;

/**
 * 首页 路线推荐
 */

public class HomeRouteAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {

   public Context context;

    public HomeRouteAdapter(List<RecommendBean.DataBean.RecordsBean> datas, Context context) {
        super( context,R.layout.item_fragment_home_route,datas);

        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean item) {
        // The card is sized as 168/375 of the screen width, with height kept at a 164:168 ratio.
        // On a 1080 px screen, width is 483.84, cast to 483 px, and height is (int) 472.32, which
        // is 472 px.
        ConstraintLayout cardView = holder.getRootView().findViewById(R.id.recyclerview_item);
        float width = (ScreenUtil.getScreenWidth(context) * 168f) / 375f;
        int height = (int) (width * 164.0f / 168.0f);
        // Fresh MarginLayoutParams start with zero margins, so any margins set on this view in the
        // layout XML are replaced on each bind.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((int) width, height);
        cardView.setLayoutParams(layoutParams);

        holder.loadImage(context, R.id.iv_food,item.getFacePic(),0);
        holder.setText3(R.id.tv1,item.getTitle());

        //字体背景
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        // Only the first tag is shown, in two views. With no tags, both views are cleared on this
        // bind.
        List<RecommendBean.DataBean.RecordsBean.TagListBean> tagListBeans = item.getTagList();
        if (DisplayUtil.notEmpty(tagListBeans)){
            holder.setText3(R.id.imageView105,tagListBeans.get(0).getTagName());
            holder.setText3(R.id.tv2,tagListBeans.get(0).getTagName());
        } else {
            holder.setText3(R.id.imageView105,"");
            holder.setText3(R.id.tv2,"");
        }


    }
}
