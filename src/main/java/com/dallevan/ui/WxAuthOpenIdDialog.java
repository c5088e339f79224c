/*
 * Modal dialog with two buttons whose presses are forwarded to an optional OnClickListener.
 * onCreate hides the navigation bar, sizes the window to 80% of the screen width, inflates the
 * layout and wires the buttons. Back presses and outside touches are disabled, so the dialog
 * closes only through a button or an explicit onDestroy call.
 */
package com.dallevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dallevan.R;
import com.dallevan.framework.util.ScreenUtil;

/**
 * Description: dialog
 */
public class WxAuthOpenIdDialog extends Dialog {

    public Context mContext;

    public WxAuthOpenIdDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Reapplies a fixed flag set each time the system UI visibility changes, so the bars are
        // hidden again after they reappear. The value depends on the SDK level.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5890 : 1795;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // E.g. a 1080-pixel-wide screen gives 1080*8/10 = 864 pixels.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext)*8/10;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        setContentView(R.layout.dialog_wx_auth);

        // The buttons are looked up after setContentView, because before that call findViewById
        // would find nothing.
        findViewById(R.id.bt_s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onAgreeClick();
                }
                WxAuthOpenIdDialog.this.dismiss();
            }
        });

        findViewById(R.id.bt_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the agree button, this button dismisses the dialog before it notifies the
                // listener.
                WxAuthOpenIdDialog.this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onHide();
                }
            }
        });

        setCanceledOnTouchOutside(false);// 外部点击不取消
        setCancelable(false);// 点击空白或BACK 不取消

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.4f;
        getWindow().setAttributes(params);
    }

    /**
     * This is not a Dialog lifecycle callback, so it runs only when the owner calls it.
     */
    public void onDestroy() {
        WxAuthOpenIdDialog.this.dismiss();
    }

    public interface OnClickListener{

        void onAgreeClick();

        void onHide();

    }

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
