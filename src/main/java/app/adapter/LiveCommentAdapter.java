/*
 * Binds live-stream comments into item_live_detail_comment rows with an avatar, nickname, time and
 * text, plus a popup menu and a nested list of replies for each row. Taps on like, report and
 * comment go to an optional CommentActionListener with the row's current adapter position; the
 * menu button only toggles the menu locally. A rebind with a non-empty payload skips the full bind
 * and just closes the menu. When a comment has replies, setupReplies shows them through a new
 * inner adapter.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.CommentBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.SyLinearLayoutManager;

import java.util.List;

public class LiveCommentAdapter extends BaseRecyclerAdapter<CommentBean> {
    public Context context;


    public interface CommentActionListener {
        void onLikeClick(int adapterPosition);
        void onReportClick(int adapterPosition);
        void onCommentClick(int adapterPosition);

    }

    public CommentActionListener listener;


    public LiveCommentAdapter(List<CommentBean> mdata, Context context) {
        super(context, R.layout.item_live_detail_comment, mdata);
        this.context = context;
    }

    /**
     * Called on every bind to build one comment's reply list. It creates a vertical layout manager
     * with vertical scrolling turned off, and an adapter over the comment's entity list that
     * renders each reply as a blue nickname, a colon and the content.
     */
    public final void setupReplies(RecyclerView recyclerView, CommentBean bean) {
        // 创建布局管理器
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(context, SyLinearLayoutManager.VERTICAL, false);
        layoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        // 创建适配器
        List<CommentBean.CommentEntityListBean> entityList = bean.getCommentEntityList();
        // The nickname and content are HTML-escaped before Html.fromHtml parses the markup, so
        // characters such as < in user text appear as text rather than being read as tags.
        BaseRecyclerAdapter<CommentBean.CommentEntityListBean> adapter = new BaseRecyclerAdapter<CommentBean.CommentEntityListBean>(context, R.layout.item_font_simple_with_margin, entityList) {
            @Override
            public void setViewContent(CommonViewHolder holder, CommentBean.CommentEntityListBean entity) {
                ((TextView) holder.getView(R.id.item)).setText(Html.fromHtml(String.format("<font color='#1992FF'>%s</font>:%s", TextUtils.htmlEncode(StringUtil.getNullNikeName(entity.getNikeName())), TextUtils.htmlEncode(String.valueOf(entity.getContent())))));
                // 设置marginTop marginBottom
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.getView(R.id.item).getLayoutParams();
                // The first reply gets a 10dp top margin and the last reply a 10dp bottom margin.
                // A single reply gets both.
                if (holder.getAdapterPosition() == 0) {
                    layoutParams.topMargin = DisplayUtil.dip2px(mContext, 10);
                }
                if (holder.getAdapterPosition() == entityList.size() - 1) {
                    layoutParams.bottomMargin = DisplayUtil.dip2px(mContext, 10);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, such as one sent through
        // notifyItemChanged, only hides the popup menu and leaves the rest of the row as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else {
            // 设置菜单 不显示
            holder.getView(R.id.fly_pop_menu).setVisibility(View.GONE);
        }
    }

    @Override
    public void setViewContent(CommonViewHolder holder, CommentBean bean) {
        // 头像
        if (StringUtil.isNotEmpty(bean.getPhotoUrl(), true)) {
            holder.loadImage(context, R.id.iv, bean.getPhotoUrl(), 18);
        } else {
            holder.loadImage(context, R.id.iv, null, 18);
        }
        // 昵称
        holder.setText3(R.id.tv1, bean.getNikeName());
        // 时间
        holder.setText3(R.id.tv2, bean.getAddTime());
        // 评论内容
        holder.setText3(R.id.textView64, bean.getContent());
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.textView64).setBackgroundResource(R.color.transparent);
        // 弹出菜单按钮
        holder.getView(R.id.imageView26).setOnClickListener(v -> {
            int visibility = holder.getView(R.id.fly_pop_menu).getVisibility();
            View view = holder.getView(R.id.fly_pop_menu);
            // The button flips the menu between GONE and VISIBLE. A menu in any other state is set
            // to GONE.
            if(visibility == View.GONE){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
        });

        // 点赞
        holder.getView(R.id.imageView25).setOnClickListener(v -> {
            // The listener is checked at tap time, so a listener set after the row was bound still
            // receives the event.
            if(listener != null){
                listener.onLikeClick(holder.getAdapterPosition());
            }
        });

        // 举报
        holder.getView(R.id.fl_report).setOnClickListener(v -> {
            if(listener != null){
                listener.onReportClick(holder.getAdapterPosition());
            }
        });

        // 评论
        holder.getView(R.id.fl_comment).setOnClickListener(v -> {
            if(listener != null){
                listener.onCommentClick(holder.getAdapterPosition());
            }
        });

        // 二级评论的条目
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // The reply list is hidden when the comment has no entities, so a recycled row does not
        // show another comment's replies.
        if (DisplayUtil.notEmpty(bean.getCommentEntityList())) {
            recyclerView.setVisibility(View.VISIBLE);
            setupReplies(recyclerView, bean);
        } else {
            recyclerView.setVisibility(View.GONE);
        }


    }
}
