/*
 * Robolectric tests of the complaints tab inside MainActivity. openTab runs before each test: it
 * stores the PRIVACY flag, grants location, starts MainActivity, switches to the tab, and keeps
 * the ComplaintsFragment's root view in tab for the tests to read and tap. One test checks the
 * backend rankings and the average finish time; the other checks that complaining and viewing
 * one's complaints go through login, after which the account tab shows the signed-in user.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.fragment.AccountFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.fragment.ComplaintsFragment;
import app.ui.imageloader.ConfigManager;

/** J5 the complaints tab. */
public class ComplaintsTabTest extends AppTest {
    private MainActivity main;
    private View tab;

    @Before
    public void openTab() {
        // The flag is written before MainActivity starts, so the activity reads it at start-up.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).putString("PRIVACY", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        main = start(MainActivity.class, new Intent());
        // imageView47 switches to the complaints tab; the wait confirms a visible
        // ComplaintsFragment before its view is taken.
        main.findViewById(R.id.imageView47).performClick();
        waitFor("complaints tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ComplaintsFragment && f.isVisible()));
        // get() would throw if no ComplaintsFragment existed, which the wait just before rules
        // out.
        tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ComplaintsFragment).findFirst().get().getView();
    }

    @Test
    public void showsRankingsTimeAndTown() {
        waitFor("rankings, time and town", () -> shownText(tab).contains("3.东沙滩") && shownText(tab).contains("平潭·潭城镇")
                && shownText(tab).contains("办结时间"));
        String shown = shownText(tab);
        // Rankings are shown as numbered lines in backend order, one per line.
        assertTrue(shown, shown.contains("1.北礁湾\n2.石屋村\n3.东沙滩") && shown.contains("1.服务质量\n2.价格欺诈"));
        assertTrue(shown, shown.contains("近7天平均办结时间：10小时40分钟"));
        tap(tab, "更多");
        nextStarted(main, MoreComplaintsActivity.class);
    }

    @Test
    public void complainingNeedsALogin() {
        // The test visits the imageView48 tab, which the end of this test shows holds
        // AccountFragment, and then returns to the complaints tab before tapping.
        main.findViewById(R.id.imageView48).performClick();
        main.findViewById(R.id.imageView47).performClick();
        tap(tab, "我要投诉");
        // The main activity starts the login screen; after logIn it goes on to start the complaint
        // form.
        logIn(nextStarted(main, LoginActivity.class), "13800000021");
        // The form is started only after the login completes, so the test waits until an intent is
        // queued before checking its class.
        waitFor("complaint form after login", () -> shadowOf(main).peekNextStartedActivity() != null);
        nextStarted(main, IwantComplaintActivity.class);
        tap(tab, "我的投诉");
        nextStarted(main, MyComplainsActivity.class);
        main.findViewById(R.id.imageView48).performClick();
        View account = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AccountFragment).findFirst().get().getView();
        // The account tab shows the signed-in name and phone on consecutive lines.
        waitFor("account tab signed in", () -> shownText(account).contains("游客0021\n13800000021"));
    }
}
