/*
 * Robolectric tests for the activity calendar opened from the home screen and for the activity
 * detail screen. They check the date ranges and status tabs in the list, the intents that carry an
 * activity "ID", and that a collect survives reopening the detail or asks for login when no user
 * is signed in.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.dallevan.AppTest;
import com.dallevan.R;

import org.junit.Test;

/** The activity calendar (today, notices by status) and the activity detail. */
public class ActivityCalendarTest extends AppTest {

    @Test
    public void calendarShowsTodayAndActivitiesByStatus() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "智慧景区");
        main.findViewById(R.id.tvSeeAllActice).performClick();
        ActiceCalendarActivity calendar = start(ActiceCalendarActivity.class, shadowOf(main).getNextStartedActivity());
        waitForText(calendar, "渔村开海节");
        waitForText(calendar, "石屋村手作市集");
        // Matches a range of two dates, each as a four-digit year, two-digit month and two-digit
        // day joined by dots; (?s) lets .* cross line breaks.
        assertTrue(shownText(calendar.calendarList).matches("(?s).*\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d.*"));
        // nameText holds today's activity, the one today_layout opens below.
        assertEquals("蓝眼泪观赏夜", calendar.nameText.getText().toString());
        ((RadioButton) calendar.findViewById(R.id.routeTextView2)).setChecked(true);
        waitForText(calendar, "沙滩音乐会");
        assertFalse(shownText(calendar.calendarList).contains("渔村开海节"));
        tap(calendar.calendarList, "沙滩音乐会");
        // The tapped row passes its activity id in the "ID" extra.
        assertEquals(203, shadowOf(calendar).getNextStartedActivity().getIntExtra("ID", 0));
        calendar.findViewById(R.id.today_layout).performClick();
        Intent today = shadowOf(calendar).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), today.getComponent().getClassName());
        assertEquals(201, today.getIntExtra("ID", 0));
    }

    @Test
    public void activityDetailShowsTheEventAndKeepsItsCollect() {
        signIn("13800000041");
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, new Intent().putExtra("ID", 202));
        waitForText(detail, "渔村开海节");
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("地点：渔村码头"));
        detail.findViewById(R.id.imageView54).performClick();
        waitFor("collected", () -> ScenicTest.icon(detail, R.id.imageView54) == R.mipmap.icon_collect_selected);
        // A fresh screen for the same id must show the collected icon again, so the state is read
        // back from the backend and not kept by the first screen.
        ActivityDetailActivity again = start(ActivityDetailActivity.class, new Intent().putExtra("ID", 202));
        waitFor("still collected", () -> ScenicTest.icon(again, R.id.imageView54) == R.mipmap.icon_collect_selected);
    }

    @Test
    public void activityDetailAsksForLoginToCollect() {
        // No user is signed in here, so collecting starts LoginActivity.
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, new Intent().putExtra("ID", 202));
        waitForText(detail, "渔村开海节");
        detail.findViewById(R.id.imageView54).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
