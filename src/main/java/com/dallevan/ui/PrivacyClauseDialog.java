/*
 * Shows a centered consent dialog that can't be cancelled and reports the user's choice through
 * the nested OnClickListener. Its lower text line holds two tappable agreement titles. onCreate
 * sizes the window, inflates the layout and wires the agree and hide controls. It then finds both
 * text views and only after that calls showReadContent, which writes into tvReadClause. The
 * listener is read at click time, not captured, and may be null, so every call site checks it
 * first.
 */
package com.dallevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.framework.util.ScreenUtil;

import app.link.AnsweredSpan;

public class PrivacyClauseDialog extends Dialog {

    public static final String TAG = PrivacyClauseDialog.class.getSimpleName();
    public Context mContext;
    /**
     * Replacing this later redirects all three callbacks; while it is null, the controls only
     * dismiss and the title taps do nothing.
     */
    public OnClickListener onClickListener;
    public TextView tvContent, tvReadClause;

    /**
     * Tags passed to onLineClick to tell which agreement title was tapped.
     */
    public static final int PRIVACY = 0x00;
    public static final int CLAUSE = 0x01;

    public PrivacyClauseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    /**
     * 显示阅读内容
     */
    private void showReadContent() {
        // Joins four pieces into one line: lead text, two bracketed titles each covered end to end
        // by a clickable span, and trailing text; only the titles respond to taps.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spanHead = new SpannableString("您可以通过阅读完整版");
        SpannableString spanClause = new SpannableString("《畅游平潭服务协议》");
        SpannableString spanPrivacy = new SpannableString("《畅游平潭隐私协议》");
        SpannableString spanFooter = new SpannableString("了解详尽的条款内容");
        TextPaint textPaint = new TextPaint();
        // Attached to spanClause below, so tapping the first bracketed title sends PRIVACY.
        AnsweredSpan answeredSpan1 = new AnsweredSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.onLineClick(PRIVACY);
                }
            }
        };
        answeredSpan1.setAnswered(true);
        answeredSpan1.updateDrawState(textPaint);

        // Attached to spanPrivacy below, so tapping the second bracketed title sends CLAUSE.
        AnsweredSpan answeredSpan2 = new AnsweredSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.onLineClick(CLAUSE);
                }
            }
        };
        answeredSpan2.setAnswered(true);
        answeredSpan2.updateDrawState(textPaint);
        spanClause.setSpan(answeredSpan1, 0, spanClause.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//下标0尾下标一共十个字符的长度范围内的文字使用该点击
        spanPrivacy.setSpan(answeredSpan2, 0, spanPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to clickable spans; without it
        // neither title would reach onLineClick.
        tvReadClause.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadClause.setText(spannableStringBuilder.append(spanHead).append(spanClause).append(spanPrivacy).append(spanFooter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar once; the listener below applies the hiding flags again each
        // time the system changes bar visibility, such as when a swipe brings the bar back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏虚拟按键
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // Sticky immersive mode exists from API 19; older versions only dim the bars with low
            // profile.
            if (Build.VERSION.SDK_INT >= 19) {
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//填充整个屏幕
        WindowManager.LayoutParams params = getWindow().getAttributes();//获得对话框的属性并修改
        // Width is 80% of the screen width, multiplied before dividing to keep integer precision:
        // a 1080 px screen gives 1080*8/10 = 864 px.
        params.width = ((ScreenUtil.getScreenWidth(mContext)) * 8) / 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_privacy_clause);
        // The agree control notifies first and then dismisses; the close control below dismisses
        // first and then calls onHide.
        findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onAgreeClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.textView156).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onClickListener != null){
                    onClickListener.onHide();
                }
            }
        });
        tvContent = findViewById(R.id.textView125);
        tvReadClause = findViewById(R.id.textView154);
        // Lets long content scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        showReadContent();
        // With outside taps and Back both disabled, only the agree and close controls can dismiss
        // the dialog.
        setCanceledOnTouchOutside(false);// 点击对话框外区域对话框不消失
        setCancelable(false);
        WindowManager.LayoutParams params1 = getWindow().getAttributes();//获得对话框的属性
        // Dims whatever lies behind the dialog by a factor of 0.4.
        params1.dimAmount = 0.4f; //模糊参数
        getWindow().setAttributes(params1);
    }

    /**
     * Not a Dialog lifecycle callback, so it runs only when an owner calls it to close the dialog.
     */
    public void onDestroy() {
        dismiss();
    }

    /**
     * onAgreeClick and onHide come from the two controls; onLineClick receives PRIVACY or CLAUSE
     * from the title spans.
     */
    public interface OnClickListener {
        void onAgreeClick();
        void onHide();
        void onLineClick(int clickTag);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
