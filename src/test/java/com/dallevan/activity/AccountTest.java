package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.bean.LoginEvent;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class AccountTest extends AppTest {

    @Test
    public void smsLoginStoresTheUserAndAnswersTheCaller() {
        LoginCallBackUtil.getInstance().setLoginCallBackCode(7);
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_et1)).setText("13800000001");
        login.findViewById(R.id.tv_send).performClick();
        waitFor("sms code", () -> backend.smsCode("13800000001") != null && !login.loginToken.isEmpty());
        ((EditText) login.findViewById(R.id.login_et2)).setText(backend.smsCode("13800000001"));
        login.findViewById(R.id.login_bt1).performClick();
        waitFor("login", login::isFinishing);
        assertEquals("13800000001", UserUtil.getInstance().getUser().getPhone());
        assertTrue(UserUtil.getInstance().getUser().getToken().length() > 0);
        assertEquals(7, EventBus.getDefault().getStickyEvent(LoginEvent.class).getCode());
    }

    @Test
    public void probeWx() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_WeChat).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) System.out.println("LOG " + l.tag + " " + l.msg);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        System.out.println("NEXT " + shadowOf(login).getNextStartedActivity());
    }
}
