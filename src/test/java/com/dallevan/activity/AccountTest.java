/*
 * Robolectric tests for sign-in and the profile: SMS login, WeChat login with phone binding,
 * renaming, sex, avatar, phone change and logout. Each test drives the screens by typing into
 * fields and clicking ids, then checks the stored user and the intents or results the screens
 * produced. SMS codes come from the test backend for the phone that asked, so each flow must send
 * the code before it submits.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.UserBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;


public class AccountTest extends AppTest {

    /**
     * Casts the view to EditText, so the id must name an EditText on the activity's layout.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginStoresTheUserAndAnswersTheCaller() {
        // Set before the login so the sticky LoginEvent posted after success carries 7, as checked
        // at the end.
        LoginCallBackUtil.getInstance().setLoginCallBackCode(7);
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_et1, "13800000001");
        login.findViewById(R.id.tv_send).performClick();
        // loginToken stays empty until the send-code request is answered, and the login needs it.
        waitFor("sms code", () -> !login.loginToken.isEmpty());
        type(login, R.id.login_et2, backend.smsCode("13800000001"));
        login.findViewById(R.id.login_bt1).performClick();
        // The activity finishing marks the login as done.
        waitFor("login", login::isFinishing);
        assertEquals("13800000001", UserUtil.getInstance().getUser().getPhone());
        assertFalse(UserUtil.getInstance().getUser().getToken().isEmpty());
        assertEquals(7, EventBus.getDefault().getStickyEvent(LoginEvent.class).getCode());
    }

    @Test
    public void loginChecksPhoneAndCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Sending with an empty phone field is stopped by a dialog.
        login.findViewById(R.id.tv_send).performClick();
        confirm("手机号码不能为空");
        type(login, R.id.login_et2, "123");
        // A code alone does not enable the login button while the phone field is empty.
        assertFalse(login.findViewById(R.id.login_bt1).isEnabled());
        type(login, R.id.login_et1, "13800000002");
        login.findViewById(R.id.tv_send).performClick();
        waitFor("sms code", () -> !login.loginToken.isEmpty());
        // A code with a letter appended can never match, so the login must fail with a toast and
        // store no user.
        type(login, R.id.login_et2, "000000x");
        login.findViewById(R.id.login_bt1).performClick();
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.getInstance().hasUser());
    }

    @Test
    public void wechatLoginBindsThePhone() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_WeChat).performClick();
        // The request to WeChat fails in the test environment and the app logs it, which proves
        // the button sent one.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // WeChat's answer arrives at its callback screen
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        entry.onResp(resp);
        waitFor("bind phone screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The bind screen receives the new user's id in its "id" extra.
        assertEquals(UserUtil.getInstance().getUser().getId(), bindIntent.getIntExtra("id", 0));

        BindPhoneActivity bind = start(BindPhoneActivity.class, bindIntent);
        type(bind, R.id.login_et1, "13800000003");
        bind.findViewById(R.id.tv_send).performClick();
        // Waits for the code to be issued and for the progress dialog to close before typing.
        waitFor("sms", () -> backend.smsCode("13800000003") != null && !DialogUtil.isShowing());
        // Appending "9" makes the code wrong on purpose, so the first submit must fail.
        type(bind, R.id.login_et2, backend.smsCode("13800000003") + "9");
        bind.findViewById(R.id.login_bt1).performClick();
        waitForToast("验证码错误");
        type(bind, R.id.login_et2, backend.smsCode("13800000003"));
        bind.findViewById(R.id.login_bt1).performClick();
        confirm("绑定手机号成功！");
        // Result code 1011 is what the bind screen sets on success.
        assertEquals(1011, shadowOf(bind).getResultCode());
        assertEquals("13800000003", UserUtil.getInstance().getUser().getPhone());
        // Feeding 1011 back into the login screen makes it finish and post its LoginEvent.
        shadowOf(login).receiveResult(bindIntent, 1011, null);
        assertTrue(login.isFinishing());
        assertEquals(0, EventBus.getDefault().getStickyEvent(LoginEvent.class).getCode());
    }

    @Test
    public void profileShowsTheUserAndRenames() {
        UserBean user = signIn("13800000004");
        UesrInfoActivity info = start(UesrInfoActivity.class, new Intent());
        // The nickname is filled from the stored user at once, while the phone arrives later.
        assertEquals(user.getNickName(), ((EditText) info.findViewById(R.id.textView25)).getText().toString());
        waitForText(info, "13800000004");
        type(info, R.id.textView25, "海边的风");
        ((EditText) info.findViewById(R.id.textView25)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("更新成功");
        // After the update the app fetches the user again, so the stored nickname changes only
        // after that fetch.
        waitFor("refetched user", () -> "海边的风".equals(UserUtil.getInstance().getUser().getNickName()));
        info.findViewById(R.id.ui_rb2).performClick();
        // Choosing ui_rb2 stores sex as "2".
        waitFor("sex", () -> "2".equals(UserUtil.getInstance().getUser().getSex()));
    }

    @Test
    public void profileWithAnExpiredTokenAsksToLogInAgain() {
        signIn("13800000008");
        backend.login("13800000008"); // signed in elsewhere: the stored token is no longer good
        UesrInfoActivity info = start(UesrInfoActivity.class, new Intent());
        type(info, R.id.textView25, "新名字");
        ((EditText) info.findViewById(R.id.textView25)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A rejected token shows this dialog, then the stored user is cleared and LoginActivity is
        // started.
        confirm("token失效, 请重新登录！");
        assertFalse(UserUtil.getInstance().hasUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileLinksAndLogout() {
        signIn("13800000005");
        UesrInfoActivity info = start(UesrInfoActivity.class, new Intent());
        info.findViewById(R.id.textView31).performClick();
        assertEquals(MyCarActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.textView26).performClick();
        assertEquals(ChangePhoneActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.textView30).performClick();
        waitFor("invoice page", () -> shadowOf(info).peekNextStartedActivity() != null);
        // The invoice-title page URL carries "titleList-" in its path.
        assertTrue(shadowOf(info).getNextStartedActivity().getStringExtra("INTENT_URL").contains("titleList-"));
        info.findViewById(R.id.textView236).performClick();
        // Logout needs this confirmation before the user is cleared and the screen finishes.
        confirm("确认要注销登录吗？");
        waitFor("logout", info::isFinishing);
        assertFalse(UserUtil.getInstance().hasUser());
    }

    @Test
    public void avatarIsReplacedFromTheAlbum() throws Exception {
        signIn("13800000007");
        UesrInfoActivity info = start(UesrInfoActivity.class, new Intent());
        info.findViewById(R.id.imageView9).performClick();
        // The preview is started from the intent the avatar click produced.
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, shadowOf(info).getNextStartedActivity());
        preview.findViewById(R.id.tv_update).performClick();
        Intent menu = shadowOf(preview).getNextStartedActivityForResult().intent;
        // Permissions are granted before the menu answers so the album can open without asking.
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Menu item 1 leads to the album picker started for result.
        shadowOf(preview).receiveResult(menu, Activity.RESULT_OK, new Intent().putExtra("RESULT_ITEM_ID", 1));
        Intent album = shadowOf(preview).getNextStartedActivityForResult().intent;
        // A 40 by 30 red PNG in the cache dir stands for the picked photo; its path goes back
        // under "select_result".
        File photo = new File(preview.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(preview).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        waitFor("avatar updated", preview::isFinishing);
        waitForToast("头像更新成功");
        // The profile is fetched again after the upload, and the new photo URL contains
        // "/files/ptdt".
        waitFor("profile refetched", () -> UserUtil.getInstance().getUser().getPhotoUrl().contains("/files/ptdt"));
    }

    @Test
    public void changePhoneChecksTheCodeAndUpdatesTheProfile() {
        signIn("13800000006");
        // The profile screen is started first so its phone text can be checked after the change.
        UesrInfoActivity info = start(UesrInfoActivity.class, new Intent());
        ChangePhoneActivity change = start(ChangePhoneActivity.class, new Intent());
        waitForText(change, "13800000006");
        type(change, R.id.cp_et1, "13900000006");
        change.findViewById(R.id.tv_send).performClick();
        // token fills in once the code for the new phone has been sent.
        waitFor("code", () -> !change.token.isEmpty());
        type(change, R.id.cp_et2, "999999x");
        change.findViewById(R.id.bt_sumbit).performClick();
        waitForToast("验证码错误");
        type(change, R.id.cp_et2, backend.smsCode("13900000006"));
        change.findViewById(R.id.bt_sumbit).performClick();
        confirm("修改绑定手机号成功！");
        assertTrue(change.isFinishing());
        waitForText(info, "13900000006");
    }
}
