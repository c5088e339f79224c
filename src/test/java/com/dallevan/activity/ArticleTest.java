/*
 * Robolectric tests for article screens opened from the home page, an area page and the blue-tears
 * zone. Each test follows a tap to the started intent, starts that screen from it and checks its
 * text, collect icon or praise count. text reads a TextView from a list row or, given a null row,
 * from the whole screen. Praise and collect first send a user without sign-in to LoginActivity.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.guide.service.MusicService;

import org.junit.Before;
import org.junit.Test;

/** Article details (simple, food, Nandao) and the lists with praise (Nandao special, blue-tears zone). */
public class ArticleTest extends AppTest {

    /**
     * Runs before every test, so the service is up before any screen starts.
     */
    @Before
    public void runMusic() {
        runService(MusicService.class);
    }

    /**
     * With a null row the id is looked up on the whole screen, otherwise only inside that row; the
     * view must be a TextView.
     */
    static String text(android.app.Activity screen, android.view.View row, int id) {
        return ((TextView) (row == null ? screen.findViewById(id) : row.findViewById(id))).getText().toString();
    }

    @Test
    public void homeBlueTearOpensItsArticleWhichKeepsItsCollect() {
        signIn("13800000031");
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "怎样拍好蓝眼泪");
        tap(main.findViewById(R.id.blueRecyclerView), "怎样拍好蓝眼泪");
        SimpleArticleDetailActivity article = start(SimpleArticleDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitForText(article, "怎样拍好蓝眼泪");
        assertEquals("地址：北礁湾", text(article, null, R.id.textView264));
        // Waits for the loaded default icon so the click toggles from a known state.
        waitFor("collect status", () -> ScenicTest.icon(article, R.id.imageView19) == R.mipmap.icon_collect_default);
        article.findViewById(R.id.imageView19).performClick();
        waitFor("collected", () -> ScenicTest.icon(article, R.id.imageView19) == R.mipmap.icon_collect_selected);
        // Id 132 with type "13" is the same article as the tapped one, as the zone test confirms;
        // reopening it shows whether the collect was kept.
        SimpleArticleDetailActivity again = start(SimpleArticleDetailActivity.class, new Intent().putExtra("id", 132).putExtra("type", "13"));
        waitFor("still collected", () -> ScenicTest.icon(again, R.id.imageView19) == R.mipmap.icon_collect_selected);
    }

    @Test
    public void routeArticleOpensAsItsWebPage() {
        // A type "12" article does not show itself: it starts the web page for its id and
        // finishes.
        SimpleArticleDetailActivity route = start(SimpleArticleDetailActivity.class, new Intent().putExtra("id", 121).putExtra("type", "12"));
        Intent web = shadowOf(route).getNextStartedActivity();
        assertEquals(DalleVanWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/jpxl/client/#/DetailAddressTab?id=121", web.getStringExtra("INTENT_URL"));
        assertTrue(route.isFinishing());
    }

    @Test
    public void homeFoodOpensItsArticleWithNearbyRestaurants() {
        signIn("13800000032");
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "南岛鱼丸");
        // Tapped on the whole decor view, since the dish label is found anywhere on the home
        // screen.
        tap(main.getWindow().getDecorView(), "南岛鱼丸");
        DelicacyDetailActivity food = start(DelicacyDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitForText(food, "海风海鲜大排档");
        assertTrue(shownText(food.getWindow().getDecorView()).contains("手打鱼丸，汤鲜味美"));
        food.findViewById(R.id.imageView54).performClick();
        waitFor("collected", () -> ScenicTest.icon(food, R.id.imageView54) == R.mipmap.icon_collect_selected);
        tap(food.findViewById(R.id.recyclerView4), "渔家小馆");
        Intent restaurant = shadowOf(food).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), restaurant.getComponent().getClassName());
        // The restaurant row passes its id 22 in the "ID" extra.
        assertEquals(22, restaurant.getIntExtra("ID", 0));
        food.findViewById(R.id.textView263).performClick();
        assertEquals(FoodRecommendActivity.class.getName(), shadowOf(food).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nandaoPageFromTheAreaListsSitesWithPraise() {
        AreaDetailActivity area = start(AreaDetailActivity.class, new Intent().putExtra("id", 3));
        // The Nandao icon is the seventh service item, so the list must hold all 7.
        waitFor("the Nandao icon", () -> area.serviceItems.size() == 7);
        // Scrolling to position 6 makes the RecyclerView lay out the last icon so tap can find it.
        area.iconRecyclerView.scrollToPosition(6);
        tap(area.iconRecyclerView, "南岛古迹");
        NanDaoYuActivity nandao = start(NanDaoYuActivity.class, shadowOf(area).getNextStartedActivity());
        waitForText(nandao, "海防、渔村与信仰");
        waitForText(nandao, "南岛古炮台");
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) nandao.findViewById(R.id.recyclerView)).getChildAt(0);
        row.findViewById(R.id.textView252).performClick();
        // Praising without a user starts LoginActivity and leaves the count as it is.
        assertEquals(LoginActivity.class.getName(), shadowOf(nandao).getNextStartedActivity().getComponent().getClassName());
        signIn("13800000033");
        row.findViewById(R.id.textView252).performClick();
        // The same row, clicked after signing in, shows the praise count rising to "6".
        waitFor("praised", () -> text(nandao, row, R.id.textView252).equals("6"));
        tap(nandao.findViewById(R.id.recyclerView), "南岛古炮台");
        NanDaoYuDetailActivity site = start(NanDaoYuDetailActivity.class, shadowOf(nandao).getNextStartedActivity());
        waitForText(site, "清代海防遗址");
        assertEquals("南岛古炮台", text(site, null, R.id.textView260));
    }

    @Test
    public void blueTearZoneShowsTheFeatureAndListWithPraise() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "智慧景区");
        main.findViewById(R.id.tvSeeAllBlue).performClick();
        BlueTearRegionActivity zone = start(BlueTearRegionActivity.class, shadowOf(main).getNextStartedActivity());
        waitForText(zone, "今夜蓝眼泪预报");
        waitForText(zone, "蓝眼泪是什么");
        android.view.View top = zone.findViewById(R.id.imageView75).getRootView();
        zone.findViewById(R.id.textView252).performClick();
        // Logging in through the started login screen also completes the pending praise, taking
        // the feature count to 41.
        logIn(nextStarted(zone, LoginActivity.class), "13800000034");
        waitFor("feature praised after login", () -> text(zone, null, R.id.textView252).equals("41"));
        zone.findViewById(R.id.textView252).performClick();
        // A second click takes the praise back, from 41 to 40.
        waitFor("feature unpraised", () -> text(zone, null, R.id.textView252).equals("40"));
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) zone.findViewById(R.id.rl_list)).getChildAt(0);
        row.findViewById(R.id.textView252).performClick();
        // Rows praise on their own; the first row's count becomes 19.
        waitFor("row praised", () -> text(zone, row, R.id.textView252).equals("19"));
        tap(zone.findViewById(R.id.rl_list), "怎样拍好蓝眼泪");
        Intent next = shadowOf(zone).getNextStartedActivity();
        assertEquals(SimpleArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article is opened by id 132 and type "13", the same pair the home-page test reopens.
        assertEquals(132, next.getIntExtra("id", 0));
        assertEquals("13", next.getStringExtra("type"));
    }
}
