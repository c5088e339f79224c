/*
 * Lets a user bind a new phone number. Tapping send asks UserPresenter for an SMS verification
 * code; tapping the confirm button submits the phone, the typed code, the returned SMS credential
 * and the user ID. The presenter drives the screen through the UserView callbacks: showLoding
 * starts a 60-second resend countdown when its text is "正在发送", showerr stops that countdown when
 * sending fails, and showResult either stores the SMS credential or shows a success dialog. A
 * positive dialog button finishes with result 1011, while the toolbar back arrow finishes with
 * result 0.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.framework.util.CountDownTimerUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.UserPresenter;
import com.dallevan.view.UserView;

import app.ui.ConfirmDialog;

/**
 * 修改绑定手机号码
 */
public class BindPhoneActivity extends AppBaseActivity implements View.OnClickListener, UserView<String>, ConfirmDialog.ButtonListener {
    private Toolbar toolbar;
    //验证码框
    private EditText codeEdit;
    //手机号码
    private EditText phoneEdit;
    //手机号
    private String phone = "";
    //发送验证码后返回的短信凭证
    private String smsCode = "";
    //发送验证码的按钮
    private TextView sendCodeView;
    //计时器
    private CountDownTimerUtil countDownTimer;
    //用于接收传递过来的ID等信息
    private int userId = 0;
    /**
     * Created and attached in initView and detached in onDestroy; every click goes through it.
     */
    private UserPresenter presenter;

    /**
     * 加载布局
     */
    @Override
    public int initLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    /**
     * 控件初始化
     */
    private void initView() {

        sendCodeView = findViewById(R.id.tv_send);
        phoneEdit = findViewById(R.id.login_et1);
        codeEdit = findViewById(R.id.login_et2);
        toolbar = findViewById(R.id.login_toolbar);
        // Making the toolbar the action bar routes its home arrow to onOptionsItemSelected as
        // android.R.id.home; the title is hidden and the up arrow shown.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // 建立mPresenter与mView关联
        presenter = new UserPresenter(new UserModel());
        // onCreate runs initView before initEvent, so the presenter exists and is attached before
        // any click handler can use it.
        presenter.attachView(this);
    }

    /**
     * 控件点击事件初始化
     */
    private void initEvent() {
        sendCodeView.setOnClickListener(this);
        findViewById(R.id.login_bt1).setOnClickListener(this);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // The phone is read again on every click, so both send and bind use the field's current
        // text.
        phone = phoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.login_bt1:
                String verifyCode = codeEdit.getText().toString();
                // smsCode is still empty if no BIND_PHONE_CODE result has arrived yet, and it is
                // passed on as is.
                presenter.bindPhone(phone, verifyCode, smsCode, userId);
                break;
            case R.id.tv_send:
                // A blank number sends nothing and shows no message.
                boolean num = StringUtil.isNotEmpty(phone, true);//判断用户输入的号码是否为空
                if (num) {
                    //如果不为空，在 P层中传入号码
                    presenter.sendVerifyCode(phone);
                }
            default:
                break;
        }
    }

    /**
     * 加载页面数据
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSearchToolBar();
        initView();
        initEvent();
        //用于接收传递过来的ID等信息
        Intent intent = getIntent();
        // userId stays 0 when no "id" extra is given, and bindPhone then receives 0.
        if (intent != null && intent.hasExtra("id")) {
            userId = getIntent().getIntExtra("id",0);
        }

    }

    /********************
     * MV方法覆写
     ************************/
    /**
     * 显示正在加载
     */

    @Override
    public void showLoding(String text) {
        // The loading dialog is shown for every request, but the countdown starts only for the
        // send-code request, which is recognised by its exact text.
        DialogUtil.showLoading(this);
        //发送验证码获取
        if ("正在发送".equals(text)) {
            //倒计时满60秒调用onFinish()
            countDownTimer = new CountDownTimerUtil(sendCodeView, 60 * 1000, 1000,true);
            countDownTimer.start();
        }
    }

    /**
     * 隐藏正在加载
     */
    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
        DialogUtil.hideLoading();
        // A message containing "发送失败" ends the countdown early: cancel stops the ticks, and the
        // manual onFinish call runs the timer's finish step at once instead of after 60 seconds.
        if (err.contains("发送失败")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        }
    }

    /**
     * 显示弹出信息
     */
    @Override
    public void showToast(String msg, int code) {
        ToastUtils.show(msg);
    }

    /**
     * 显示查询结果
     */
    @Override
    public void showResult(String data, int code) {
        // A result tagged BIND_PHONE_CODE carries the SMS credential that the later bindPhone call
        // must send back.
        if (code == UserPresenter.BIND_PHONE_CODE) {
            smsCode = data;
        }
        //如果 结果  不为空    并且 是绑定手机
        if (StringUtil.isNotEmpty(data, true) && code == 3) {
            // This activity is the dialog's listener with request code 1, so its button press
            // arrives in onDialogButtonClick.
            new ConfirmDialog(getActivity(), "提示", "绑定手机号成功！", false, 1, this).show();
        }
    }

    /**
     * Toolbar返回按钮事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Result 0 differs from the 1011 set after a successful bind, so the caller can
                // tell the two exits apart.
                setResult(0);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //按钮点击事件的维护
    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Only the positive button closes the page.
        if (isPositive) {
            //页面结束
            setResult(1011);
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The timer is cancelled and finished so it stops updating sendCodeView once the activity
        // is gone, and then the reference is dropped.
        if (countDownTimer !=null){
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }
}
