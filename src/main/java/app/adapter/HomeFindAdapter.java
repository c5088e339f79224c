/*
 * Binds recommended records into two-column feed cards: face picture with radius 4, title, slogan,
 * view count and a type label. It then sizes the picture frame so its height follows the picture's
 * own aspect ratio. Video records (resType 9) show the label in the red tag and all others in the
 * grey tag, and getTargetTypeLabel turns the targetType code into text. Partial refreshes update
 * only the view count.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;

import java.util.List;

public class HomeFindAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {

    public Context context;

    public HomeFindAdapter(Context context,
                           List<RecommendBean.DataBean.RecordsBean> recordsBeans) {
        super(context, R.layout.item_fragment_home_find, recordsBeans);
        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean bean) {
        
        holder.loadImage(context, R.id.ivImage,
                bean.getFacePic(), 4);
        holder.setText3(R.id.tv1, bean.getTitle());

        holder.setText3(R.id.tv2, bean.getSlogan());

        holder.setText3(R.id.textView124, bean.getViews() + "");

        // Backgrounds are cleared only for non-empty text, so an empty title or slogan keeps the
        // view's layout background.
        if (StringUtil.isNotEmpty(bean.getTitle(), true)) {
            holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        }
        if (StringUtil.isNotEmpty(bean.getSlogan(), true)) {
            holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
        }

        //资源类型，0景区，1表示景点，2为餐馆，3为酒店，4为购物点，5为攻略，6为游记，7为美食，8为土特产，9 为 视频  10 直播
        if (bean.getResType() == 9) {

            holder.setText3(R.id.tv_label_red, getTargetTypeLabel(bean.getTargetType()));
            holder.getView(R.id.tv_label_red).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_label_gray).setVisibility(View.GONE);

        } else {

            holder.setText3(R.id.tv_label_gray, getTargetTypeLabel(bean.getTargetType()));
            holder.getView(R.id.tv_label_red).setVisibility(View.GONE);
            holder.getView(R.id.tv_label_gray).setVisibility(View.VISIBLE);

        }

        // 以宽度为准，等比例缩放
        FrameLayout cardView3 = holder.getRootView().findViewById(R.id.cardView3);
        // If the screen is 1080 px and 58 dp comes to 174 px, width is 906 and itemWidth is 453. A
        // 600x800 picture then gives (int)(453 * 800/600) = 604 px.
        int width = ScreenUtil.getScreenWidth(holder.getRootView().getContext()) - DisplayUtil.dip2px(context, 58.0F);// 减去边距
        float itemWidth = width / 2.0F;
        // 目标高度 = 目标宽度 * 图高 / 图宽
        int itemHeight = (int) (itemWidth * (bean.getPicHeight() * 1f / bean.getPicWidth()));
        // The existing params are changed in place and must be MarginLayoutParams, or the cast
        // throws. The width is set to MATCH_PARENT so that only the height varies per item.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) cardView3.getLayoutParams();
        mlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mlp.height = itemHeight;

    }

    /**
     *
     *
     0景区，1表示景点，2为餐馆，3为酒店，4为购物点，5为攻略，6为游记，7为美食，8为土特产，9 为 视频  10 直播

     */
    public final String getTargetTypeLabel(String targetType) {
        // Codes outside "0" to "10" return the empty string. targetType must not be null, because
        // a switch on a null String throws NullPointerException.
        String label = "";
        switch (targetType) {
            case "0":
                label = "景区";
                break;
            case "1":
                label = "景点";
                break;
            case "2":
                label = "餐厅";
                break;
            case "3":
                label = "酒店";
                break;
            case "4":
                label = "购物点";
                break;
            case "5":
                label = "攻略";
                break;
            case "6":
                label = "游记";
                break;
            case "7":
                label = "美食";
                break;
            case "8":
                label = "土特产";
                break;
            case "9":
                label = "视频";
                break;
            case "10":
                label = "直播";
                break;
        }
        return label;


    }

    @Override
    public void setViewContentPayloads(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean bean) {

        super.setViewContentPayloads(holder, bean);
        // Runs for non-empty payloads and refreshes only the view-count text, leaving images,
        // labels and sizing as they were.
        holder.setText3(R.id.textView124, bean.getViews() + "");

    }


}
