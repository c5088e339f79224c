/*
 * Runs the parking screens end to end. FindParkingLotActivity shows lots on a TencentMap, opens
 * the list and a lot's detail, and hands navigation to an external map app picked through an
 * activity result. ParkRecordActivity lists a user's records, opens invoices and leads to
 * PayForParkActivity and then the cashier. Screens are chained by taking each next started intent
 * and starting the following activity with it. Location and storage permissions are granted before
 * every test.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.bean.CarBean;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Parking: the lots map, the list, a lot's detail, parking records and paying for parking. */
public class ParkingTest extends AppTest {

    @Before
    public void allowLocation() {
        // Granting these before each start lets screens that check them go on without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    static String shown(Activity screen) {
        // All text in the screen's window as one string, used for contains checks and for indexOf
        // order checks.
        return shownText(screen.getWindow().getDecorView());
    }

    /** Answers the map chooser that the screen opened with this entry (0 Tencent, 1 Baidu, 2 Gaode). */
    static void chooseMap(Activity screen, int entry) {
        // Answers the chooser's started intent with RESULT_OK and the picked entry under
        // RESULT_ITEM_ID, as if the user had tapped it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("RESULT_ITEM_ID", entry));
    }

    @Test
    public void mapShowsNearLotsDrawsTheRouteAndNavigates() {
        FindParkingLotActivity map = start(FindParkingLotActivity.class, new Intent());
        waitForText(map, "东沙滩停车场");
        TencentMap tm = map.mapView.getMap();
        // The three lots are shown as three markers.
        assertEquals(3, tm.getMarkers().size());
        assertTrue(shown(map).contains("1个泊位可用"));
        map.findViewById(R.id.textView78).performClick();
        // The route button is expected to draw exactly one polyline.
        waitFor("route", () -> tm.getPolylines().size() == 1);

        // Installing a package named com.tencent.map makes Tencent Maps count as installed, so
        // entry 0 starts a qqmap route-plan URI whose tocoord is the lot's coordinate.
        PackageInfo tencentMap = new PackageInfo();
        tencentMap.packageName = "com.tencent.map";
        shadowOf(map.getPackageManager()).installPackage(tencentMap);
        map.findViewById(R.id.textView79).performClick();
        chooseMap(map, 0);
        String uri = shadowOf(map).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("qqmap://map/routeplan") && uri.contains("tocoord=25.9855,119.9045"));
    }

    @Test
    public void mapAndListSearchAroundTheGivenPlace() {
        // a target point: the lots nearest to it
        FindParkingLotActivity map = start(FindParkingLotActivity.class, new Intent().putExtra("lat", 26.02).putExtra("lng", 119.93));
        // The lot nearest the target 26.02, 119.93 is expected to appear.
        waitForText(map, "北礁湾停车场");
        // the scenic area's place (AreaDetailActivity, longitude first): the list searches around it
        FindParkingLotActivity fromArea = start(FindParkingLotActivity.class, new Intent().putExtra("myLocation", new String[] {"119.96", "26.001"}));
        // textView70 opens the list, which gets its search place from the started intent.
        fromArea.findViewById(R.id.textView70).performClick();
        ParkingLotListActivity list = start(ParkingLotListActivity.class, shadowOf(fromArea).getNextStartedActivity());
        waitForText(list, "石屋村停车场");
        String lots = shown(list);
        // The lot nearest the area's place must come before both other lots.
        assertTrue(lots, lots.indexOf("石屋村停车场") < lots.indexOf("北礁湾停车场") && lots.indexOf("石屋村停车场") < lots.indexOf("东沙滩停车场"));
    }

    @Test
    public void listSortsFiltersAndOpensALot() {
        FindParkingLotActivity map = start(FindParkingLotActivity.class, new Intent());
        waitForText(map, "东沙滩停车场");
        map.findViewById(R.id.textView70).performClick();
        ParkingLotListActivity list = start(ParkingLotListActivity.class, shadowOf(map).getNextStartedActivity());
        waitForText(list, "石屋村停车场");
        // By default 东沙滩停车场 comes first. lowestMoney moves the free 石屋村停车场 ahead of it, and
        // isCharge then hides the free lot.
        assertTrue(shown(list).indexOf("东沙滩停车场") < shown(list).indexOf("石屋村停车场"));
        list.findViewById(R.id.lowestMoney).performClick();
        waitFor("free first", () -> shown(list).indexOf("石屋村停车场") < shown(list).indexOf("东沙滩停车场"));
        list.findViewById(R.id.isCharge).performClick();
        waitFor("charging lots only", () -> !shown(list).contains("石屋村停车场"));
        // Tapping the row with this lot's name opens its detail, carrying smallareaNumber P001.
        tap(list.findViewById(R.id.ppl_rv), "北礁湾停车场");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ParkingLotDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P001", detail.getStringExtra("smallareaNumber"));
    }

    @Test
    public void lotDetailShowsTheLotAndItsMapChoice() {
        FindParkingLotActivity map = start(FindParkingLotActivity.class, new Intent());
        waitForText(map, "东沙滩停车场");
        // textView101 opens the detail of the lot shown on the map: 120 spaces, one of them free.
        map.findViewById(R.id.textView101).performClick();
        ParkingLotDetailActivity lot = start(ParkingLotDetailActivity.class, shadowOf(map).getNextStartedActivity());
        waitForText(lot, "共计120个车位，可用泊位1");
        assertTrue(shown(lot).contains("东沙滩入口"));
        lot.findViewById(R.id.textView79).performClick();
        // Entry 1 is Baidu. No Baidu package is installed, so the screen shows a toast instead of
        // starting a route.
        chooseMap(lot, 1);
        assertEquals("百度地图未安装！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsOfAllMyCarsOrOneCarAndTheirInvoice() {
        signIn("13700000001"); // the owner of 闽A12345 in data.json
        ParkRecordActivity all = start(ParkRecordActivity.class, new Intent());
        waitForText(all, "发票详情");
        // Across all of the user's cars, one record awaits payment and none belongs to 闽B88888.
        assertTrue(shown(all).contains("去支付") && !shown(all).contains("闽B88888"));
        tap(all.getWindow().getDecorView(), "发票详情");
        // The invoice page is started after the tap, so the test peeks until an intent is queued,
        // then checks its INTENT_URL.
        waitFor("invoice page", () -> shadowOf(all).peekNextStartedActivity() != null);
        assertEquals("https://app.example/card/client/files/invoice-1.html", shadowOf(all).getNextStartedActivity().getStringExtra("INTENT_URL"));

        CarBean car = new CarBean();
        car.carNumber = "闽B88888";
        // Passing a CarBean limits the records to that car number.
        ParkRecordActivity one = start(ParkRecordActivity.class, new Intent().putExtra("CarBean", car));
        waitForText(one, "闽B88888");
        assertTrue(!shown(one).contains("闽A12345"));
    }

    @Test
    public void payForParkingMakesTheOrderAndGoesToTheCashier() {
        signIn("13700000001");
        ParkRecordActivity records = start(ParkRecordActivity.class, new Intent());
        waitForText(records, "去支付");
        tap(records.getWindow().getDecorView(), "去支付");
        PayForParkActivity pay = start(PayForParkActivity.class, shadowOf(records).getNextStartedActivity());
        // The record's amount due is 4.00.
        waitForText(pay, "应缴￥4.00");
        assertTrue(shown(pay).contains("东沙滩停车场"));
        pay.findViewById(R.id.tv_submit).performClick();
        waitFor("cashier", () -> shadowOf(pay).peekNextStartedActivity() != null);
        CashierActivity cashier = start(CashierActivity.class, shadowOf(pay).getNextStartedActivity());
        // The cashier shows the lot name and the text "PO".
        assertTrue(shown(cashier).contains("东沙滩停车场") && shown(cashier).contains("PO"));
        cashier.findViewById(R.id.textView223).performClick();
        // Paying ends at the WeChat install toast, as in the plain cashier test.
        waitFor("WeChat pay asked", () -> "请先安装微信！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
