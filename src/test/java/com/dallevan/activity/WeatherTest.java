/*
 * Checks the weather detail screen against the data it loads: the warning level, the two marquee
 * rows, the wind and humidity line, the coastal gust notice, today's and tomorrow's forecast rows,
 * and the place name.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.ui.MarqueeConfigView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Weather detail: the forecast, the warning and the marquee. */
public class WeatherTest extends AppTest {

    @Test
    public void showsForecastWarningAndMarquee() {
        // Location permissions are granted before the screen starts, so its location lookup is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        WeatherDetailActivity weather = start(WeatherDetailActivity.class, new Intent());
        waitForText(weather, "黄色警告");
        // the marquee flips through its rows: all of them are there, one shown at a time
        ViewFlipper rows = ((MarqueeConfigView) weather.findViewById(R.id.mf_top)).marqueeTextView.flipper;
        // The rows are read from the flipper's children, not from shownText, once the flipper
        // holds both.
        waitFor("marquee", () -> rows.getChildCount() == 2);
        assertEquals("今晚北礁湾有望出现蓝眼泪", ((TextView) rows.getChildAt(0)).getText().toString());
        String shown = shownText(weather.getWindow().getDecorView());
        assertTrue(shown, shown.contains("东南风3级 | 湿度78%") && shown.contains("沿海阵风7级，请注意出海安全")
                && shown.contains("多云转阵雨\n29/23℃") && shown.contains("平潭·潭城镇"));
        // Tomorrow is the device clock plus 86400000 ms, one day, formatted MM/dd. So a run late
        // on a month's last day expects the next month's first day after the 明天 label and a
        // newline.
        String tomorrow = new SimpleDateFormat("MM/dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertTrue(shown, shown.contains("明天\n" + tomorrow));
    }
}
