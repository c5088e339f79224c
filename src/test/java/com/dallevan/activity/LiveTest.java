package com.dallevan.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallevan.AppTest;

import org.junit.Test;

public class LiveTest extends AppTest {

    @Test
    public void liveHubShowsFeaturedLives() {
        LiveThemeActivity hub = start(LiveThemeActivity.class, new Intent());
        waitForText(hub, "北礁灯塔实时直播");
        String shown = shownText(hub.getWindow().getDecorView());
        System.out.println("SHOWN:\n" + shown);
        assertTrue(shown.contains("蓝眼泪爆发回放"));
    }
}
