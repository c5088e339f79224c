/*
 * Drives the recommendation screens under Robolectric and checks what each one shows and which
 * screen each tap starts. A test starts an activity through the inherited start helper, waits for
 * loaded text, taps a row by its visible label, and then reads the next started Intent from the
 * activity's shadow to check its target class and extras. The static helpers here wrap those steps
 * and are shared by the tests. collected judges the collect state only by the icon resource the
 * screen draws, not by any stored flag.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.guide.service.MusicService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recommendations: the nearby lists, their pages in the area detail, the quality routes, and the restaurant, hotel and shop details. */
public class RecommendTest extends AppTest {

    /**
     * Reads the text of the whole window, so a check passes wherever on the screen the text is
     * drawn.
     */
    static String shown(Activity screen) {
        return shownText(screen.getWindow().getDecorView());
    }

    /** Taps the shown row with this text and gives the screen it opened. */
    static Intent open(Activity screen, String text) {
        return open(screen.getWindow().getDecorView(), screen, text);
    }

    /**
     * The tap searches only inside the view in, so a label that appears in more than one list hits
     * the intended one. The Intent is taken from screen because the rows start their activities
     * through it. getNextStartedActivity removes the Intent from the shadow's queue, so each call
     * sees the next start. It gives null when nothing was started, so the caller's getComponent
     * then throws.
     */
    static Intent open(View in, Activity screen, String text) {
        tap(in, text);
        return shadowOf(screen).getNextStartedActivity();
    }

    static boolean collected(Activity detail) {
        // Robolectric records which resource a drawable was made from, so matching the selected
        // collect icon tells whether the detail currently draws the item as collected.
        return shadowOf(((ImageView) detail.findViewById(R.id.imageView54)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_selected;
    }

    /**
     * The id is read as an int extra that defaults to 0, so an expected id of 0 could not be told
     * apart from a missing extra.
     */
    static void assertOpens(Intent next, Class<? extends Activity> type, String key, int id) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra(key, 0));
    }

    @Test
    public void foodListShowsArticlesTagsAndPages() {
        FoodRecommendActivity food = start(FoodRecommendActivity.class, new Intent());
        View banner = food.findViewById(R.id.recyclerView14);
        // The banner and the content pager load separately, so the wait needs both before the
        // screen is read.
        waitFor("banner and page", () -> shownText(banner).contains("紫菜饼") && shownText(food.contentPager).contains("海风海鲜大排档"));
        assertTrue(shown(food).contains("美食推荐") && shown(food).contains("鱼丸") && shown(food).contains("小吃"));
        Intent article = open(banner, food, "紫菜饼");
        assertEquals(DelicacyDetailActivity.class.getName(), article.getComponent().getClassName());
        // Articles carry their type as a String extra, while the restaurant below is addressed by
        // an int ID extra.
        assertEquals("7", article.getStringExtra("type"));
        Intent restaurant = open(food.contentPager, food, "海风海鲜大排档");
        assertOpens(restaurant, FoodDetailActivity.class, "ID", 21);
        // Starting the detail from the captured Intent shows that its extras alone are enough for
        // the detail to load that restaurant.
        waitForText(start(FoodDetailActivity.class, restaurant), "海风海鲜大排档");
        tap(food.findViewById(R.id.recyclerView17), "小吃");
        // Tapping the second tag moves the pager to page index 1, so the tag row and the pages are
        // kept in step.
        waitFor("the 小吃 page", () -> food.contentPager.getCurrentItem() == 1);
    }

    @Test
    public void areaSeeAllListsOpenHotelsShopsAndSpots() {
        // The area id and the coordinates are all String extras, and the same Intent feeds all
        // three list screens.
        Intent near = new Intent().putExtra("scenicId", "1").putExtra("lat", "26.02").putExtra("lng", "119.93");
        HotelRecommendActivity hotels = start(HotelRecommendActivity.class, near);
        // The distance label is awaited before the names are read, so the list has loaded.
        waitForText(hotels, "距景点0.2km");
        assertTrue(shown(hotels).contains("石屋客栈") && shown(hotels).contains("酒店推荐"));
        assertOpens(open(hotels, "听海民宿"), HotelDetailActivity.class, "ID", 31);
        ShopRecommendActivity shops = start(ShopRecommendActivity.class, near);
        waitFor("shop page", () -> shownText(shops.findViewById(R.id.viewPager)).contains("贝壳手作坊"));
        // Shop rows live in the view pager, so the tap is limited to it.
        assertOpens(open(shops.findViewById(R.id.viewPager), shops, "贝壳手作坊"), ShopDetailActivity.class, "ID", 41);
        AreaRecommendAllActivity spots = start(AreaRecommendAllActivity.class, near);
        waitFor("top spots", () -> shownText(spots.findViewById(R.id.recyclerView14)).contains("北礁灯塔"));
        // Spots take their id under the lowercase key "id", unlike the uppercase "ID" used by
        // hotels and shops.
        assertOpens(open(spots.findViewById(R.id.recyclerView14), spots, "北礁灯塔"), ScenicSpotDetailActivity.class, "id", 11);
    }

    @Test
    public void areaRecommendShowsItsFourTabs() {
        // The area id goes in as the String "1" here, while AreaDetailActivity elsewhere receives
        // an int.
        AreaRecommendActivity area = start(AreaRecommendActivity.class, new Intent().putExtra("id", "1"));
        waitForText(area, "海风海鲜大排档");
        assertTrue(shown(area).contains("美食") && shown(area).contains("酒店") && shown(area).contains("景点"));
        // The hotel row appears only once the 酒店 tab's page has loaded, hence the wait that
        // follows.
        tap(area.findViewById(R.id.stb_layout), "酒店");
        waitForText(area, "听海民宿");
        assertOpens(open(area, "听海民宿"), HotelDetailActivity.class, "ID", 31);
    }

    @Test
    public void areaDetailPagesOpenNearbyPlaces() {
        runService(MusicService.class); // the area's voice tour binds it
        AreaDetailActivity area = start(AreaDetailActivity.class, new Intent().putExtra("id", 1));
        View pages = area.findViewById(R.id.peripheralRecommendView);
        waitFor("food page", () -> shownText(pages).contains("海风海鲜大排档"));
        assertOpens(open(pages, area, "海风海鲜大排档"), FoodDetailActivity.class, "ID", 21);
        // Tapping the label inside the nearby pages switches them to the shops page.
        tap(pages, "购物");
        waitFor("shops page", () -> shownText(pages).contains("南岛特产超市"));
        assertOpens(open(pages, area, "南岛特产超市"), ShopDetailActivity.class, "ID", 42);
        // textView10 in the nearby pages is the see-all link. From the shops page it opens the
        // shop list, while from the food page (see ScenicTest) it opens the food list, so the link
        // follows the current page.
        pages.findViewById(R.id.textView10).performClick();
        Intent all = shadowOf(area).getNextStartedActivity();
        assertEquals(ShopRecommendActivity.class.getName(), all.getComponent().getClassName());
    }

    @Test
    public void qualityRoutesOpenTheRoute() {
        BoutiqueRouteActivity routes = start(BoutiqueRouteActivity.class, new Intent());
        waitForText(routes, "两日慢游南岛");
        assertTrue(shown(routes).contains("住石屋，看蓝眼泪") && shown(routes).contains("一日游"));
        // Routes open the simple article detail with an int id and a String type "12".
        Intent route = open(routes, "南岛经典一日游");
        assertOpens(route, SimpleArticleDetailActivity.class, "id", 121);
        assertEquals("12", route.getStringExtra("type"));
    }

    @Test
    public void restaurantDetailKeepsItsCollectCallsAndNavigates() {
        // Signing in first lets the collect tap below take effect instead of asking for a login.
        signIn("13800000071");
        FoodDetailActivity food = start(FoodDetailActivity.class, new Intent().putExtra("ID", 21));
        // The detail starts its evaluation web page as soon as it is created, so this first
        // started Intent is read before any tap.
        assertEquals("https://app.travel.example/lyjx/client/shop/#/Evaluate?id=21", shadowOf(food).getNextStartedActivity().getStringExtra("INTENT_URL"));
        waitForText(food, "联系电话：0591-8800001");
        assertTrue(shown(food).contains("海风海鲜大排档") && shown(food).contains("地址：北礁湾路8号") && shown(food).contains("海鲜"));
        food.findViewById(R.id.imageView54).performClick();
        waitFor("collected", () -> collected(food));
        // A new instance of the same restaurant must also show it as collected, which proves the
        // collect was stored and not only drawn.
        FoodDetailActivity again = start(FoodDetailActivity.class, new Intent().putExtra("ID", 21));
        waitFor("still collected", () -> collected(again));

        // imageView83 opens a dialog, which is asserted to be showing.
        again.findViewById(R.id.imageView83).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The permission is granted before the tap, so the tap leads to the confirm dialog and
        // then to the dial Intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        again.findViewById(R.id.textView301).performClick();
        confirm("确认拨打0591-8800001吗？");
        // The dial URI holds the shown number with its hyphen dropped.
        assertEquals("tel:05918800001", shadowOf(again).getNextStartedActivity().getDataString());
        again.findViewById(R.id.textView300).performClick();
        // textView300 starts a picker. Returning RESULT_OK with RESULT_ITEM_ID 2 picks that item,
        // and because the app it needs is absent under Robolectric, the screen answers with a
        // toast.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("RESULT_ITEM_ID", 2));
        assertEquals("高德地图未安装！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotelAndShopOpenTheirPagesAndAskForALoginToCollect() {
        HotelDetailActivity hotel = start(HotelDetailActivity.class, new Intent().putExtra("ID", 31));
        assertEquals("https://app.travel-guide.example/hotel/client/#/DetailPage?id=31", shadowOf(hotel).getNextStartedActivity().getStringExtra("INTENT_URL"));
        waitForText(hotel, "海景大床房");
        assertTrue(shown(hotel).contains("听海民宿") && shown(hotel).contains("￥398元 起"));
        // No user is signed in for the hotel, so the collect tap starts LoginActivity instead.
        hotel.findViewById(R.id.imageView54).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hotel).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000072");
        ShopDetailActivity shop = start(ShopDetailActivity.class, new Intent().putExtra("ID", 41));
        assertEquals("https://app.shop.example/lyjx/client/mall/#/ShoPPinfo?id=41", shadowOf(shop).getNextStartedActivity().getStringExtra("INTENT_URL"));
        waitForText(shop, "贝壳工艺品与手信");
        shop.findViewById(R.id.imageView54).performClick();
        waitFor("collected", () -> collected(shop));
        // A second tap removes the collect, so the icon toggles on each tap.
        shop.findViewById(R.id.imageView54).performClick();
        waitFor("uncollected", () -> !collected(shop));
        ShopDetailActivity again = start(ShopDetailActivity.class, new Intent().putExtra("ID", 41));
        waitForText(again, "贝壳工艺品与手信");
        // A fresh instance also shows the shop as not collected, so the removal was stored as
        // well.
        assertTrue(!collected(again));
    }
}
