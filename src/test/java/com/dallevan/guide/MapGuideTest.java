package com.dallevan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.AppTest;
import com.dallevan.activity.WisdomGuideListActivity;
import com.dallevan.guide.service.MusicService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapGuideTest extends AppTest {

    @Test
    public void guideListOpensTheAreaMapWithItsPoints() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        runService(MusicService.class);
        WisdomGuideListActivity list = start(WisdomGuideListActivity.class, new Intent());
        RecyclerView rows = list.scenicList;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        MapGuideActivity map = start(MapGuideActivity.class, next);
        waitFor("markers", () -> map.tencentMap.getMarkers().size() == 3);
        assertEquals(26.023, map.tencentMap.getMarkers().get(0).getPosition().latitude, 1e-6);
    }
}
