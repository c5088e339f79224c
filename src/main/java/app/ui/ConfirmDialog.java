/*
 * Two-button confirmation dialog whose texts are given at construction and bound in onCreate to
 * the views of the alert_dialog layout. A click on either button reports the requestCode and
 * whether it was the positive button to the ButtonListener, then the dialog dismisses itself. The
 * first constructor decides whether the negative button and its divider are shown and leaves both
 * button texts unset; the second sets both button texts and keeps the negative button through the
 * field default. Touches outside the dialog do not close it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dallevan.framework.util.StringUtil;

import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * 分割线
     */
    public View divider;
    /**
     * 弹出页标题
     */
    public String title;
    /**
     * 弹出页消息
     */
    public String message;
    /**
     * 积极提示按钮的文字
     */
    public String positiveText;
    /**
     * 消极提示按钮的文字
     */
    public String negativeText;
    /**
     * 点击事件的结果回调
     */
    public ButtonListener listener;
    /**
     * 标题控件
     */
    public TextView titleView;
    /**
     * 消息控件
     */
    public TextView messageView;
    /**
     * 积极提示按钮
     */
    public Button positiveButton;
    /**
     * 消极提示按钮
     */
    public Button negativeButton;
    /**
     * 弹出页请求代号
     */
    public int requestCode;
    /**
     * 是否显示消极按钮
     */
    public boolean showNegative = true;

    /**
     * 构造方法，可指定是否显示消极按钮
     */
    public ConfirmDialog(Context context, String title, String message, boolean showNegative, int requestCode, ButtonListener listener) {
        // Both constructors use the StyleIds.MyDialog theme.
        super(context, StyleIds.MyDialog);
        this.title = title;
        this.message = message;
        this.showNegative = showNegative;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    /**
     * 构造方法，可指定按钮文字
     */
    public ConfirmDialog(Context context, String title, String message, String positive, String negative, int requestCode, ButtonListener listener) {
        super(context, StyleIds.MyDialog);
        this.title = title;
        this.message = message;
        this.positiveText = positive;
        this.negativeText = negative;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // 点击后触发事件
        if (listener != null) {
            // Only the two button ids reach the listener; with a null listener no callback is made
            // but the dialog still dismisses below.
            if (v.getId() == ViewIds.btnAlertDialogPositive && listener != null)
                listener.onDialogButtonClick(requestCode, true);
            else if (v.getId() == ViewIds.btnAlertDialogNegative)
                listener.onDialogButtonClick(requestCode, false);
        }
        dismiss();
    }

    /**
     * 初始化方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.alert_dialog);
        setCanceledOnTouchOutside(false);

        divider = findViewById(ViewIds.line);
        titleView = (TextView) findViewById(ViewIds.tvAlertDialogTitle);
        messageView = (TextView) findViewById(ViewIds.tvAlertDialogMessage);
        positiveButton = (Button) findViewById(ViewIds.btnAlertDialogPositive);
        negativeButton = (Button) findViewById(ViewIds.btnAlertDialogNegative);

        // 指定标题
        titleView.setVisibility(StringUtil.isNotEmpty(title, true) ? View.VISIBLE : View.GONE);
        // The title view is hidden when title is blank after trimming, yet its text is still set
        // here from StringUtil.getCurrentString().
        titleView.setText("" + StringUtil.getCurrentString());

        // Message styling depends on whether a title is present: with one it is 14sp in #63666F,
        // without one 16sp in #030303.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtil.isNotEmpty(title, true) ? 14 : 16);
        messageView.setTextColor(Color.parseColor(StringUtil.isNotEmpty(title, true) ? "#63666F" : "#030303"));

        // 指定positive按钮文字
        if (StringUtil.isNotEmpty(positiveText, true))
            positiveButton.setText(StringUtil.getCurrentString());
        // The positive button always gets this click handler; when positiveText is blank it keeps
        // the text from the layout.
        positiveButton.setOnClickListener(this);

        // With showNegative false the negative button and divider are hidden and get no click
        // handler, so only a positive result can be reported.
        if (showNegative) {
            // 指定negative按钮文字
            if (StringUtil.isNotEmpty(negativeText, true))
                negativeButton.setText(StringUtil.getCurrentString());
            negativeButton.setOnClickListener(this);
        } else {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The message is trimmed before it is shown.
        messageView.setText(StringUtil.getTrimedString(message));
    }

    /**
     * 监听触发事件
     */
    public interface ButtonListener {
        /**
         * 监听回调
         */
        void onDialogButtonClick(int requestCode, boolean isPositive);
    }

}
