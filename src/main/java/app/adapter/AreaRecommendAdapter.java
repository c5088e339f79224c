/*
 * Binds recommended records into item_area_recommend rows: a small face picture, the resource
 * name, the address followed by the distance, an optional per-person minimum price, and up to four
 * tag labels. All of the work happens in setViewContent, which receives one row's holder and bean.
 * Rows are recycled, so each bind sets every optional view to shown or hidden, and nothing is left
 * over from the previous bean.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;

import java.util.List;

public class AreaRecommendAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {

    public Context context;

    public AreaRecommendAdapter(Context context, List<RecommendBean.DataBean.RecordsBean> mdata) {
        super(context, R.layout.item_area_recommend, mdata);
        this.context = context;

    }
    @Override
    public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean bean) {

        // 图片
        holder.loadImage(context, R.id.imageView8, bean.getFaceSmallPic(), 4);

        // The divider in the row layout is hidden for every record in this list.
        holder.getView(R.id.lineView).setVisibility(View.GONE);
        // 距离
        String distance = StringUtil.getOneDecimalPlace(bean.getDistance());
        // 名称
        holder.setText3(R.id.textView18, bean.getResName());
        // 地址
        holder.setText3(R.id.tv1, bean.getAddress()+String.format("| 距景点%skm",distance ));

        holder.getView(R.id.textView18).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        // A minimum price of 0 hides the price label. INVISIBLE is used rather than GONE so the
        // label keeps its space in the row. For example, a minPrice of 58 shows ￥58元/人.
        if(bean.getMinPrice() != 0){
            holder.getView(R.id.textView22).setVisibility(View.VISIBLE);
            holder.setText3(R.id.textView22,String.format("￥%s元/人",bean.getMinPrice()));
        }else {
            holder.getView(R.id.textView22).setVisibility(View.INVISIBLE);
        }
        // 跟随标签的数量变化而展示
        List<RecommendBean.DataBean.RecordsBean.TagListBean> tagList = bean.getTagList();
        // Up to four tags fill textView20, textView21, textView23 and textView24, in that order.
        // All four views are first made visible, so a view hidden for an earlier, shorter tag list
        // shows again. The branch for this list's size then hides the unused views. Two tags fill
        // the first two views and hide the last two. Five or more tags show only the first four.
        if(DisplayUtil.notEmpty(tagList)){
            holder.getView(R.id.textView20).setVisibility(View.VISIBLE);
            holder.getView(R.id.textView21).setVisibility(View.VISIBLE);
            holder.getView(R.id.textView23).setVisibility(View.VISIBLE);
            holder.getView(R.id.textView24).setVisibility(View.VISIBLE);
            if(tagList.size() == 1){
                holder.setText3(R.id.textView20,tagList.get(0).getTagName());
                holder.getView(R.id.textView21).setVisibility(View.GONE);
                holder.getView(R.id.textView23).setVisibility(View.GONE);
                holder.getView(R.id.textView24).setVisibility(View.GONE);
            }
            if(tagList.size() == 2){
                holder.setText3(R.id.textView20,tagList.get(0).getTagName());
                holder.setText3(R.id.textView21,tagList.get(1).getTagName());
                holder.getView(R.id.textView23).setVisibility(View.GONE);
                holder.getView(R.id.textView24).setVisibility(View.GONE);
            }
            if(tagList.size() == 3){
                holder.setText3(R.id.textView20,tagList.get(0).getTagName());
                holder.setText3(R.id.textView21,tagList.get(1).getTagName());
                holder.setText3(R.id.textView23,tagList.get(2).getTagName());
                holder.getView(R.id.textView24).setVisibility(View.GONE);
            }
            if(tagList.size() >= 4){
                holder.setText3(R.id.textView20,tagList.get(0).getTagName());
                holder.setText3(R.id.textView21,tagList.get(1).getTagName());
                holder.setText3(R.id.textView23,tagList.get(2).getTagName());
                holder.setText3(R.id.textView24,tagList.get(3).getTagName());
            }
            if(tagList.size() == 0){
                holder.getView(R.id.textView20).setVisibility(View.GONE);
                holder.getView(R.id.textView21).setVisibility(View.GONE);
                holder.getView(R.id.textView23).setVisibility(View.GONE);
                holder.getView(R.id.textView24).setVisibility(View.GONE);
            }
        }else {
            // A tag list that fails the notEmpty check hides all four tag views.
            holder.getView(R.id.textView20).setVisibility(View.GONE);
            holder.getView(R.id.textView21).setVisibility(View.GONE);
            holder.getView(R.id.textView23).setVisibility(View.GONE);
            holder.getView(R.id.textView24).setVisibility(View.GONE);
        }


    }
}
