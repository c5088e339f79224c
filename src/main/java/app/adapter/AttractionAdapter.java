/*
 * Binds attraction records into home-screen items that show the face picture, the title and at
 * most the first tag. Each bind sets the tag label to visible or invisible, so a recycled item
 * never keeps a tag from an earlier record.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DisplayUtil;

import java.util.List;

/**
 * 景点适配器
 */
public class AttractionAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {

    public Context context;

    public AttractionAdapter(List<RecommendBean.DataBean.RecordsBean> mdata, Context context) {
        super(context, R.layout.item_fragment_home_attraction, mdata);
        this.context = context;
    }



    @Override
    public void setViewContent(CommonViewHolder holder, RecommendBean.DataBean.RecordsBean bean) {
        holder.loadImage(context,R.id.iv_attraction,bean.getFacePic(), 4);
        // 景点名称
        holder.setText3(R.id.tv1, bean.getTitle());
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        // 标签
        if(bean.getTagList() == null){
            // A null tag list, like an empty one below, makes the label INVISIBLE, which keeps its
            // space so the row does not shift. Otherwise only the first tag's name is shown.
            holder.getView(R.id.textView68).setVisibility(View.INVISIBLE);
        }else {
            List<RecommendBean.DataBean.RecordsBean.TagListBean> tagList = bean.getTagList();
            if(DisplayUtil.notEmpty(tagList)){
                holder.getView(R.id.textView68).setVisibility(View.VISIBLE);
                holder.setText3(R.id.textView68,tagList.get(0).getTagName());
            }else {
                holder.getView(R.id.textView68).setVisibility(View.INVISIBLE);
            }
        }


    }
}
