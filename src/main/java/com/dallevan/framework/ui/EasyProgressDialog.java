/*
 * Shows a dialog with a circular percentage view and a text label, both updated through
 * setProgress.
 */
package com.dallevan.framework.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

import com.dallevan.framework.util.TypeConvertUtil;

/**
 * 自定义进度Dialog
 */
public class EasyProgressDialog extends Dialog {

    private Context context;

    private TextView tipTextView;  // 提示内容
    private EasyCirclePercentView circlePercentView;


    public void setTipText(String msg) {
        tipTextView.setText(msg);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Progress is out of 100, and the label shows the same number as text; both views are
        // bound in onCreate, so this and setTipText need the dialog to have been created first.
        circlePercentView.setData(100, progress);
        setTipText(TypeConvertUtil.intToString(progress));
    }


    public EasyProgressDialog(Context context) {
        super(context, StyleIds.MyDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(context).inflate(LayoutIds.dialog_progress, null);
        setContentView(v);
        setCanceledOnTouchOutside(false);//外部点击事件设置
        tipTextView = v.findViewById(ViewIds.tipTextView);
        circlePercentView = v.findViewById(ViewIds.easyCirclePercentView);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Only a slight dim behind the dialog; touches outside do not close it.
        p.dimAmount = 0.1f;
        getWindow().setAttributes(p);
    }

    public void closeDialog() {
        dismiss();
    }

}
