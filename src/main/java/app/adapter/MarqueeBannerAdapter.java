/*
 * Binds marquee entries into item_home_tip banner pages, where the entry's content is the
 * scrolling text and the page position picks the label and card image. Position 1 gets the 酒店
 * (hotel) label with img_jd. Every other position, including 0, gets 天气 (weather) with img_cx.
 */
package app.adapter;

import android.view.ViewGroup;

import com.dallevan.R;
import com.dallevan.bean.MarqueeBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MarqueeBannerAdapter extends BannerAdapter<MarqueeBean.MarqueeConfigListBean, CommonViewHolder> {
    public MarqueeBannerAdapter(List<MarqueeBean.MarqueeConfigListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(CommonViewHolder holder, MarqueeBean.MarqueeConfigListBean data, int position, int size) {
        holder.setText3(R.id.tv_marquee,data.getContent());
        if(position == 1){
            holder.setText3(R.id.rt_laber,"酒店");
            holder.setImageResource2(R.id.iv_bg_card,R.mipmap.img_jd);
        }else {
            holder.setText3(R.id.rt_laber,"天气");
            holder.setImageResource2(R.id.iv_bg_card,R.mipmap.img_cx);
        }
    }

    @Override
    public CommonViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.create(parent.getContext(),parent,R.layout.item_home_tip);
    }
}
