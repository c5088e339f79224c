package com.dallevan.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallevan.AppTest;
import com.dallevan.R;

import org.junit.Test;

import app.fragment.ServiceFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void homeTabShowsTheFeedAndTabsSwitch() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "金沙滩");
        main.findViewById(R.id.llBottomTabTab1).performClick();
        waitFor("services tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ServiceFragment && f.isVisible()));
        assertTrue(shownText(main.getWindow().getDecorView()).contains("智慧景区"));
    }
}
