/*
 * A frame layout that holds a vertical comment list and shows five placeholder rows until
 * bindCommentData supplies real comments. The adapter and this view share one list instance, which
 * is refilled in place. Adapter click positions are turned back into CommentBean objects before
 * they reach the outside listener.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.CommentBean;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.adapter.LiveCommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间评论列表容器
 */

public class LiveDetailCommentView extends FrameLayout {

    public OnItemCommentClickListener mOnItemCommentClickListener;

    public SkeletonScreen skeletonLiveCommentScreen;
    public LiveCommentAdapter liveDetailCommentAdapter;

    public RecyclerView rlComment;
    /**
     * This same instance is handed to the adapter, so it is never reassigned after initData.
     */
    public List<CommentBean> commentBeans;

    public LiveDetailCommentView(Context context) {
        super(context);
        initView();
    }

    public LiveDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveDetailCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initCommentAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rlComment.setLayoutManager(layoutManager);
        // The adapter receives the list by reference, and later clear and addAll calls update it.
        liveDetailCommentAdapter = new LiveCommentAdapter(commentBeans, getContext());
        rlComment.setAdapter(liveDetailCommentAdapter);

        // Five rows of the comment item layout stand in for data, without shimmer, until
        // showIntoView hides them.
        RecyclerViewSkeletonScreen.Builder ktvScreen = Skeleton.bind(rlComment);
        ktvScreen.adapter(liveDetailCommentAdapter);
        ktvScreen.shimmer(false);
        ktvScreen.frozen(false);
        ktvScreen.count(5);
        ktvScreen.load(R.layout.item_live_detail_comment);
        skeletonLiveCommentScreen = ktvScreen.show();

    }

    private void initData() {
        commentBeans = new ArrayList<>();
    }

    private void initEvent(View parentView) {
        liveDetailCommentAdapter.setListener(new LiveCommentAdapter.CommentActionListener() {
            @Override
            public void onCommentClick(int commentPosition) {
                if (mOnItemCommentClickListener != null) {
                    // The position is used directly as an index into the shared list, so the
                    // adapter and this list must stay in step.
                    mOnItemCommentClickListener.onCommentClick(commentBeans.get(commentPosition));
                }
            }

            @Override
            public void onLikeClick(int commentPosition) {
                if (mOnItemCommentClickListener != null) {
                    mOnItemCommentClickListener.onLikeClick(commentBeans.get(commentPosition));
                }
            }

            @Override
            public void onReportClick(int commentPosition) {
                if (mOnItemCommentClickListener != null) {
                    mOnItemCommentClickListener.onReportClick(commentBeans.get(commentPosition));
                }
            }
        });
    }

    private void initView() {
        // In the layout preview nothing is inflated, and every field stays null.
        if (isInEditMode()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recycler_view, this);
        rlComment = view.findViewById(R.id.recyclerView);
        // The order matters here: the list must exist before the adapter is built from it, and the
        // adapter must exist before its listener is set.
        initData();
        initCommentAdapter();
        initEvent(view);
    }

    private void showIntoView() {
        // The skeleton is hidden first so the refreshed rows appear instead of the placeholders.
        skeletonLiveCommentScreen.hide();
        liveDetailCommentAdapter.notifyDataSetChanged();
    }


    public void bindCommentData(List<CommentBean> commentBeans) {
        this.commentBeans.clear();
        // The incoming list is copied into the held list, so the caller keeps ownership of its own
        // list.
        this.commentBeans.addAll(commentBeans);
        showIntoView();
    }

    public void cancelPopMenuWindow() {
        // Every current row is rebound with the "pop" payload, and what the adapter does with it
        // is decided in its partial bind.
        liveDetailCommentAdapter.notifyItemRangeChanged(0, commentBeans.size(), "pop");
    }

    public void setOnItemCommentClickListener(OnItemCommentClickListener mOnItemCommentClickListener) {
        this.mOnItemCommentClickListener = mOnItemCommentClickListener;
    }

    /**
     * Callbacks receive the clicked comment object rather than its position.
     */
    public interface OnItemCommentClickListener {

        void onCommentClick(CommentBean commentBean);

        void onLikeClick(CommentBean commentBean);

        void onReportClick(CommentBean commentBean);
    }
}
