/*
 * Shows a vertical list of comments for a detail page and handles the like, reply and report taps
 * on each item. Construction inflates the layout, attaches a ReportPresenter to this view, builds
 * the adapter over commentBeans, and covers the list with skeleton rows until bindCommentData
 * refills the list and reveals it. A tap from a logged-in user goes to the
 * OnItemCommentClickListener; without a user, a LoginActivity is started instead. A report tap
 * also stores the comment and asks the presenter for reasons, which return through
 * showReasonResult into ReportReasonDialog, and the outcome returns through showReportResult or
 * showerr.
 */
package com.dallevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.LoginActivity;
import com.dallevan.bean.CommentBean;
import com.dallevan.bean.ReasonBean;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.model.ReportModel;
import com.dallevan.presenter.ReportPresenter;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ReportView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import app.adapter.LiveCommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页通用的评论列表
 */
public class CommonDetailCommentView extends FrameLayout implements ReportView {
    public RecyclerView rlComment;
    public Context mContext;
    public LiveCommentAdapter liveDetailCommentAdapter;
    public List<CommentBean> commentBeans;
    public SkeletonScreen skeletonLiveCommentScreen;
    /**
     * May stay null; every tap handler checks it before calling.
     */
    public OnItemCommentClickListener mOnItemCommentClickListener;
    public ReportPresenter reportPresenter;
    public ReportReasonDialog reportReasonDialog;
    /**
     * The comment whose report is in progress. It is set on each report tap and read when the
     * dialog submits, so its id is sent with the chosen reason.
     */
    public CommentBean nowCommentBean;

    public CommonDetailCommentView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CommonDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CommonDetailCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();

    }

    /**
     * Needs rlComment and commentBeans to be set already, which initView ensures by calling
     * initData first. The skeleton is bound to the real adapter and shows 5 placeholder rows of
     * the comment item layout, without shimmer, until showIntoView hides it.
     */
    private void initCommentAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlComment.setLayoutManager(linearLayoutManager);
        liveDetailCommentAdapter = new LiveCommentAdapter(commentBeans, getContext());
        rlComment.setAdapter(liveDetailCommentAdapter);
        // The builder result is kept in skeletonLiveCommentScreen. showIntoView calls hide() on it
        // before refreshing the adapter.
        RecyclerViewSkeletonScreen.Builder skeletonScreenBuilder = Skeleton.bind(rlComment);
        skeletonScreenBuilder.adapter(liveDetailCommentAdapter);
        skeletonScreenBuilder.shimmer(false);
        skeletonScreenBuilder.frozen(false);
        skeletonScreenBuilder.count(5);
        skeletonScreenBuilder.load(R.layout.item_live_detail_comment);
        skeletonLiveCommentScreen = skeletonScreenBuilder.show();

    }


    private void initData() {
        commentBeans = new ArrayList<>();
    }

    /**
     * Each handler checks login first. With a user, it forwards the comment at the tapped index;
     * without one, it starts LoginActivity from the Activity behind mContext. The view argument is
     * not used.
     */
    private void initEvent(View view) {
        liveDetailCommentAdapter.setListener(new LiveCommentAdapter.CommentActionListener() {
            @Override
            public void onLikeClick(int index) {
                if (UserUtil.getInstance().hasUser()) {
                    if (mOnItemCommentClickListener != null) {
                        mOnItemCommentClickListener.onLikeClick(commentBeans.get(index));
                    }
                } else {
                    Activity activity = ScreenUtil.getActivityFromContext(mContext);
                    Intent in = new Intent(activity, LoginActivity.class);
                    CommonUtil.toActivity(activity, in);
                }
            }

            @Override
            public void onCommentClick(int index) {
                if (UserUtil.getInstance().hasUser()) {
                    if (mOnItemCommentClickListener != null) {
                        mOnItemCommentClickListener.onCommentClick(commentBeans.get(index));
                    }
                } else {
                    Activity activity = ScreenUtil.getActivityFromContext(mContext);
                    Intent in = new Intent(activity, LoginActivity.class);
                    CommonUtil.toActivity(activity, in);
                }
            }

            @Override
            public void onReportClick(int index) {
                if (UserUtil.getInstance().hasUser()) {
                    if (mOnItemCommentClickListener != null) {
                        mOnItemCommentClickListener.onReportClick(commentBeans.get(index));
                    }
                    // 打开举报界面
                    nowCommentBean = commentBeans.get(index);
                    // The reasons arrive later in showReasonResult, which is where the dialog
                    // opens.
                    reportPresenter.getReportReasonList();
                }else{
                    Activity activity = ScreenUtil.getActivityFromContext(mContext);
                    Intent in = new Intent(activity, LoginActivity.class);
                    CommonUtil.toActivity(activity, in);
                }
            }
        });
    }


    private void initView() {
        // 编辑器预览模式下不做初始化
        if (isInEditMode()) {
            return;
        }
        // Order matters here: the presenter and dialog must exist before any tap, initData must
        // create the list before the adapter receives it, and the adapter must exist before
        // initEvent sets its listener.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recycler_view, this);
        rlComment = inflate.findViewById(R.id.recyclerView);
        reportPresenter = new ReportPresenter(new ReportModel());
        reportPresenter.attachView(this);
        if (reportReasonDialog == null) {
            reportReasonDialog = new ReportReasonDialog(inflate.getContext());
        }
        initData();
        initCommentAdapter();
        initEvent(inflate);
    }


    /**
     * 将评论 view 显示
     */
    private void showIntoView() {
        skeletonLiveCommentScreen.hide();
        liveDetailCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定评论区数据
     *
     * @param list 评论区数据
     */
    public void bindCommentData(List<CommentBean> list) {
        // The list is refilled in place rather than replaced, because it is the instance passed to
        // the adapter's constructor. An empty list clears all comments.
        commentBeans.clear();
        commentBeans.addAll(list);
        showIntoView();
    }

    public interface OnItemCommentClickListener {
        /**
         * 评论点赞的回调事件
         *
         * @param commentBean 评论数据
         */
        void onLikeClick(CommentBean commentBean);

        /**
         * 评论回复的回调事件
         *
         * @param commentBean 评论数据
         */
        void onCommentClick(CommentBean commentBean);


        /**
         * 点击了举报回调
         *
         * @param commentBean 当前评论数据
         */
        void onReportClick(CommentBean commentBean);
    }


    /**
     * 取消评论项的 pop menu
     */
    public void cancelPopMenuWindow() {
        // Rebinds every item with the payload "pop", so the adapter receives a partial-update
        // payload rather than a full rebind.
        liveDetailCommentAdapter.notifyItemRangeChanged(0, commentBeans.size(), "pop");
    }


    /**
     * 设置点击事件监听
     *
     * @param onItemCommentClickListener OnItemCommentClickListener
     */
    public void setOnItemCommentClickListener(OnItemCommentClickListener onItemCommentClickListener) {
        this.mOnItemCommentClickListener = onItemCommentClickListener;
    }


    /**
     * 销毁举报弹窗，解绑 presenter 并清空评论数据
     */
    public void onDialogDestroy() {
        // Call this only when the view is finished. Afterwards commentBeans is null, so binding,
        // tapping and cancelPopMenuWindow can no longer be used.
        if (reportReasonDialog != null) {
            reportReasonDialog.onDestroy();
        }
        reportPresenter.detachView();
        commentBeans.clear();
        commentBeans = null;
    }

    @Override
    public void showReasonResult(List<ReasonBean> reason) {
        // When DisplayUtil.isEmpty reports the reasons as empty, no dialog is shown.
        if (DisplayUtil.isEmpty(reason)) {
            return;
        }
        if (reportReasonDialog != null) {
            reportReasonDialog.show();
            reportReasonDialog.bindReportList(reason);
            reportReasonDialog.setOnReportDialogClickListener(new ReportReasonDialog.OnReportDialogClickListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onReportClick(String reasonStr) {
                    // The mask stays until a successful showReportResult or a showerr call hides
                    // it. The report carries the id of nowCommentBean as text; for example, id 42
                    // is sent as "42".
                    reportReasonDialog.showMaskLayer();
                    reportPresenter.sendCommentReport(reasonStr, String.valueOf(nowCommentBean.getId()));
                }
            });
        }
    }

    @Override
    public void showReportResult(String data) {
        // Only the reply "0" counts as success: it shows a toast and closes the dialog. Any other
        // value leaves the dialog and its mask as they are.
        if ("0".equals(data)) {
            ToastUtils.show("举报成功！");
            if (reportReasonDialog != null) {
                reportReasonDialog.hideMaskLayer();
                reportReasonDialog.onDestroy();
            }
        }
    }

    /**
     * Loading callbacks from the presenter do nothing in this view.
     */
    @Override
    public void showLoding(String title) {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void showerr(String err) {
        // Shows the error text and removes the submit mask from the dialog.
        ToastUtils.show(err);
        if (reportReasonDialog != null) {
            reportReasonDialog.hideMaskLayer();
        }
    }
}
