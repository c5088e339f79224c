/*
 * Covers the guide screens of one area: the area list, the area map with its point and toilet
 * markers, point detail, notices, route list, route map, route start, walking route and area
 * overview. It also covers the MusicService that plays their audio. Before each test, permissions
 * are granted and MusicService is started through runService. Its reference is kept in music so
 * tests can ask whether it plays, and so stopMusic can stop it after each test. Audio only plays
 * for URLs registered with ShadowMediaPlayer through playable before playback is triggered.
 * Screens are chained by starting each one from the intent the previous one started.
 */
package com.dallevan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.activity.WisdomGuideListActivity;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.bean.GuideMarkerBean;
import com.dallevan.guide.service.MusicService;
import com.dallevan.ui.MapGuideAudioView;
import com.dallevan.ui.MapRouteStartView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MapGuideTest extends AppTest {
    /**
     * The area id passed as SCENIC_ID; an id of 0 is used for the unknown-area case.
     */
    static final String AREA = "13589711996578764056";
    /**
     * The service instance that the screens bind to; tests poll its isPlaying.
     */
    MusicService music;

    @Before
    public void grantAndRunMusic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        music = runService(MusicService.class);
    }

    static void playable(String file) {
        // Registers the file under the server's files path with a duration of 60000 ms and no
        // preparation delay; the 60000 ms show as 01:00 on screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://app.example/card/client/files/" + file), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static Intent guide(String... menu) {
        // MENU lists the marker kinds the map offers as tabs, such as 景点 for points and 卫生间 for
        // toilets.
        return new Intent().putExtra("SCENIC_ID", AREA).putExtra("NAME", "北礁湾导览").putExtra("MENU", menu);
    }

    /** The area's map with the card of one of its spots open, as a tap on the spot's info window does. */
    static MapGuideActivity openPoint(int index, String name) {
        MapGuideActivity map = start(MapGuideActivity.class, guide("景点", "卫生间"));
        // The area has three points, and clicking the info window of marker index opens that
        // point's card.
        waitFor("points", () -> map.tencentMap.getMarkers().size() == 3);
        map.tencentMap.clickInfoWindow(map.tencentMap.getMarkers().get(index));
        waitForText(map, name);
        return map;
    }

    @After
    public void stopMusic() {
        music.stopPlayback(); // and with it the service's progress timer thread
    }

    @Test
    public void guideListOpensTheAreaMapWithItsPoints() {
        WisdomGuideListActivity list = start(WisdomGuideListActivity.class, new Intent());
        // Tapping an area in the list starts the map with that area's NAME.
        tap(list.scenicList, "仙人井景区");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("仙人井景区", next.getStringExtra("NAME"));
        MapGuideActivity map = start(MapGuideActivity.class, next);
        waitFor("markers", () -> map.tencentMap.getMarkers().size() == 3);
        // The first marker sits at latitude 26.023, within a tolerance of 1e-6.
        assertEquals(26.023, map.tencentMap.getMarkers().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void guideMapShowsAPointPlaysItsAudioAndSwitchesKinds() {
        MapGuideActivity map = openPoint(0, "北礁灯塔");
        assertTrue(shownText(map.goToLocalView).contains("距您"));
        playable("spot11.wav");
        // iv_fun starts playback, and the same view pauses it again.
        map.findViewById(R.id.iv_fun).performClick();
        waitFor("playing", music::isPlaying);
        waitForText(map, "正在播放北礁灯塔");
        map.findViewById(R.id.iv_fun).performClick();
        assertFalse(music.isPlaying());
        // Switching to the toilet tab replaces the three point markers with two toilet markers.
        tap(map.menuRecycler, "卫生间");
        waitFor("toilets", () -> map.tencentMap.getMarkers().size() == 2);
    }

    @Test
    public void pointDetailPlaysItsAudioThroughTheMusicService() {
        MapGuideActivity map = openPoint(0, "北礁灯塔");
        // v_click opens the point's detail screen; the file is registered before the detail
        // starts, because opening it starts playback without a click.
        map.findViewById(R.id.v_click).performClick();
        playable("spot11.wav");
        MapGuideDetailActivity detail = start(MapGuideDetailActivity.class, shadowOf(map).getNextStartedActivity());
        waitFor("playing", music::isPlaying);
        waitForText(detail, "01:00");
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("百年灯塔，看海上日落"));
        detail.findViewById(R.id.iv_fun).performClick();
        assertFalse(music.isPlaying());
        // fl_bottom hands the shown point to the walking screen as the GuideMarkerBean extra.
        detail.findViewById(R.id.fl_bottom).performClick();
        Intent walk = shadowOf(detail).getNextStartedActivity();
        assertEquals("北礁灯塔", ((GuideMarkerBean) walk.getSerializableExtra("GuideMarkerBean")).getName());
    }

    @Test
    public void noticesShowTheTipUntilDismissed() {
        MapGuideActivity map = start(MapGuideActivity.class, guide("景点"));
        // roundFrameLayout3 opens the notices screen, and tvknow closes it.
        map.findViewById(R.id.roundFrameLayout3).performClick();
        MapGuideMsgActivity msg = start(MapGuideMsgActivity.class, shadowOf(map).getNextStartedActivity());
        waitForText(msg, "请留意景区通知公告");
        msg.findViewById(R.id.tvknow).performClick();
        assertTrue(msg.isFinishing());
    }

    @Test
    public void routeListShowsTheAreaRoutes() {
        MapGuideActivity map = start(MapGuideActivity.class, guide("景点"));
        // The click on imageView2 is made only after map.inScenic turns true.
        waitFor("area detail", () -> map.inScenic);
        map.findViewById(R.id.imageView2).performClick();
        MapGuideRouteListActivity list = start(MapGuideRouteListActivity.class, shadowOf(map).getNextStartedActivity());
        waitForText(list, "灯塔环线");
        assertTrue(shownText(list.getWindow().getDecorView()).contains("3个景点"));
        tap(list.getWindow().getDecorView(), "灯塔环线");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MapGuideRouteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("inside", false));
    }

    static Intent route() {
        // inside=true marks the visitor as being in the area, which the route map's start button
        // relies on.
        return new Intent().putExtra("SCENIC_ID", AREA).putExtra("inside", true);
    }

    @Test
    public void routeMapDrawsTheRouteWithItsCards() {
        MapGuideRouteActivity route = start(MapGuideRouteActivity.class, route());
        waitForText(route, "灯塔环线");
        // Three stop markers and one polyline are drawn for the first route.
        assertEquals(3, route.tencentMap.getMarkers().size());
        assertEquals(1, route.tencentMap.getPolylines().size());
        route.findViewById(R.id.rt_start).performClick();
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(MapGuideRouteStartActivity.class.getName(), next.getComponent().getClassName());
        waitForText(route, "礁石慢行线");
        ArrayList<View> found = new ArrayList<>();
        // The second route's card is found through its name text, and its own rt_start is clicked
        // inside the text's parent.
        route.getWindow().getDecorView().findViewsWithText(found, "礁石慢行线", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.rt_start).performClick();
        Intent second = shadowOf(route).getNextStartedActivity();
        assertEquals("礁石慢行线", ((GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean) second.getSerializableExtra("data")).getName());
    }

    @Test
    public void routeStartShowsItsStopsAndPlaysOne() {
        MapGuideRouteActivity route = start(MapGuideRouteActivity.class, route());
        waitForText(route, "灯塔环线");
        route.findViewById(R.id.rt_start).performClick();
        playable("spot11.wav");
        // The controller is kept so that the screen can be taken through pause, stop and destroy
        // at the end.
        ActivityController<MapGuideRouteStartActivity> screen = Robolectric.buildActivity(MapGuideRouteStartActivity.class, shadowOf(route).getNextStartedActivity()).setup();
        MapGuideRouteStartActivity start = screen.get();
        waitForText(start, "北礁灯塔");
        waitForText(start, "百年灯塔，看海上日落");
        ArrayList<View> found = new ArrayList<>();
        start.getWindow().getDecorView().findViewsWithText(found, "北礁灯塔", View.FIND_VIEWS_WITH_TEXT);
        // Walks up the parents from the name text to the MapRouteStartView card that holds this
        // stop's play button.
        View card = found.get(0);
        while (!(card instanceof MapRouteStartView)) card = (View) card.getParent();
        card.findViewById(R.id.iv_fun).performClick();
        waitFor("playing", music::isPlaying);
        waitForText(start, "正在播放北礁灯塔");
        // Destroying the screen must release exactly one bound service connection, its own.
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
        screen.pause().stop().destroy();
        assertEquals(bound - 1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void walkDrawsTheRouteFromTheCurrentPosition() {
        MapGuideActivity map = openPoint(0, "北礁灯塔");
        tap(map.goToLocalView, "去这里");
        MapGuideRouteWalkActivity walk = start(MapGuideRouteWalkActivity.class, shadowOf(map).getNextStartedActivity());
        waitForText(walk, "步行");
        List<LatLng> line = walk.tencentMap.getPolylines().get(0).getPoints();
        // The walking line starts at the current position 25.50, 119.79 and ends at the point's
        // latitude 26.023.
        assertEquals(new LatLng(25.50, 119.79), line.get(0));
        assertEquals(26.023, line.get(line.size() - 1).latitude, 1e-6);
    }

    @Test
    public void overviewShowsTheAreaAndOffersItsPhone() {
        MapGuideActivity map = start(MapGuideActivity.class, guide("景点"));
        // roundFrameLayout4 opens the area overview; its audio file is registered before the
        // overview starts.
        map.findViewById(R.id.roundFrameLayout4).performClick();
        playable("area1.wav");
        MapGuideSurveyActivity survey = start(MapGuideSurveyActivity.class, shadowOf(map).getNextStartedActivity());
        waitForText(survey, "门票:60");
        String shown = shownText(survey.getWindow().getDecorView());
        assertTrue(shown, shown.contains("北礁湾导览") && shown.contains("08:00-18:00") && shown.contains("0591-8800000"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        survey.findViewById(R.id.tv_phone).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shownText(confirm.getWindow().getDecorView()).contains("确认拨打0591-8800000吗？"));
        // The positive button is looked up by its id in app.res.ViewIds.
        confirm.findViewById(app.res.ViewIds.btnAlertDialogPositive).performClick();
        // The hyphen is dropped: 0591-8800000 becomes tel:05918800000.
        assertEquals("tel:05918800000", shadowOf(survey).getNextStartedActivity().getDataString());
    }

    @Test
    public void musicServiceAnswersItsActionAndReportsPlayPauseAndEnd() {
        // An implicit intent with action MusicService, limited to this package, must resolve to
        // MusicService.
        Intent bind = new Intent("MusicService").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MusicService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveService(bind, 0).serviceInfo.name);
        playable("area1.wav");
        ActivityController<MapGuideSurveyActivity> screen = Robolectric.buildActivity(MapGuideSurveyActivity.class, new Intent().putExtra("SCENIC_ID", AREA)).setup();
        MapGuideSurveyActivity survey = screen.get();
        waitForText(survey, "01:00");
        View play = survey.findViewById(R.id.iv_fun);
        play.performClick();
        // The audio view's status and the service move together: PLAYING, then PAUSE, then STOP
        // after the end.
        waitFor("playing", () -> survey.audioView.status == MapGuideAudioView.PLAYING && music.isPlaying());
        play.performClick();
        waitFor("paused", () -> survey.audioView.status == MapGuideAudioView.PAUSE && !music.isPlaying());
        play.performClick();
        // Idling the looper for 61 s moves past the 60 s duration, so playback ends by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("ended", () -> survey.audioView.status == MapGuideAudioView.STOP && !music.isPlaying());
        screen.pause().stop().destroy();
        // After destroy, no bound service connection is left at all.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void leavingBeforeTheLocationFixIsSafe() {
        ActivityController<MapGuideActivity> screen = Robolectric.buildActivity(MapGuideActivity.class, guide("景点")).setup();
        // Asks for a location fix and destroys the screen at once; idling afterwards runs any
        // pending callbacks, and the check passes if none of them throws.
        screen.get().getLocation();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedLocationFixClosesTheLoading() {
        // The property is set only for this start, and finally clears it so other tests get a
        // normal fix.
        System.setProperty("location.error", "4");
        try {
            start(MapGuideActivity.class, guide("景点"));
            waitFor("loading closed", () -> !DialogUtil.isShowing());
        } finally {
            System.clearProperty("location.error");
        }
    }

    @Test
    public void unknownAreaShowsTheServiceAnswer() {
        // SCENIC_ID 0 gets the service's 景区不存在 answer as a toast.
        start(MapGuideActivity.class, new Intent().putExtra("SCENIC_ID", "0").putExtra("MENU", new String[] {"景点"}));
        waitFor("toast", () -> "景区不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pointsWithoutIntroOrAudioAreShownAsSuch() {
        MapGuideActivity map = openPoint(1, "观海平台");
        map.findViewById(R.id.v_click).performClick();
        MapGuideDetailActivity detail = start(MapGuideDetailActivity.class, shadowOf(map).getNextStartedActivity());
        // A point without audio hides the audio view but still shows its text.
        assertEquals(View.GONE, detail.audioView.getVisibility());
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("俯瞰整片海湾"));
        tap(map.menuRecycler, "卫生间");
        waitFor("toilets", () -> map.tencentMap.getMarkers().size() == 2);
        map.tencentMap.clickInfoWindow(map.tencentMap.getMarkers().get(0));
        waitForText(map, "北礁湾游客中心公厕");
        map.findViewById(R.id.v_click).performClick();
        // A toilet with no further intro answers v_click with a toast.
        assertEquals("暂无更多介绍", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goingAndLocatingNeedTheVisitorInsideTheArea() {
        // The point is built by hand with an empty url, and the detail is started directly without
        // the map, so the visitor counts as outside the area.
        GuideMarkerBean poi = new GuideMarkerBean();
        poi.setName("观海平台");
        poi.setDetail("俯瞰整片海湾");
        poi.setUrl("");
        MapGuideDetailActivity detail = start(MapGuideDetailActivity.class, new Intent().putExtra("GuideDetail", poi));
        detail.findViewById(R.id.fl_bottom).performClick();
        assertEquals("景区内才可以使用此功能哦", ShadowToast.getTextOfLatestToast());
        // Outside the area, fl_bottom only shows the toast and starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        MapGuideRouteActivity route = start(MapGuideRouteActivity.class, new Intent().putExtra("SCENIC_ID", AREA));
        // Earlier toasts are cleared, so the check that follows reads the route screen's own
        // toast, not the identical one from before.
        ShadowToast.reset();
        route.findViewById(R.id.fwt_local_iv).performClick();
        assertEquals("景区内才可以使用此功能哦", ShadowToast.getTextOfLatestToast());
    }
}
