/*
 * Robolectric tests for the account tab reached from MainActivity, both signed in and signed out.
 * openTab starts MainActivity, switches to the AccountFragment and waits for its grid, leaving
 * main and tab set for the test. page taps a label and returns the URL the web view was started
 * with. Each test reads started intents in the order it taps, so stale intents must be drained
 * first.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.bean.UserBean;
import com.dallevan.fragment.AccountFragment;
import com.dallevan.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ui.imageloader.ConfigManager;

/** J8 the account tab "我的". */
public class AccountTabTest extends AppTest {
    /**
     * Set by openTab; every test calls openTab before it reads main or tab.
     */
    private MainActivity main;
    private View tab;

    /**
     * Runs before each test, so the stored flag is in place before openTab starts MainActivity.
     */
    @Before
    public void noPrivacyDialog() {
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).putString("PRIVACY", "1");
    }

    private void openTab() {
        main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.imageView48).performClick();
        // Waits until an AccountFragment is attached and visible, so the findFirst().get() on the
        // next line cannot come up empty.
        waitFor("account tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccountFragment && f.isVisible()));
        tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AccountFragment).findFirst().get().getView();
        // The grid fills in later than the fragment appears, and tap needs its labels to be shown.
        waitFor("grids", () -> shownText(tab).contains("停车场"));
        // Intents left in the queue would make page's peekNextStartedActivity check pass before
        // the tapped entry has started anything.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home tab's location-permission request
        }
    }

    /**
     * Waits for the tap's intent to be queued, checks it targets DalleVanWebViewActivity and
     * returns its "INTENT_URL" extra.
     */
    private String page(String label) {
        tap(tab, label);
        waitFor(label + " page", () -> shadowOf(main).peekNextStartedActivity() != null);
        return nextStarted(main, DalleVanWebViewActivity.class).getStringExtra("INTENT_URL");
    }

    @Test
    public void signedInUserSeesInfoOrdersAndServices() {
        UserBean user = signIn("13800000031");
        openTab();
        // The expected text has the nickname with the phone's last four digits ("0031" from
        // "13800000031"), then the phone.
        waitFor("user info", () -> shownText(tab).contains("游客0031\n13800000031"));
        assertEquals("https://api.tourapp.example/tyrz/static/ymt/", page("开通一码通"));
        String t = "https://app.tourapp.example/";
        assertEquals(t + "ticket/client/myOrder", page("门票"));
        assertEquals(t + "dinnercar/client/#/Order", page("移动餐车"));
        assertEquals(t + "ticket/client/HXKG/MyOrderList", page("对台轮渡"));
        assertEquals(t + "taibao/client/#/MyApply", page("台胞申请"));
        assertEquals(t + "ticket/client/commonlyUsed", page("常用乘车人"));
        // The invoice URL embeds the user's uid, so only its ending is compared.
        assertTrue(page("我的发票").endsWith("taxList-" + user.getUid() + ".html"));
        // Each row pairs a grid label with the activity its tap must start.
        Object[][] screens = {{"停车场", ParkRecordActivity.class}, {"我的收藏", MyCollectionActivity.class}, {"我的投诉", MyComplainsActivity.class}};
        for (Object[] s : screens) {
            tap(tab, (String) s[0]);
            nextStarted(main, (Class<? extends android.app.Activity>) s[1]);
        }
        // The two header icons are found by id because they carry no label to tap.
        tab.findViewById(R.id.my_iv2).performClick();
        nextStarted(main, UesrInfoActivity.class);
        tab.findViewById(R.id.my_iv1).performClick();
        nextStarted(main, MessageCenterActivity.class);
    }

    @Test
    public void withoutAUserEveryEntryAsksToLogIn() {
        openTab();
        assertTrue(shownText(tab).contains("游客"));
        for (String label : new String[] {"登录/注册", "门票", "我的收藏", "我的发票"}) {
            tap(tab, label);
            nextStarted(main, LoginActivity.class);
        }
        tab.findViewById(R.id.my_iv1).performClick();
        nextStarted(main, LoginActivity.class);
    }

    @Test
    public void expiredSessionLogsTheUserOut() {
        UserBean user = signIn("13800000032");
        openTab();
        waitFor("user info", () -> shownText(tab).contains("开通一码通"));
        // The changed token is written back under "USER" so the next request from the tab carries
        // it and is turned down.
        user.setToken("expired");
        ConfigManager.getInstance(main).put("USER", user);
        tap(tab, "开通一码通");
        // A turned-down request clears the stored user and the tab falls back to the guest header.
        waitFor("logged out", () -> shownText(tab).contains("登录/注册"));
        assertFalse(UserUtil.getInstance().hasUser());
        assertTrue(shownText(tab).contains("游客\n绑定手机号"));
    }
}
