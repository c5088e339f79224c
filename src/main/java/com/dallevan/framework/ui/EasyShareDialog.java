/*
 * Shows a full-width share dialog whose two targets report ids 0 and 1 to a ShareTargetListener
 * and then close it; the cancel button and the outside area just close it. The window stays in an
 * immersive fullscreen mode because the system UI flags are set again whenever they change.
 */
package com.dallevan.framework.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

public class EasyShareDialog extends Dialog {

    public interface ShareTargetListener {
        void onShareTargetSelected(int id);
    }

    private ShareTargetListener listener;

    public void setListener(ShareTargetListener listener) {
        this.listener = listener;
    }

    public EasyShareDialog(Context context) {
        super(context, StyleIds.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the flags again on every visibility change hides the navigation bar after the
        // system shows it; from KitKat on, sticky immersive mode is used, and low-profile mode
        // before that.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            // 设置全屏，布局延伸到状态栏以及导航栏之下
            int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            systemUiVisibility |= (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : View.SYSTEM_UI_FLAG_LOW_PROFILE;
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        });

        setContentView(LayoutIds.dialog_share);
        // A tap on the v_outside view or on cancel closes the dialog without calling the listener.
        findViewById(ViewIds.v_outside).setOnClickListener(v -> dismiss());
        findViewById(ViewIds.tv_cancel).setOnClickListener(v -> dismiss());

        findViewById(ViewIds.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The wx view reports 0 and wx_circle reports 1; the dialog closes whether or
                    // not a listener is set.
                    listener.onShareTargetSelected(0);
                }
                dismiss();
            }
        });

        findViewById(ViewIds.wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareTargetSelected(1);
                }
                dismiss();
            }
        });

        setCanceledOnTouchOutside(true);
        // Full width and content height, with no margins and a 0.4 dim, applied after
        // setContentView.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置dialog宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog的x轴偏移
        params.horizontalMargin = 0f;
        //设置dialog的y轴偏移
        params.verticalMargin = 0f;
        //设置dialog的透明度
        params.dimAmount = 0.4f;
        //设置窗口的属性
        getWindow().setAttributes(params);
    }

}
