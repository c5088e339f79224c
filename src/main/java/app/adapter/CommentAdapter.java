/*
 * Binds CommentBean entries into a comment row with avatar, content, nickname and add time.
 * Tapping the like icon only shows a toast. It changes no data and makes no request.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.CommentBean;

import java.util.List;

/**
 * 直播详情 评论
 */

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

   /**
    * Kept separately from the base adapter so that setViewContent can pass it to loadImage. The
    * constructor only accepts an Activity.
    */
   public Context context;
    public CommentAdapter(List<CommentBean> datas, Activity context) {
        super(context,R.layout.item_live_detail_comment,datas);
        this.context=context;

    }

    @Override
    public void setViewContent(CommonViewHolder holder, CommentBean item) {
        holder.loadImage(context, R.id.iv, item.getPhotoUrl(), 18);
        holder.setText3(R.id.textView64,item.getContent());
        holder.setText3(R.id.tv1,item.getNikeName());
        holder.setText3(R.id.tv2,(item.getAddTime()));

        holder.getView(R.id.textView64).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
        // The handler never reads the item, so every tap on any row shows the same toast and no
        // like state is stored.
        holder.getView(R.id.imageView25).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("点赞成功！");
            }
        });
    }
}
