/*
 * Drives the toilet screens under Robolectric: the near-toilet map with its markers, route line
 * and hand-off to a detail screen, then the detail screen's status and reviews, then the rating
 * screen reached from it. Each test starts an activity through the shared AppTest helpers, waits
 * for expected text, and then checks either the shown text or the intent the activity started. The
 * rating test chains screens by hand. It starts the rating screen from the intent the detail
 * screen started, and it hands the result back with receiveResult so the detail screen lists the
 * new review.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Toilets: the map of near toilets, a toilet's detail with status and reviews, and rating one. */
public class ToiletTest extends AppTest {

    /**
     * Opens a detail screen for the given toilet id with a fixed distance extra of 1.2km, which
     * later shows up as 距离1.2km.
     */
    static ToiletDetailActivity detail(String toiletId) {
        return start(ToiletDetailActivity.class, new Intent().putExtra("toiletId", toiletId).putExtra("toiletDistance", "1.2km"));
    }

    @Test
    public void mapShowsNearToiletsDrawsTheRouteAndOpensOne() {
        // Location and storage permissions are granted on the shadow application before the map
        // starts, so its permission checks succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        FindWcToiletActivity map = start(FindWcToiletActivity.class, new Intent());
        waitForText(map, "石屋村公厕");
        String shown = shownText(map.getWindow().getDecorView());
        assertTrue(shown, shown.contains("智慧卫生间") && shown.contains("空位6个") && shown.contains("空位4个"));
        TencentMap tm = map.mapView.getMap();
        // The three toilets loaded for the map each get a marker; the check polls until the map
        // holds all three.
        waitFor("toilet markers", () -> tm.getMarkers().size() == 3);
        // Clicking textView78 leads to one route polyline on the same map.
        map.findViewById(R.id.textView78).performClick();
        waitFor("route", () -> tm.getPolylines().size() == 1);
        map.findViewById(R.id.textView70).performClick();
        // The intent started by clicking textView70 must name the detail screen and carry toiletId
        // T3.
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(ToiletDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T3", next.getStringExtra("toiletId"));
    }

    @Test
    public void detailShowsStatusAndReviews() {
        ToiletDetailActivity toilet = detail("T1");
        waitForText(toilet, "很干净");
        String shown = shownText(toilet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("北礁湾游客中心公厕") && shown.contains("4.7分") && shown.contains("共8厕位")
                && shown.contains("，空位5个") && shown.contains("，空位4个") && shown.contains("距离1.2km"));
    }

    @Test
    public void ratingNeedsAUserThenIsPostedAndListed() {
        ToiletDetailActivity toilet = detail("T2");
        waitForText(toilet, "灯塔公厕");
        // The rating intent is kept because it is used three times: to start the rating screen, to
        // start a second one, and as the request that receiveResult answers.
        toilet.findViewById(R.id.rt_comment).performClick();
        Intent rating = shadowOf(toilet).getNextStartedActivity();
        ToiletCommentActivity rate = start(ToiletCommentActivity.class, rating);
        assertTrue(shownText(rate.getWindow().getDecorView()).contains("灯塔公厕"));
        ((ViewGroup) rate.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
        // Ticking the tag puts #干净整洁# ahead of the typed words, which is how the listed review
        // reads later.
        rate.findViewById(R.id.checkBox).performClick();
        ((EditText) rate.findViewById(R.id.editText4)).append("灯塔下很方便");
        // logged out: submitting asks for a login, after which the rating is sent
        rate.findViewById(R.id.textView98).performClick();
        // Completes the login the rating screen asked for as 13800000061; the review is then
        // listed under 游客0061, the number's last four digits.
        logIn(nextStarted(rate, LoginActivity.class), "13800000061");
        waitFor("rated", rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Result code 33 with no data is delivered to the detail screen for the rating request,
        // and the detail screen then shows the new review.
        shadowOf(toilet).receiveResult(rating, 33, null);
        waitForText(toilet, "#干净整洁#灯塔下很方便");
        assertTrue(shownText(toilet.getWindow().getDecorView()).contains("游客0061"));
        waitForText(detail("T2"), "1.3分"); // its four stars among the three scores

        // A second rating screen from the same intent, with nothing typed, must refuse to submit
        // and show the empty-content toast.
        ToiletCommentActivity empty = start(ToiletCommentActivity.class, rating);
        empty.findViewById(R.id.textView98).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        EditText typed = empty.findViewById(R.id.editText4);
        typed.setText("很干净整洁");
        // Ticking and then unticking the tag must leave the typed text exactly as it was, with
        // nothing stripped or added.
        empty.findViewById(R.id.checkBox).performClick();
        empty.findViewById(R.id.checkBox).performClick();
        assertEquals("unticking a tag keeps the typed words", "很干净整洁", typed.getText().toString());
    }
}
