/*
 * Shows report reasons as checkable rows in a full-width dialog anchored to the bottom; the
 * selected reason ids go to the listener as one comma-separated string. Selection lives in each
 * ReasonBean's status: 1 means selected and 0 means not selected. onCreate builds the window, the
 * list, the adapter and maskLayout. bindReportList, showMaskLayer and hideMaskLayer therefore need
 * the dialog created first. onStart attaches the handler that toggles rows, and getReportIds reads
 * the statuses back at submit time.
 */
package com.dallevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ReasonBean;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择举报原因的对话框
 */
public class ReportReasonDialog extends Dialog {

    public Context mContext;
    public RoundFrameLayout maskLayout;
    public OnReportDialogClickListener mReportDialogClickListener;
    public RecyclerView rlReason;// 数据列表

    public BaseRecyclerAdapter<ReasonBean> reasonResultAdapter;
    /**
     * The adapter is built around this same list instance, so content changes go through it rather
     * than through a new list.
     */
    public List<ReasonBean> reasonBeans;// 投诉原因列表

    public ReportReasonDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    /**
     * 绑定投诉原因列表
     *
     * @param listData 投诉原因列表
     */
    public void bindReportList(List<ReasonBean> listData) {
        // Clears and refills the list the adapter holds, then redraws every row; statuses arriving
        // in listData are shown as given.
        reasonBeans.clear();
        reasonBeans.addAll(listData);
        this.reasonResultAdapter.notifyDataSetChanged();
    }

    /**
     * 显示遮罩层
     */
    public void showMaskLayer() {
        maskLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏遮罩层
     */
    public void hideMaskLayer() {
        maskLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏虚拟按键
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= 19) {
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//填充整个屏幕
        WindowManager.LayoutParams params = getWindow().getAttributes();//获得对话框的属性并修改
        // Full width, content height, pinned to the bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_report_reason);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies first and then always dismisses.
                if (mReportDialogClickListener != null) {
                    mReportDialogClickListener.onCancelClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReportDialogClickListener != null) {
                    // Submit needs at least one selected reason, checks this only when a listener
                    // is set, and never dismisses the dialog itself.
                    if ("".equals(getReportIds())) {
                        ToastUtils.show("请选择举报原因！");
                        return;
                    }
                    // Nothing changes the selection between the check and this call, so both calls
                    // to getReportIds return the same string.
                    mReportDialogClickListener.onReportClick(getReportIds());
                }
            }
        });
        rlReason = findViewById(R.id.list);
        maskLayout = findViewById(R.id.mask);
        setCanceledOnTouchOutside(false);// 点击对话框外区域对话框不消失
        setCancelable(false);
        // Must come after rlReason is found, because initAdapter sets the layout manager and
        // adapter on it.
        initAdapter(mContext);
        WindowManager.LayoutParams params1 = getWindow().getAttributes();//获得对话框的属性
        params1.dimAmount = 0.4f; //模糊参数
        getWindow().setAttributes(params1);
    }

    public void onDestroy() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreate, so the adapter already exists here; each later start sets the
        // same item handler again.
        initEvent();
    }

    /**
     * 初始化评论条目列表data,绑定adapter
     *
     * @param context 上下文
     */
    private void initAdapter(Context context) {
        reasonBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlReason.setLayoutManager(layoutManager);
        reasonResultAdapter = new BaseRecyclerAdapter<ReasonBean>(context, R.layout.item_report_reason, reasonBeans) {
            @Override
            public void setViewContent(CommonViewHolder viewHolder, ReasonBean reasonBean) {
                // Status 1 gets the selected icon as background; any other status gets the normal
                // icon.
                viewHolder.setText3(R.id.textView146, reasonBean.getReason());
                TextView camera = viewHolder.getView(R.id.imageView52);
                camera.setBackgroundResource(reasonBean.getStatus() == 0x01 ? R.mipmap.all_icon_select_selected : R.mipmap.all_icon_select_normal);
                int adapterPosition = viewHolder.getAdapterPosition();
                // Hides the divider only on the last row: with 4 reasons lastPos is 3, so row 3
                // hides it and rows 0 to 2 show it.
                int lastPos = ReportReasonDialog.this.reasonBeans.size() - 0x01;
                viewHolder.getView(R.id.line).setVisibility(adapterPosition == lastPos ? View.GONE : View.VISIBLE);
            }
        };
        rlReason.setAdapter(reasonResultAdapter);
    }

    private void initEvent() {
        reasonResultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder viewHolder, int pos) {
                ReasonBean reasonBean = ReportReasonDialog.this.reasonBeans.get(pos);
                // Toggles 0 to 1 and any other value to 0, then redraws all rows so each icon
                // matches its bean.
                int cancelFlag = reasonBean.getStatus() == 0x00 ? 0x01 : 0x00;
                reasonBean.setStatus(cancelFlag);
                // Stores the same object back; the status change was already made on it.
                ReportReasonDialog.this.reasonBeans.set(pos, reasonBean);
                ReportReasonDialog.this.reasonResultAdapter.notifyDataSetChanged();
            }
        });
    }

    private String getReportIds() {
        // An empty list, or one not yet created, yields the empty string, which submit treats as
        // nothing selected.
        if (reasonBeans == null || reasonBeans.size() <= 0x00) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // Appends each selected id and a comma, then strips the trailing comma: selecting ids 3
        // and 7 builds "3,7," and returns "3,7"; selecting none returns "".
        for (ReasonBean item : reasonBeans) {
            if (item.getStatus() == 0x01) {
                result.append(item.getId()).append(",");
            }
        }
        int lastIndex = result.lastIndexOf(",");
        if (lastIndex > 0x00) {
            result.deleteCharAt(result.lastIndexOf(","));
        }
        return result.toString();
    }

    /**
     * onReportClick is only reached with a non-empty id string, because submit stops on the empty
     * one.
     */
    public interface OnReportDialogClickListener {
        void onCancelClick();

        void onReportClick(String content);
    }

    public void setOnReportDialogClickListener(OnReportDialogClickListener reportDialogClickListener) {
        this.mReportDialogClickListener = reportDialogClickListener;
    }
}
