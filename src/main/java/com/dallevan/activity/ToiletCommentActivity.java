/*
 * Collects a rating for one toilet: three star bars, nine tag checkboxes and free text, sent
 * together through ToiletPresenter. Ticking a box inserts "#label#" into the text, and unticking
 * removes it. A StringBuffer mirrors the text field so toggleTag can edit the user's text and
 * write it back. Submitting without a login stores callback code 12 and opens the login screen,
 * and the EventBus login event then submits again. A successful save returns result 33 and closes
 * the screen.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.LoginEvent;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ToiletModel;
import com.dallevan.presenter.ToiletPresenter;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ToiletView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToiletCommentActivity extends AppBaseActivity implements View.OnClickListener, ToiletView {

    public TextView tv2;

    public CheckBox cb1;

    public CheckBox cb2;

    public CheckBox cb3;

    public CheckBox cb4;

    public CheckBox cb5;

    public CheckBox cb6;

    public CheckBox cb7;

    public CheckBox cb8;

    public CheckBox cb9;

    public RatingBar ratingBar1;

    public RatingBar ratingBar2;

    public RatingBar ratingBar3;

    public EditText editTextComment;

    /**
     * Kept equal to the EditText content by the TextWatcher in onCreate; toggleTag edits this copy
     * and then pushes it back into the field.
     */
    public StringBuffer editTextString;
    public ToiletPresenter toiletPresenter;
    /**
     * Scores start at "0", so a bar the user never touches is submitted as "0".
     */
    public String ratingScore2 = "0";
    public String ratingScore1 = "0";
    public String ratingScore3 = "0";

    public String toiletId =  "";

    public String commentDesc = "";

    public String toiletName = "";


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        if (loginEvent.getCode() == 12) {
            sendToiletComment();
        }
        LoginCallBackUtil.getInstance().removeLoginCallBack();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_toilet_comment;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        getSearchViewToolBar().setTitle("评论");
        setStatusBarFontIconDark(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The intent's extras give the toilet name shown in the header and the id sent with the
        // comment; each defaults to "" when missing.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            toiletName = bundle.getString("name","");
            toiletId = bundle.getString("toiletId", "");
        }
        // Views must be bound before initEvent attaches listeners to them.
        initView();
        initEvent();
        toiletPresenter = createToiletPresenter();
        toiletPresenter.attachView(this);
        editTextString = new StringBuffer();
        editTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole field on every change, so manual edits, including deleting a
                // tag by hand, are reflected before the next toggle.
                editTextString.replace(0,editTextString.length(), editTextComment.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public ToiletPresenter createToiletPresenter() {
        return new ToiletPresenter(new ToiletModel());
    }

    public final void initView() {
        TextView tv1 = findViewById(R.id.textView94);
        tv2 = findViewById(R.id.textView93);
        cb1 = findViewById(R.id.checkBox);
        cb2 = findViewById(R.id.checkBox2);
        cb3 = findViewById(R.id.checkBox3);
        cb4 = findViewById(R.id.checkBox4);
        cb5 = findViewById(R.id.checkBox5);
        cb6 = findViewById(R.id.checkBox6);
        cb7 = findViewById(R.id.checkBox7);
        cb8 = findViewById(R.id.checkBox8);
        cb9 = findViewById(R.id.checkBox9);
        ratingBar1 = findViewById(R.id.ratingBar);
        ratingBar2 = findViewById(R.id.ratingBar2);
        ratingBar3 = findViewById(R.id.ratingBar3);
        editTextComment = findViewById(R.id.editText4);
        tv2.setText(toiletName);
    }

    public final void initEvent() {
        findViewById(R.id.textView98).setOnClickListener(this);
        cb1.setOnClickListener(this);
        cb2.setOnClickListener(this);
        cb3.setOnClickListener(this);
        cb4.setOnClickListener(this);
        cb5.setOnClickListener(this);
        cb6.setOnClickListener(this);
        cb7.setOnClickListener(this);
        cb8.setOnClickListener(this);
        cb9.setOnClickListener(this);
        ratingBar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Each bar updates its own score string as the rating changes; the float is
                // converted through doubleToString.
                ratingScore1 = TypeConvertUtil.doubleToString(RatingCount);
            }
        });
        ratingBar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingScore2 = TypeConvertUtil.doubleToString(RatingCount);
            }
        });
        ratingBar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingScore3 = TypeConvertUtil.doubleToString(RatingCount);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView98:
                // A logged-in user submits at once; otherwise code 12 is stored so loginEvent can
                // submit after login.
                if (UserUtil.getInstance().hasUser()) {
                    sendToiletComment();
                } else {
                    LoginCallBackUtil.getInstance().setLoginCallBackCode(12);
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.checkBox:
                toggleTag(cb1, cb1.isChecked());
                break;
            case R.id.checkBox2:
                toggleTag(cb2, cb2.isChecked());
                break;
            case R.id.checkBox3:
                toggleTag(cb3, cb3.isChecked());
                break;
            case R.id.checkBox4:
                toggleTag(cb4, cb4.isChecked());
                break;
            case R.id.checkBox5:
                toggleTag(cb5, cb5.isChecked());
                break;
            case R.id.checkBox6:
                toggleTag(cb6, cb6.isChecked());
                break;
            case R.id.checkBox7:
                toggleTag(cb7, cb7.isChecked());
                break;
            case R.id.checkBox8:
                toggleTag(cb8, cb8.isChecked());
                break;
            case R.id.checkBox9:
                toggleTag(cb9, cb9.isChecked());
                break;
        }
    }

    /**
     * Called after the click has already changed the box, so isChecked is the new state. Ticking
     * appends at the end, so "nice" plus the label "Clean" becomes "nice#Clean#".
     */
    public final void toggleTag(CheckBox checkBox, boolean isChecked) {
        if (isChecked) { //添加
            editTextString.append("#" + checkBox.getText() + "#");

        } else {
            // The first occurrence of the "#"-wrapped label is matched, and the end adds 2 for
            // both "#". For example, in "ab#Clean#", indexOf("#Clean#") is 2, so the range 2..9
            // removes "#Clean#". A missing tag gives -1 and is skipped.
            int startIndex = editTextString.indexOf("#" + checkBox.getText() + "#");
            int endIndex = startIndex + checkBox.getText().length() + 2;
            // the tag may already have been removed by editing the text
            if (startIndex >= 0) {
                editTextString.replace(startIndex, endIndex, "");
            }
        }
        // Writing the buffer back fires the TextWatcher, which copies the same text into the
        // buffer again.
        editTextComment.setText(editTextString);
    }

    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showResult(CommonResultListBean paramCommonResultBean) {

    }

    @Override
    public void showCommentResult(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        if (commentId.equals("0")) {
            ToastUtils.show("评价成功");
            setResult(33);
            finish();
        }
    }

    @Override
    public void showerr(String paramString) {
        // Errors only dismiss the loading dialog and show no message.
        DialogUtil.hideLoading();
    }

    public final void sendToiletComment() {
        // Reads the field itself rather than the buffer, so the tags inside the text are sent as
        // part of the description.
        commentDesc = editTextComment.getText().toString();
        if (StringUtil.isEmpty(commentDesc)) {
            ToastUtils.show("请输入评价内容");
            return;
        }
        // The scores are passed in the order ratingScore2, ratingScore1, ratingScore3, together
        // with the id and name taken from the intent.
        toiletPresenter.getToiletSaveComment(toiletId, ratingScore2, ratingScore1, ratingScore3, commentDesc, toiletName);
    }

}
