/*
 * Turns a TextView into a disabled countdown while the CountDownTimer runs, and restores the view
 * when the timer finishes. Callers begin the countdown with the inherited start().
 */
package com.dallevan.framework.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：倒计时中按钮不可点并显示剩余秒数，结束后恢复原文字。grayText 为 true 时倒计时中文字置灰
 */
public class CountDownTimerUtil extends CountDownTimer {

    public TextView textView;
    public CharSequence originText;
    public ColorStateList originColors;
    public boolean grayText;

    public CountDownTimerUtil(TextView textView, long millisInFuture, long countDownInterval, boolean grayText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Text and colours are captured once here, so onFinish overwrites any change made to the
        // view after construction.
        this.originText = textView.getText();
        this.originColors = textView.getTextColors();
        this.grayText = grayText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds up to whole seconds: 59001 ms shows 60s, and the last partial second shows 1s
        // rather than 0s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        if (grayText) {
            textView.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(originText);
        textView.setTextColor(originColors);
    }
}
