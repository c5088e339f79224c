/*
 * Screen for changing the bound phone number: it shows the current number, requests a verification
 * code for the typed new number, and submits the old number, new number, code, token and uid
 * through UserPresenter. The presenter answers through the UserView callbacks. A loading call with
 * the message "正在发送" starts a 60-second countdown on the send button, and an error containing
 * "发送失败" resets it. A result with code 4 stores the token, and code 3 opens a success dialog.
 * Confirming that dialog posts a sticky UserInfoEvent and closes the screen.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.UserInfoEvent;
import com.dallevan.framework.util.CountDownTimerUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.UserPresenter;
import com.dallevan.util.UserUtil;
import com.dallevan.view.UserView;

import app.ui.ConfirmDialog;

public class ChangePhoneActivity extends AppBaseActivity implements View.OnClickListener, UserView<String>, ConfirmDialog.ButtonListener {
    public TextView tvSend;
    public TextView tv3;//原绑定手机号
    public EditText et1;//新手机号
    public EditText et2;//验证码
    public Toolbar toolbar;
    public String newPhone = "";
    public String verifyCode = "";
    /**
     * Stays empty until showResult receives a non-empty result with code 4; submit sends whatever
     * value it holds at that moment.
     */
    public String token = "";

    public UserPresenter userPresenter;
    public CountDownTimerUtil downTimerUtil;


    @Override
    public int initLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    public final void initEvent() {
        tvSend.setOnClickListener(this);
        findViewById(R.id.bt_sumbit).setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSearchToolBar();
        initView();
        initEvent();
    }

    public final void initView() {
        tvSend = findViewById(R.id.tv_send);
        tv3 = findViewById(R.id.cp_tv3);
        et1 = findViewById(R.id.cp_et1);
        et2 = findViewById(R.id.cp_et2);

        toolbar = findViewById(R.id.cp_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //初始化控制器
        userPresenter = new UserPresenter(new UserModel());
        // Presenter callbacks reach this activity only while attached; onDestroy detaches it.
        userPresenter.attachView(this);
        tv3.setText(UserUtil.getInstance().getUser().getPhone());
    }

    @Override
    public void onClick(View v) {
        // Read on every click, so both the send and submit paths use the text currently in the
        // field.
        newPhone = et1.getText().toString();
        switch (v.getId()) {
            case R.id.bt_sumbit:
                verifyCode = et2.getText().toString();
                String oldPhone = UserUtil.getInstance().getUser().getPhone();
                String uid = UserUtil.getInstance().getUser().getUid();
                    // No field is checked here, so empty inputs and an empty token are passed
                    // straight to the presenter.
                    userPresenter.updatePhone(oldPhone, newPhone, verifyCode, token, uid);

                break;

            case R.id.tv_send:
                // The code is requested only when StringUtil reports the new number as non-empty;
                // otherwise the click does nothing.
                if (StringUtil.isNotEmpty(newPhone, true))
                    userPresenter.sendVerifyCode(newPhone);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑控制器
        userPresenter.detachView();
        // onFinish is called explicitly after cancel, and the field is cleared so the timer is not
        // reused after destruction.
        if(downTimerUtil!=null){
            downTimerUtil.cancel();
            downTimerUtil.onFinish();
            downTimerUtil=null;
        }
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(ChangePhoneActivity.this);
        // Only the sending message starts the countdown: 60000 ms in 1000 ms steps, or 60 ticks,
        // driven on tvSend.
        if("正在发送".equals(msg)){
            downTimerUtil = new CountDownTimerUtil(tvSend, 60000, 1000, false);
            downTimerUtil.start();
        }
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showToast(String msg, int code) {
        ToastUtils.show(msg);
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
        DialogUtil.hideLoading();
        // Only send failures reset the countdown; other errors leave a running timer untouched.
        if(msg.contains("发送失败")){
            //将倒计时复位
            if(downTimerUtil!=null){
                downTimerUtil.cancel();
                downTimerUtil.onFinish();
            }
        }
    }


    @Override
    public void showResult(String result, int code) {
        if(StringUtil.isNotEmpty(result,true)){
            // Both codes need a non-empty result. Code 3 reports a finished phone change, and code
            // 4 carries the token used by the next submit.
            if(code==3){
                new ConfirmDialog(mContext, "提示", "修改绑定手机号成功！", "确认", "取消", 1, this).show();
            }
            if(code==4){
                this.token = result;
            }
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        if (isPositive) {
            UserInfoEvent infoEvent = new UserInfoEvent();
            // Code 2 with a sticky post means a subscriber that registers later still receives
            // this update.
            infoEvent.setCode(2);
            infoEvent.setMsg("更新成功");
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(infoEvent);

            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {//返回上一页
            this.getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
