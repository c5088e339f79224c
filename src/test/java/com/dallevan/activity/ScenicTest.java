package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallevan.AppTest;

import org.junit.Test;

/** Scenic areas and spots: the area list, area and spot details, the internet-famous list. */
public class ScenicTest extends AppTest {

    @Test
    public void homeMenuListsAreasAndOpensOne() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "智慧景区");
        tap(main.getWindow().getDecorView(), "智慧景区");
        Intent next = shadowOf(main).getNextStartedActivity();
        ExAreaActivity list = start(ExAreaActivity.class, next);
        waitForText(list, "石屋村景区");
        tap(list.getWindow().getDecorView(), "石屋村景区");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AreaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }
}
