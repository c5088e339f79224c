/*
 * Binds hot-spot records into banner pages built from item_home_hot_spot: a face picture, a title,
 * an optional shadow and an optional slogan. The banner library calls onCreateHolder to inflate a
 * page and onBindView to fill it. Each bind sets every optional view both ways, so a recycled page
 * keeps nothing from an earlier record.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HotSpotBannerAdapter extends BannerAdapter<RecommendBean.DataBean.RecordsBean, CommonViewHolder> {
    public HotSpotBannerAdapter(List<RecommendBean.DataBean.RecordsBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean data, int position, int size) {
        holder.loadImage(holder.getRootView().getContext(),R.id.imageView100, data.getFacePic(),0);
        holder.setText3(R.id.textView314,data.getTitle());

        View view = holder.getView(R.id.iv_shadow);
        CardView view2 = (CardView) holder.getView(R.id.rc);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
        // A hasShadow value of 1 shows the shadow view and gives the card a 6dp end margin,
        // converted to pixels. Any other value hides the shadow and sets the margin to zero.
        // setLayoutParams then applies the change.
        if(data.getHasShadow() == 1){
            view.setVisibility(View.VISIBLE);
            params.setMarginEnd(DisplayUtil.dip2px(holder.getRootView().getContext(),6));
        }else {
            view.setVisibility(View.GONE);
            params.setMarginEnd(0);
        }
        view2.setLayoutParams(params);

        View view3 = holder.getView(R.id.roundTextView9);

        if(StringUtil.isNotEmpty(data.getSlogan(),true)){
            view3.setVisibility(View.VISIBLE);
            holder.setText3(R.id.roundTextView9,data.getSlogan());
        }else {
            view3.setVisibility(View.GONE);
        }

    }

    @Override
    public CommonViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.create(parent.getContext(),parent, R.layout.item_home_hot_spot);
    }
}
