/*
 * Drives MainActivity under Robolectric to check start-up and the four-tab shell. Start-up
 * registers WeChat's refresh receiver, creates the WeChat API and caches a latitude and live
 * keywords in ConfigManager. The privacy dialog stores "1" under PRIVACY when agreed and finishes
 * the activity when refused. Tab clicks swap the visible fragment, and an expired token raises a
 * non-cancelable relogin dialog. State is shared through ConfigManager, so the privacy flag
 * written by one start decides whether a later start shows the dialog.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.UserBean;
import com.dallevan.fragment.AccountFragment;
import com.dallevan.ui.PrivacyClauseDialog;
import com.dallevan.util.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.fragment.ComplaintsFragment;
import app.fragment.HomeFragment;
import app.fragment.ServiceFragment;
import app.ui.ConfirmDialog;
import app.ui.imageloader.ConfigManager;

/** J102 app start-up and J1 the four-tab shell. */
public class MainActivityTest extends AppTest {

    @Test
    public void startUpConfiguresHttpWeChatAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the activity starts, so the home tab can get a
        // fix and write "Lat".
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "南岛欢迎你");
        // Searches every receiver registered on the application for one whose filter carries
        // WeChat's refresh action.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        // The latitude is written after start-up, so the test waits for the key to exist before it
        // compares the value.
        waitFor("home tab's fix", () -> ConfigManager.getInstance(app).getString("Lat") != null);
        assertEquals("25.5", ConfigManager.getInstance(app).getString("Lat"));
        assertTrue(DalleVanApplication.getWxApi() != null);
        // The keywords also arrive after start-up; the expected value is three keywords joined by
        // slashes.
        waitFor("keywords cached", () -> ConfigManager.getInstance(app).getString("LiveKeyWord") != null);
        assertEquals("蓝眼泪/灯塔/鱼丸", ConfigManager.getInstance(app).getString("LiveKeyWord"));
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        MainActivity main = start(MainActivity.class, new Intent());
        // findFirst().get() throws when no PrivacyClauseDialog was shown, so a missing dialog
        // fails the test here.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyClauseDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button4).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", ConfigManager.getInstance(main).getString("PRIVACY"));
        // Clearing the recorded dialogs makes the next check see only what the second start shows.
        ShadowDialog.reset();
        start(MainActivity.class, new Intent());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PrivacyClauseDialog));

        // Removing the flag restores the first-launch state, so the third start shows the dialog
        // again; its other button refuses and finishes the activity.
        ConfigManager.getInstance(main).remove("PRIVACY");
        MainActivity again = start(MainActivity.class, new Intent());
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyClauseDialog).findFirst().get()
                .findViewById(R.id.textView156).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabsSwitchAndBackAsksTwice() {
        MainActivity main = start(MainActivity.class, new Intent());
        // tabs and types are parallel arrays: after clicking tabs[i], only fragments of types[i]
        // may be visible. The loop ends on the home tab, whose label is then expected to be
        // selected.
        int[] tabs = {R.id.imageView46, R.id.imageView47, R.id.imageView48, R.id.imageView44};
        Class<?>[] types = {ServiceFragment.class, ComplaintsFragment.class, AccountFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> type = types[i];
            // allMatch is also true on an empty stream, so this holds once no fragment of another
            // type is visible.
            waitFor(type.getSimpleName(), () -> main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.isVisible()).allMatch(type::isInstance));
        }
        assertTrue(main.findViewById(R.id.textView131).isSelected());
        // One back press only shows the "press again" toast and keeps the activity open.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void expiredTokenAsksToLogInAgain() {
        UserBean user = signIn("13800000001");
        // The user is stored with the token "expired", and PRIVACY is set to "1" so no privacy
        // dialog covers the screen.
        user.setToken("expired");
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).put("USER", user);
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).putString("PRIVACY", "1");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.imageView48).performClick();
        // The relogin dialog is told apart from other ConfirmDialogs by being non-cancelable.
        waitFor("relogin dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ConfirmDialog && !shadowOf(d).isCancelable()));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog && !shadowOf(d).isCancelable()).findFirst().get();
        assertTrue(shownText(dialog.getWindow().getDecorView()).contains("token失效, 请重新登录！"));
        // The user is already cleared while the dialog is showing; only the positive button leads
        // on to LoginActivity.
        assertFalse(UserUtil.getInstance().hasUser());
        dialog.findViewById(R.id.btnAlertDialogPositive).performClick();
        nextStarted(main, LoginActivity.class);
    }
}
