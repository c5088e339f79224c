/*
 * Taps every entry of the services tab and checks the activity or web page that each entry starts.
 * The sign-in, the PRIVACY flag and the camera, audio and storage permissions are all set before
 * MainActivity starts, ahead of any tap that might check them. The items table pairs each label
 * either with an activity class or with a URL, and a URL means the entry opens
 * DalleVanWebViewActivity with that URL in INTENT_URL. Entries that carry extras, the guides list
 * and the four recognition cameras, are checked after the loop.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.assistant.AssistantActivity;
import com.dallevan.bean.UserBean;
import com.dallevan.qrcodescanner.QrCodeScannerActivity;
import com.dallevan.translator.TranslatorActivity;
import com.rallarel.aidiscern.ui.camera.ADCameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.fragment.ServiceFragment;
import app.ui.imageloader.ConfigManager;

/** J4 the services tab: every grid item opens its screen or page. */
public class ServiceTabTest extends AppTest {

    @Test
    public void everyGridItemOpensItsTarget() {
        // The returned user is kept because the flower camera must receive its id.
        UserBean user = signIn("13800000011");
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).putString("PRIVACY", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = start(MainActivity.class, new Intent());
        // imageView46 switches the main screen to the services tab.
        main.findViewById(R.id.imageView46).performClick();
        // The tab's view is taken only after a ServiceFragment is visible, so it has a view to
        // search.
        waitFor("services tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ServiceFragment && f.isVisible()));
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ServiceFragment).findFirst().get().getView();
        // The grid labels load after the tab appears, so the wait is for 识虾蟹 before any tap.
        waitFor("grids", () -> shownText(tab).contains("识虾蟹"));
        // t is the shared prefix that most of the web entries build their URL on.
        String t = "https://app.tour-service.example/";
        Object[][] items = {{"智慧景区", ExAreaActivity.class}, {"智慧导览", WisdomGuideListActivity.class}, {"直播", LiveThemeActivity.class},
                {"找厕所", FindWcToiletActivity.class}, {"停车场", FindParkingLotActivity.class}, {"智能助手", AssistantActivity.class},
                {"智能翻译", TranslatorActivity.class}, {"景区天气", WeatherDetailActivity.class}, {"开票评分", QrCodeScannerActivity.class},
                {"买门票", t + "ticket/client/index"}, {"精品路线", t + "jpxl/client"}, {"导游验真", "https://mgt.tour-service.example/guide/app/#/authentication"},
                {"餐饮", t + "lyjx/client/shop"}, {"移动餐车", t + "dinnercar/client/#/DinnerCars"}, {"特色酒店", t + "hotel/client"},
                {"购物", t + "lyjx/client/mall"}, {"对台轮渡", t + "ticket/client/HXKG/PortQuery"}, {"离岛轮渡", t + "ticket/client/sailingRoute"},
                {"銀行卡", t + "taibao/client/#/CardBankList"}, {"電話卡", t + "taibao/client/#/CardTelList"},
                {"臺胞證", t + "taibao/client/#/CardTaiwDetail"}, {"老年證", t + "taibao/client/#/CardOldDetail"},
                {"官网查验", "https://inv-veri.chinatax.gov.cn/"}};
        // Each tap is checked before the next one, so the Intent taken always belongs to that
        // tap's entry.
        for (Object[] item : items) {
            tap(tab, (String) item[0]);
            if (item[1] instanceof String) {
                assertEquals(item[1], nextStarted(main, DalleVanWebViewActivity.class).getStringExtra("INTENT_URL"));
            } else {
                // For class entries, only the started activity's class is checked, through
                // nextStarted.
                nextStarted(main, (Class<? extends Activity>) item[1]);
            }
        }
        tap(tab, "攻略游记");
        // The guides list receives its id as the String "-1".
        assertEquals("-1", nextStarted(main, AreaStrategyActivity.class).getStringExtra("id"));
        tap(tab, "识花");
        Intent flower = nextStarted(main, ADCameraActivity.class);
        assertEquals("flower", flower.getStringExtra("type"));
        // The camera gets the signed-in user's id as a String, along with the kind to recognise.
        assertEquals(String.valueOf(user.getId()), flower.getStringExtra("id"));
        // Each pair gives a label and the type extra its camera must receive.
        String[][] kinds = {{"识贝", "shellfish"}, {"识鱼", "fish"}, {"识虾蟹", "crab"}};
        for (String[] k : kinds) {
            tap(tab, k[0]);
            assertEquals(k[1], nextStarted(main, ADCameraActivity.class).getStringExtra("type"));
        }
    }
}
