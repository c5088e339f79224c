/*
 * Binds ArticleBean items into the item_area_strategy row layout through the base class's
 * setViewContent hook. A full bind shows the type label in a red or gray badge and loads the small
 * cover with a radius argument of 5. It also fills the name, slogan and click count, then sizes
 * the image frame from the picture's own proportions. The payload variant rewrites only the click
 * count, so a count change needs no image reload or resize.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevan.R;
import com.dallevan.bean.ArticleBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;

import java.util.List;

public class ArticleAdapter extends BaseRecyclerAdapter<ArticleBean> {

    /**
     * Used for image loading and for the dp-to-pixel conversion in setViewContent.
     */
    public Context context;

    public ArticleAdapter(Context context, List<ArticleBean> data) {
        super(context, R.layout.item_area_strategy, data);
        this.context = context;
    }

    /**
     * 5 gives "攻略", 6 gives "游记", 9 gives "视频", and any other type gives an empty string.
     */
    public final String getTypeLabel(int resType) {
        String label = "";
        switch (resType) {
            case 5:
                label = "攻略";
                break;
            case 6:
                label = "游记";
                break;
            case 9:
                label = "视频";
                break;
            default:
                break;
        }
        return label;
    }


    @Override
    public void setViewContent(CommonViewHolder holder, ArticleBean itemData) {
        // Only videos (type 9) use the red badge and every other type uses the gray one. A type
        // outside 5, 6 and 9 gets a visible gray badge with empty text.
        if (itemData.getResType() == 9) {
            holder.setText3(R.id.tv_label_red, getTypeLabel(itemData.getResType())); //根据自己的需求更改数据的绑定
            holder.getView(R.id.tv_label_red).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_label_gray).setVisibility(View.GONE);
        } else {
            holder.setText3(R.id.tv_label_gray, getTypeLabel(itemData.getResType()));
            holder.getView(R.id.tv_label_red).setVisibility(View.GONE);
            holder.getView(R.id.tv_label_gray).setVisibility(View.VISIBLE);
        }

        holder.loadImage(context, R.id.ivImage, itemData.getFaceSmallPic(), 5);

        holder.setText3(R.id.tv1, itemData.getArticleName());
        holder.setText3(R.id.textView148, itemData.getSlogan());
        holder.setText3(R.id.textView124, itemData.getClicks() + "");

        //透明
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.textView148).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.textView124).setBackgroundResource(R.color.transparent);

        //重新设置高度
        FrameLayout fl = holder.getRootView().findViewById(R.id.fl);
        // The usable width is the screen width less 58dp, split into two columns. Example: a
        // 1080px screen at density 3 gives 1080 - 174 = 906, so itemWidth is 453; a 400x300
        // picture then gets 300/400 * 453 = 339.75, cut to 339.
        float screenWidth = ScreenUtil.getScreenWidth(holder.getRootView().getContext())
                - DisplayUtil.dip2px(context, 58);
        float itemWidth = screenWidth / 2;
        float itemHeight = (itemData.getPicHeight() * 1f / itemData.getPicWidth()) * itemWidth;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A picture height of 0 falls back to a square frame of itemWidth on each side.
        layoutParams.height = itemData.getPicHeight() == 0 ? (int) itemWidth : (int) itemHeight;
    }

    @Override
    public void setViewContentPayloads(CommonViewHolder holder, ArticleBean itemData) {
        // The base handling runs first, then only the click counter is rewritten.
        super.setViewContentPayloads(holder, itemData);
        holder.setText3(R.id.textView124, itemData.getClicks() + "");
    }
}
