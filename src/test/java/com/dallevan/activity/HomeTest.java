/*
 * Robolectric tests of MainActivity's home tab. openHome stores the PRIVACY flag and starts
 * MainActivity before each test. The tests wait until backend data fills each list, then tap texts
 * and check the class and extras of the intent each tap records. sectionTitle finds a section
 * heading by exact text and its "查看全部" link, so a see-all click reaches the right section even
 * when other views show the same word.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.rallarel.aidiscern.ui.camera.ADCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.fragment.ServiceFragment;
import app.ui.imageloader.ConfigManager;

/** J2 the home tab and J3 its food-tag pages. */
public class HomeTest extends AppTest {
    private MainActivity main;

    @Before
    public void openHome() {
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).putString("PRIVACY", "1");
        main = start(MainActivity.class, new Intent());
    }

    /** Taps this text in that list once its data has arrived. */
    private void tapShown(int list, String text) {
        // The list is looked up once; the wait then polls its shown text until the data has
        // arrived, because tapping earlier would find nothing.
        View v = main.findViewById(list);
        waitFor(text, () -> shownText(v).contains(text));
        tap(v, text);
    }

    @Test
    public void everySectionIsFilledFromTheBackend() {
        // Each string comes from a different home section, so a missing section fails on its own
        // text.
        for (String s : new String[] {"南岛欢迎你", "海上花园", "26℃", "东沙滩停车场车位紧张", "礁石步道", "海蚀洞",
                "蓝眼泪观赏夜", "怎样拍好蓝眼泪", "南岛经典一日游", "小吃", "南岛鱼丸", "北礁湾一日攻略", "蓝眼泪爆发回放"}) {
            waitForText(main, s);
        }
    }

    @Test
    public void menuIconsAndSeeAllLinksOpenTheirTargets() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Each row pairs a menu label with its target: an activity class, or a String URL that
        // must open in DalleVanWebViewActivity as its INTENT_URL extra.
        Object[][] menu = {{"智慧景区", ExAreaActivity.class}, {"直播", LiveThemeActivity.class},
                {"智慧导览", WisdomGuideListActivity.class}, {"停车场", FindParkingLotActivity.class},
                {"洗手间", FindWcToiletActivity.class}, {"门票", "https://app.example/ticket/client/index"},
                {"精品路线", "https://app.example/jpxl/client"}, {"臺胞服務", "https://app.example/taibao/client/#/GuidePage"}};
        RecyclerView icons = main.findViewById(R.id.top_menu_rl);
        // Waiting for the last label means the whole menu list is bound before the loop taps it.
        waitForText(main, "臺胞服務");
        for (Object[] m : menu) {
            tap(icons, (String) m[0]);
            if (m[1] instanceof String) {
                assertEquals(m[1], nextStarted(main, DalleVanWebViewActivity.class).getStringExtra("INTENT_URL"));
            } else {
                // The cast is unchecked; it holds because every non-String target in the menu
                // table is an activity class.
                nextStarted(main, (Class<? extends android.app.Activity>) m[1]);
            }
        }
        tap(icons, "识虾蟹");
        // This menu entry opens the camera activity with "crab" as its type extra.
        assertEquals("crab", nextStarted(main, ADCameraActivity.class).getStringExtra("type"));

        Object[][] seeAll = {{"热门景点", NetworkFamousActivity.class}, {"活动日历", ActiceCalendarActivity.class},
                {"蓝眼泪", BlueTearRegionActivity.class}, {"精品路线", BoutiqueRouteActivity.class}, {"美食", FoodRecommendActivity.class}};
        for (Object[] s : seeAll) {
            // The heading's parent row has the see-all link at child 1, which is clicked.
            ViewGroup row = (ViewGroup) sectionTitle((String) s[0]).getParent();
            row.getChildAt(1).performClick();
            nextStarted(main, (Class<? extends android.app.Activity>) s[1]);
        }
        main.findViewById(R.id.weather_click_l).performClick();
        nextStarted(main, WeatherDetailActivity.class);
        main.findViewById(R.id.tvSearch).performClick();
        nextStarted(main, SearchActivity.class);

        // "全部" does not start an activity; it switches MainActivity to the services tab and
        // selects textView133.
        tap(icons, "全部");
        waitFor("services tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ServiceFragment && f.isVisible()));
        assertTrue(main.findViewById(R.id.textView133).isSelected());
    }

    @Test
    public void feedItemsOpenTheirDetails() {
        tapShown(R.id.home_find_pingView, "北礁湾一日攻略");
        Intent article = nextStarted(main, StrategyDetailActivity.class);
        // The article opens with an int id and a String type, so each extra is read with its own
        // getter.
        assertEquals(51, article.getIntExtra("id", 0));
        assertEquals("5", article.getStringExtra("type"));
        tapShown(R.id.home_find_pingView, "北礁灯塔实时直播");
        assertEquals("101", nextStarted(main, LiveDetailActivity.class).getStringExtra("id"));
        tapShown(R.id.recyclerView, "海蚀洞");
        assertEquals(18, nextStarted(main, ScenicSpotDetailActivity.class).getIntExtra("id", 0));
        tapShown(R.id.calendarRecyclerView, "蓝眼泪观赏夜");
        assertEquals(201, nextStarted(main, ActivityDetailActivity.class).getIntExtra("ID", 0));
        tapShown(R.id.blueRecyclerView, "蓝眼泪是什么");
        Intent blue = nextStarted(main, SimpleArticleDetailActivity.class);
        assertEquals(133, blue.getIntExtra("id", 0));
        assertEquals("13", blue.getStringExtra("type"));
        tapShown(R.id.routeRecyclerView, "南岛经典一日游");
        // Route items open the same article activity as the blue-tear items, told apart by type
        // "12" against "13".
        assertEquals("12", nextStarted(main, SimpleArticleDetailActivity.class).getStringExtra("type"));
    }

    @Test
    public void foodTagsTurnThePagerAndATileOpensTheFood() {
        // Tapping a food tag turns the food pager to that tag's page, whose tiles are awaited
        // next.
        tapShown(R.id.foodClassRv, "小吃");
        waitForText(main, "海蛎煎");
        tapShown(R.id.pager_food, "海蛎煎");
        Intent food = nextStarted(main, DelicacyDetailActivity.class);
        assertEquals(72, food.getIntExtra("id", 0));
        assertEquals("7", food.getStringExtra("type"));
    }

    /**
     * findViewsWithText matches ignoring case and also matches text that merely contains the
     * title, so the filter keeps only exact titles whose sibling at index 1 reads "查看全部\n". That
     * skips, for example, the menu icon also labelled 精品路线. get() throws if no heading matches.
     */
    private View sectionTitle(String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        main.findViewById(R.id.refreshLayout).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> ((android.widget.TextView) v).getText().toString().equals(title)
                && shownText(((ViewGroup) v.getParent()).getChildAt(1)).equals("查看全部\n")).findFirst().get();
    }
}
