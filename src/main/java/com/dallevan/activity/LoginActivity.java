/*
 * Signs a user in either by phone number and SMS code or through WeChat authorisation, and closes
 * once login succeeds. Taps go through onClick to the presenter, which reports back through
 * showLoding, showerr and the two showResult overloads. A send-code loading message starts a
 * 60-second countdown on the send view, and a send-failure error stops it. WeChat authorisation
 * returns as an AuthEvent on the EventBus, whose code is passed to the presenter. When the
 * presenter asks for a phone binding, BindPhoneActivity opens with request 1011, and a
 * non-cancelled result finishes this screen. Every successful path ends in finishWithLoginResult,
 * which posts a sticky LoginEvent.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.AuthEvent;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.UserBean;
import app.ui.ConfirmDialog;
import app.ui.imageloader.TaskExecutor;
import com.dallevan.framework.util.CountDownTimerUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.LoginPresenter;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.LoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tvs.cloudapi.tools.SessionIdGenerator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/*
* login
 * */
public class LoginActivity extends AppBaseActivity implements LoginView, View.OnClickListener {
    public TextView serviceAgreementView;
    public TextView privacyAgreementView;
    public Toolbar toolbar;
    public TextView sendCodeView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public Button loginButton;
    public ImageButton wechatButton;
    public LoginPresenter presenter;
    /**
     * Empty until showResult stores a token in its default branch; it is sent with every phone
     * login.
     */
    public String loginToken = "";
    public String phone = "";
    public String password = "";
    /**
     * A new timer is created for each send; it is null if no send was ever started.
     */
    public CountDownTimerUtil countDownTimer;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so authEvent receives WeChat results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        toolbar = findViewById(R.id.login_toolbar);
        sendCodeView = findViewById(R.id.tv_send);
        phoneEdit = findViewById(R.id.login_et1);
        codeEdit = findViewById(R.id.login_et2);
        loginButton = findViewById(R.id.login_bt1);
        wechatButton = findViewById(R.id.login_WeChat);
        serviceAgreementView = findViewById(R.id.login_tv66);
        privacyAgreementView = findViewById(R.id.login_tv8);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        hideSearchToolBar();
        presenter = createPresenter();
        presenter.attachView(this);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login stays disabled for codes of 3 characters or fewer: "123" disables the
                // button and "1234" enables it.
                if (StringUtil.isEmpty(codeEdit.getText().toString()) || codeEdit.getText().length() <= 3) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }
            }
        });
        sendCodeView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        serviceAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceAgreementView.getPaint().setAntiAlias(true);
        privacyAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyAgreementView.getPaint().setAntiAlias(true);
        serviceAgreementView.setOnClickListener(this);
        privacyAgreementView.setOnClickListener(this);
        // Starts disabled because the text watcher runs only after the code field changes.
        loginButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, so each action uses the phone field's current text.
        phone = phoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.tv_send:
                if (StringUtil.isNotEmpty(phone, true)) {
                    presenter.sendVerifyCode(phone);
                } else {
                    showToast("手机号码不能为空");
                }
                break;
            case R.id.login_bt1:
                password = codeEdit.getText().toString();
                // Passes the phone read above, the token stored by an earlier showResult (possibly
                // still empty), and the typed code.
                presenter.login(phone, loginToken, password);
                break;
            case R.id.login_tv66://用户协议
                startActivity(DalleVanWebViewActivity.createIntent(getActivity(),
                        "服务协议", "https://app.example/card/client/service.html"));
                break;
            case R.id.login_tv8://隐私协议
                startActivity((DalleVanWebViewActivity.createIntent(getActivity(),
                        "隐私协议", "https://app.example/card/client/privacy.html")));
                break;
            case R.id.login_WeChat:
                hideSoftInput();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state is sent with the auth request; it uses a fixed prefix plus a newly
                // generated session id each time.
                req.state = "wechat_" + SessionIdGenerator.generateNewSessionId();
                DalleVanApplication.getWxApiInstance().sendReq(req);
                break;
            default:
                break;
        }
    }

    public LoginPresenter createPresenter() {
        return new LoginPresenter(new UserModel());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is RESULT_CANCELED, so backing out of the bind screen leaves this screen
        // open.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            // Matches the request code used when showResult(String, int, int) starts
            // BindPhoneActivity.
            case 1011:
                finishWithLoginResult();
                break;

        }
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this, msg);
        // The countdown starts only when msg equals this exact text; 60000 ms with 1000 ms ticks
        // gives 60 one-second steps on the send view.
        if ("正在发送".equals(msg)) {
            countDownTimer = new CountDownTimerUtil(sendCodeView, 60000, 1000, true);
            countDownTimer.start();
        }
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String errMsg) {
        DialogUtil.hideLoading();
        ToastUtils.show(errMsg);
        //如果发生错误
        if (errMsg.contains("发送失败") && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void showResult(String token, int mEventId) {
        switch (mEventId) {
            // WX_LOGIN falls through into PHONE_LOGIN only when a user exists and isBindPhone
            // equals "1"; otherwise it returns without finishing.
            case LoginPresenter.WX_LOGIN:
                if (!UserUtil.getInstance().hasUser()) {
                    return;
                }
                UserBean userBean = UserUtil.getInstance().getUser();
                if (TextUtils.isEmpty(userBean.getIsBindPhone())) {
                    return;
                }
                if (!userBean.getIsBindPhone().equals("1")) {
                    return;
                }
            case LoginPresenter.PHONE_LOGIN:
                finishWithLoginResult();
                break;
            default:
                // Any event id other than the two login ids only stores the token for the next
                // phone login.
                loginToken = token;
                break;
        }
    }

    @Override
    public void showResult(String result, int state, int id) {
        // The id from the presenter is passed to the bind screen; its result comes back to
        // onActivityResult as request 1011.
        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 1011);
    }

    @Override
    public void showToast(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "", msg, false, 1, null);
        confirmDialog.show();
    }

    /**
     * The code comes from a pending login callback if one is registered, otherwise 0. The event is
     * posted sticky, so a subscriber that registers after this screen finishes still receives it.
     */
    public final void finishWithLoginResult() {
        LoginEvent event = new LoginEvent();
        event.setCode(LoginCallBackUtil.getInstance().hasLoginCallBack() ?
                LoginCallBackUtil.getInstance().getLoginCallBackCode() : 0);
        EventBus.getDefault().postSticky(event);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes on the toolbar's up arrow; the super call still runs afterwards.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authEvent(AuthEvent event) {
        // States -1 to -3 only hide the keyboard. State 0 with a non-empty code starts the WeChat
        // login, and any other state is ignored.
        switch (event.getState()) {
            case -3:
            case -2:
            case -1:
                hideSoftInput();
                break;
            case 0:
                if (StringUtil.isNotEmpty(event.getCode(), true)) {
                    presenter.loginWx(event.getCode());
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
        DialogUtil.hideLoading();
        // The timer is stopped and finished before being dropped, matching the error path in
        // showerr.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        // Cancels any pending task queued under the "saveUser" tag.
        TaskExecutor.getInstance().cancel("saveUser");
        // Checked first, so calling unregister on an instance that is not registered is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
