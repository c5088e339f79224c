/*
 * Exercises the scenic screens: the home menu into the area list, the area detail with its
 * collect, services, voice tour and nearby links, the famous-spots list, and the spot detail. A
 * MusicService is started before every test and kept in music, so the voice-tour checks can ask it
 * whether it is playing. The shared helpers icon and area are also used by other test classes.
 * icon reads which resource an image was created from, and area starts an area detail and returns
 * it only once the area's name is shown.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.guide.MapGuideActivity;
import com.dallevan.guide.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Scenic areas and spots: the area list, area and spot details, the internet-famous list. */
public class ScenicTest extends AppTest {

    /**
     * Set afresh by runMusic before each test. The voice-tour tests poll isPlaying on it.
     */
    MusicService music;

    @Before
    public void runMusic() {
        music = runService(MusicService.class);
    }

    @Test
    public void homeMenuListsAreasAndOpensOne() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "智慧景区");
        // Tapping the 智慧景区 label on the home screen starts the area list, which is then started
        // from that Intent.
        tap(main.getWindow().getDecorView(), "智慧景区");
        Intent next = shadowOf(main).getNextStartedActivity();
        ExAreaActivity list = start(ExAreaActivity.class, next);
        waitForText(list, "石屋村景区");
        tap(list.getWindow().getDecorView(), "石屋村景区");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AreaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Each area row passes its id as an int extra.
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    static int icon(Activity screen, int id) {
        android.graphics.drawable.Drawable drawable = ((ImageView) screen.findViewById(id)).getDrawable();
        // Gives 0 while the image has no drawable, so a comparison with a resource id is simply
        // false instead of throwing.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    static AreaDetailActivity area(int id, String name) {
        AreaDetailActivity area = start(AreaDetailActivity.class, new Intent().putExtra("id", id));
        waitForText(area, name);
        return area;
    }

    @Test
    public void areaDetailShowsTheAreaAndKeepsItsCollect() {
        signIn("13800000011");
        AreaDetailActivity area = area(1, "北礁湾景区");
        waitForText(area, "多云 26℃");
        assertTrue(shownText(area.getWindow().getDecorView()).contains("礁石、灯塔与蓝眼泪的海湾"));
        area.findViewById(R.id.imageView84).performClick();
        // Areas draw icon_collect_selected when collected, while spot details use
        // icon_my_collect2.
        waitFor("collected", () -> icon(area, R.id.imageView84) == R.mipmap.icon_collect_selected);
        AreaDetailActivity again = area(1, "北礁湾景区");
        waitFor("still collected", () -> icon(again, R.id.imageView84) == R.mipmap.icon_collect_selected);
    }

    @Test
    public void areaServicesOpenTheGuideAndParkingAtTheArea() {
        AreaDetailActivity area = area(1, "北礁湾景区");
        tap(area.getWindow().getDecorView(), "智慧导览");
        Intent guide = shadowOf(area).getNextStartedActivity();
        assertEquals(MapGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is keyed by this String extra, not by the area's int id.
        assertEquals("13589711996578764056", guide.getStringExtra("SCENIC_ID"));
        // The menu labels and their order are checked exactly.
        assertArrayEquals(new String[] {"景点", "餐饮", "卫生间", "停车场"}, guide.getStringArrayExtra("MENU"));
        waitForText(area, "海风海鲜大排档"); // the nearby food page
        // On the food page, the see-all link opens the food list for this area. It passes the area
        // id and the coordinates as Strings, which are joined into one string to compare.
        area.peripheralRecommendView.findViewById(R.id.textView10).performClick();
        Intent food = shadowOf(area).getNextStartedActivity();
        assertEquals(FoodRecommendActivity.class.getName(), food.getComponent().getClassName());
        assertEquals("1 26.02 119.93", food.getStringExtra("scenicId") + " " + food.getStringExtra("lat") + " " + food.getStringExtra("lng"));
        tap(area.getWindow().getDecorView(), "停车场");
        // The parking map and then its list are each started from the previous screen's Intent,
        // following the path a user takes.
        FindParkingLotActivity map = start(FindParkingLotActivity.class, shadowOf(area).getNextStartedActivity());
        map.findViewById(R.id.textView70).performClick();
        ParkingLotListActivity lots = start(ParkingLotListActivity.class, shadowOf(map).getNextStartedActivity());
        waitForText(lots, "东沙滩停车场");
        String shown = shownText(lots.getWindow().getDecorView());
        // The whole list text is passed as the message, so a failed order check prints what was
        // shown.
        assertTrue(shown, shown.indexOf("北礁湾停车场") < shown.indexOf("东沙滩停车场"));
    }

    @Test
    public void areaWithoutGuideOrUserSaysSo() {
        // Area 3 has no guide and no user is signed in, so the guide tap answers with a toast and
        // the collect tap asks for a login.
        AreaDetailActivity area = area(3, "东沙滩景区");
        tap(area.getWindow().getDecorView(), "智慧导览");
        assertEquals("当前景区尚未开通智慧导览功能", ShadowToast.getTextOfLatestToast());
        area.findViewById(R.id.imageView84).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(area).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voiceTourSpeaksTheAreaDetail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider gives every media source 1000 ms of duration and no preparation delay, so
        // the player can prepare and start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AreaDetailActivity area = area(2, "石屋村景区");
        tap(area.getWindow().getDecorView(), "语音游览");
        // Both conditions must hold: the service is playing and the screen shows its player
        // layout.
        waitFor("the tour playing", () -> music.isPlaying() && area.findViewById(R.id.shadow_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void famousSpotsListOpensTheSpot() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "智慧景区");
        // tvSeeAllArea on the home screen starts the famous-spots list.
        main.findViewById(R.id.tvSeeAllArea).performClick();
        NetworkFamousActivity famous = start(NetworkFamousActivity.class, shadowOf(main).getNextStartedActivity());
        waitForText(famous, "观海平台");
        tap(famous.getWindow().getDecorView(), "北礁灯塔");
        ScenicSpotDetailActivity spot = start(ScenicSpotDetailActivity.class, shadowOf(famous).getNextStartedActivity());
        waitForText(spot, "傍晚登塔看日落最美");
        assertTrue(shownText(spot.getWindow().getDecorView()).contains("百年灯塔，看海上日落"));
    }

    @Test
    public void spotDetailKeepsItsCollectAndSpeaksItsAdvice() {
        signIn("13800000012");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ScenicSpotDetailActivity spot = start(ScenicSpotDetailActivity.class, new Intent().putExtra("id", 11));
        waitForText(spot, "北礁灯塔");
        spot.findViewById(R.id.imageView84).performClick();
        waitFor("collected", () -> icon(spot, R.id.imageView84) == R.mipmap.icon_my_collect2);
        tap(spot.getWindow().getDecorView(), "语音导览");
        waitFor("the advice playing", () -> music.isPlaying() && spot.findViewById(R.id.shadow_layout).getVisibility() == View.VISIBLE);
        // A new instance reads the collect back, so the collect survives beyond the first screen.
        ScenicSpotDetailActivity again = start(ScenicSpotDetailActivity.class, new Intent().putExtra("id", 11));
        waitFor("still collected", () -> icon(again, R.id.imageView84) == R.mipmap.icon_my_collect2);
    }
}
