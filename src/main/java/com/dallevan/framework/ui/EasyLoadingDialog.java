/*
 * Builds a non-cancelable loading dialog with a tip text and a close icon. Its views are only
 * looked up in onCreate, so setTip and setTipVisible need the dialog to have been created, for
 * example by showing it; before that, tipText is null.
 */
package com.dallevan.framework.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

public class EasyLoadingDialog extends Dialog {

    public TextView tipText;

    public ImageView closeImage;

    public EasyLoadingDialog(Context context) {
        super(context, StyleIds.MyDialog);
    }

    public void setTip(String str) {
        // A null or empty tip hides the text view. A later non-empty tip sets the text but does
        // not make the view visible again.
        if (TextUtils.isEmpty(str)) {
            setTipVisible(false);
            return;
        }
        tipText.setText(str);
    }

    public final void setTipVisible(boolean show) {
        tipText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_loading);
        tipText = findViewById(ViewIds.tipTextView);
        closeImage = findViewById(ViewIds.iv_close);
        tipText.setText("加载中...");
        // Back presses and outside touches do not dismiss the dialog, so within this class the
        // close icon's click is the user's way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        closeImage.setOnClickListener(v -> dismiss());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets a light dim (0.1) behind the dialog.
        params.dimAmount = 0.1f;
        getWindow().setAttributes(params);
    }
}
