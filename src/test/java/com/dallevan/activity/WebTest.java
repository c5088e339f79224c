/*
 * Exercises the in-app web container and its JavaScript bridge under Robolectric. Tests open
 * DalleVanWebViewActivity on a page URL and then act as the page: they call the object registered
 * as "bridge" with a JSON method call and a callback name. They read the answer back as the last
 * JavaScript the app evaluated. Screens that the bridge launches, such as the bottom menu, image
 * picker, camera and login, are started by hand from the recorded intent, and their result is fed
 * back with receiveResult. The last tests cover X5WebActivity's in-place link loading and the
 * loading dialog fragment.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.bean.PayEvent;
import com.dallevan.framework.jsbridge.JsToAndroid;
import com.dallevan.framework.ui.BottomMenuWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.ConfirmDialog;
import app.ui.dialog.LoadingDialogFragment;

public class WebTest extends AppTest {
    /**
     * The page URL most bridge tests open; the upload test's expected answer URL starts with this
     * same host and path.
     */
    static final String PAGE = "https://app.example/card/client/service.html";

    /**
     * Builds the intent through the container's own createIntent with the title 服务, so the extras
     * match what the app sends.
     */
    static DalleVanWebViewActivity page(String url) {
        return start(DalleVanWebViewActivity.class, DalleVanWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "服务", url));
    }

    static WebView web(DalleVanWebViewActivity page) {
        // The container wraps a WebView. Robolectric's ShadowWebView records loads, evaluated
        // scripts and clients on this underlying system WebView.
        return page.mWebView.getSystemWebView();
    }

    /** The page calls window.bridge.call(json, callback) as its script would. */
    static void call(DalleVanWebViewActivity page, String json, String callback) {
        ((JsToAndroid) shadowOf(web(page)).getJavascriptInterface("bridge")).call(json, callback);
    }

    /** What the app last ran in the page. */
    static String answer(DalleVanWebViewActivity page) {
        // String.valueOf turns null, meaning nothing has been evaluated yet, into "null", so
        // startsWith polls inside waitFor don't throw before the first answer.
        return String.valueOf(shadowOf(web(page)).getLastEvaluatedJavascript());
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Opens the bottom menu the page asked for, taps this row, and hands the answer back. */
    static void choose(Activity host, int row) {
        // The menu must be started from the exact intent the host started, because receiveResult
        // matches the result to that request.
        Intent asked = nextStarted(host, BottomMenuWindow.class);
        BottomMenuWindow menu = start(BottomMenuWindow.class, asked);
        ListView rows = menu.findViewById(R.id.lvBottomMenu);
        // The view is null, and the row is passed as both position and id; rows count from 0 in
        // the menu's own order.
        rows.performItemClick(null, row, row);
        shadowOf(host).receiveResult(asked, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
    }

    static File image(Activity a) throws Exception {
        // Writes a 60x40 PNG at full quality into the cache dir. Each call overwrites the same
        // pic.png, so repeated calls return the same path.
        File photo = new File(a.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void servicePageLoadsInTheContainerWithTitleAndBack() {
        // The session id of the signed-in user is what the container must inject into its own
        // pages.
        String session = signIn("13900000007").getSession_id();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.llBottomTabTab1).performClick();
        waitFor("services tab", () -> shownText(main.getWindow().getDecorView()).contains("买门票"));
        tap(main.getWindow().getDecorView(), "买门票");
        // The service tab's 买门票 entry starts the container; the container is started from that
        // intent to check the URL it loads.
        DalleVanWebViewActivity page = start(DalleVanWebViewActivity.class, nextStarted(main, DalleVanWebViewActivity.class));
        assertEquals("https://app.tour-service.example/ticket/client/index", shadowOf(web(page)).getLastLoadedUrl());
        // Calling the chrome client's onReceivedTitle directly is how the page title reaches the
        // title bar.
        shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "门票预订");
        assertEquals("门票预订", ((TextView) page.findViewById(R.id.tvBaseTitle)).getText().toString());
        // A page finishing on another host must not receive the session script; only the ticket
        // URL does, as the next check shows.
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), "https://elsewhere.example/page");
        assertFalse(answer(page).contains(session));
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), "https://app.tour-service.example/ticket/client/index");
        // The injected script sets window.appSdksid to an object holding the session id under the
        // key sessionid.
        assertEquals("javascript:(function(){window.appSdksid={\"sessionid\":\"" + session + "\"};})();", answer(page));
        assertEquals(android.view.View.GONE, page.findViewById(R.id.pbWebView).getVisibility());
        // With web history available, back goes back in the WebView exactly once and leaves the
        // activity open; textView2 is what closes it.
        shadowOf(web(page)).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.textView2).performClick();
        assertTrue(page.isFinishing());
        // Created with no URL extra, the container finishes itself by the end of create().
        assertTrue(Robolectric.buildActivity(DalleVanWebViewActivity.class, new Intent()).create().get().isFinishing());
    }

    @Test
    public void fileChooserHandsTheRecordedVideoToThePage() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DalleVanWebViewActivity page = page(PAGE);
        // The one-slot array lets the lambda store the Uris that the chooser callback receives.
        Uri[][] chosen = new Uri[1][];
        // The chooser params are null; the container answers by offering the bottom menu.
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), uris -> chosen[0] = uris, null);
        choose(page, 0); // 录制视频
        Intent capture = shadowOf(page).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri video = Uri.parse("file:///sdcard/DCIM/v1.mp4");
        // The video Uri in the capture result must reach the page's callback unchanged as the
        // first chosen Uri.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(video, chosen[0][0]);
    }

    @Test
    public void bridgeUploadDownloadsCompressesUploadsAndAnswersThePage() throws Exception {
        signIn("13900000007");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DalleVanWebViewActivity page = page(PAGE);
        // A remote file is downloaded first and then uploaded under appId tour; the answer's url
        // field starts with the files path followed by tour.
        call(page, "{\"method\":\"upload\",\"data\":{\"file\":\"https://app.example/card/client/files/beach.png\",\"appId\":\"tour\"}}", "onUpload");
        waitFor("the page's answer", () -> answer(page).startsWith("javascript:onUpload("));
        assertTrue(answer(page), answer(page).contains("\"url\":\"https://app.example/card/client/files/tour"));
        // The downloaded copy is looked up under files/pt_download by the name the page recorded
        // in fileInfo, then deleted after the check.
        File saved = new File(new File(page.getFilesDir(), "pt_download"), page.fileInfo.saveFileName); // the app's download dir
        assertTrue(saved.length() > 0);
        saved.delete();
        call(page, "{\"method\":\"upload\",\"data\":{\"file\":\"file://" + image(page).getPath() + "\",\"appId\":\"\"}}", "onUpload2");
        assertEquals("请传入appId！", ShadowToast.getTextOfLatestToast());
        call(page, "{\"method\":\"upload\",\"data\":{\"file\":\"file://" + image(page).getPath() + "\",\"appId\":\"tour\"}}", "onUpload2");
        waitFor("the page's answer", () -> answer(page).startsWith("javascript:onUpload2("));
    }

    @Test
    public void bridgeLoginOpensLoginThenAnswersTheUserAndSession() {
        DalleVanWebViewActivity page = page(PAGE);
        // With no signed-in user, login starts the login screen, and the page is answered only
        // after the login completes.
        call(page, "{\"method\":\"login\",\"data\":{}}", "onLogin");
        logIn(nextStarted(page, LoginActivity.class), "13900000007");
        waitFor("the page's answer", () -> answer(page).startsWith("javascript:onLogin("));
        assertTrue(answer(page), answer(page).contains("\"phone\":\"13900000007\""));
        // getSessionId answers at once, since it is asserted right after the call with no wait;
        // the session id starts with S.
        call(page, "{\"method\":\"getSessionId\",\"data\":{}}", "onSession");
        assertTrue(answer(page), answer(page).startsWith("javascript:onSession(") && answer(page).contains("\"sessionId\":\"S"));
    }

    @Test
    public void bridgeLocationAndPhoneCall() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        DalleVanWebViewActivity page = page(PAGE);
        call(page, "{\"method\":\"getCurrentLocation\",\"data\":{}}", "onLocation");
        waitFor("the page's answer", () -> answer(page).startsWith("javascript:onLocation("));
        // The coordinates come back as strings, not numbers.
        assertTrue(answer(page), answer(page).contains("\"latitude\":\"25.5\"") && answer(page).contains("\"longitude\":\"119.79\""));
        // With no phone given, callPhone shows a toast and opens no dialog.
        call(page, "{\"method\":\"callPhone\",\"data\":{}}", "onCall");
        assertEquals("请传入号码！", ShadowToast.getTextOfLatestToast());
        call(page, "{\"method\":\"callPhone\",\"data\":{\"phone\":\"0591-12345\"}}", "onCall");
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认拨打0591-12345吗？", confirm.messageView.getText().toString());
        confirm.positiveButton.performClick();
        // The dialled Uri drops the hyphen: 0591-12345 becomes tel:059112345, and it is started
        // only after the confirm button is pressed.
        assertEquals("tel:059112345", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void bridgeChoosesAndPreviewsImages() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DalleVanWebViewActivity page = page(PAGE);
        call(page, "{\"method\":\"chooseImage\",\"data\":{\"count\":2,\"useCamera\":true}}", "onChoose");
        Intent picker = nextStarted(page, com.donkingliang.imageselector.ImageSelectorActivity.class);
        assertEquals(2, picker.getIntExtra(com.donkingliang.imageselector.ImageSelectorActivity.MAX_COUNT, 0));
        String path = image(page).getPath();
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(path))));
        assertTrue(answer(page), answer(page).startsWith("javascript:onChoose(") && answer(page).contains("\"localIds\":[\"file://" + path + "\"]"));
        call(page, "{\"method\":\"previewImage\",\"data\":{}}", "onPreview");
        assertEquals("图片链接列表不能为空", ShadowToast.getTextOfLatestToast());
        call(page, "{\"method\":\"previewImage\",\"data\":{\"current\":\"file://" + path + "\"}}", "onPreview");
        assertNotNull(nextStarted(page, com.previewlibrary.GPreviewActivity.class));
    }

    @Test
    public void bridgeNavigationOffersTheMapApps() {
        // Registering a package named com.tencent.map makes the shadow package manager report it
        // as installed, so the menu lists Tencent Map.
        PackageInfo tencentMap = new PackageInfo();
        tencentMap.packageName = "com.tencent.map";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tencentMap);
        DalleVanWebViewActivity page = page(PAGE);
        // Without latitude and longitude, openNavigation stops at a toast.
        call(page, "{\"method\":\"openNavigation\",\"data\":{\"name\":\"北礁湾\"}}", "onNav");
        assertEquals("请传入经纬度！", ShadowToast.getTextOfLatestToast());
        call(page, "{\"method\":\"openNavigation\",\"data\":{\"name\":\"北礁湾\",\"latitude\":\"26.02\",\"longitude\":\"119.93\"}}", "onNav");
        choose(page, 0); // 腾讯地图
        Intent map = shadowOf(page).getNextStartedActivity();
        // The route-plan URI carries the destination as tocoord=latitude,longitude.
        assertTrue(map.getDataString(), map.getDataString().startsWith("qqmap://map/routeplan") && map.getDataString().contains("tocoord=26.02,119.93"));
    }

    @Test
    public void bridgePayAsksTheServerThenWeChatAndAnswersThePage() {
        signIn("13900000007");
        DalleVanWebViewActivity page = page(PAGE);
        // Without orderId, pay stops at a toast. With one, the server is asked first, and the
        // WeChat step then shows the not-installed toast.
        call(page, "{\"method\":\"pay\",\"data\":{\"amount\":\"30\",\"goodsName\":\"门票\"}}", "onPay");
        assertEquals("订单ID不能为空", ShadowToast.getTextOfLatestToast());
        call(page, "{\"method\":\"pay\",\"data\":{\"orderId\":\"T100\",\"amount\":\"30\",\"goodsName\":\"门票\",\"appId\":\"tour\"}}", "onPay");
        waitFor("WeChat asked", () -> "请先安装微信！".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().post(new PayEvent(-2, "用户取消")); // as WXPayEntryActivity reports WeChat's answer
        // The PayEvent is handled as soon as it is posted. The callback gets 'null' as its first
        // argument and a JSON object whose code is the string "-2".
        assertTrue(answer(page), answer(page).startsWith("javascript:onPay('null','{") && answer(page).contains("\"code\":\"-2\""));
    }

    @Test
    public void x5PageLoadsItsUrlAndFollowsLinksInPlace() {
        // The X5 screen reads its address from the INTENT_URL extra and loads it at start.
        X5WebActivity page = start(X5WebActivity.class, new Intent().putExtra("INTENT_URL", PAGE));
        WebView web = page.webView.getSystemWebView();
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        String link = "https://app.example/card/client/privacy.html";
        // Every method call on this dynamic proxy returns the link Uri, so getUrl yields the link.
        WebResourceRequest click = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(link));
        // Returning true means the client handled the link itself, by loading it in the same
        // WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, click));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Without INTENT_URL the X5 screen finishes at start.
        assertTrue(start(X5WebActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void loadingDialogShowsOverItsHostOnce() {
        // A bare FragmentActivity is enough as a host, since only its fragment manager is needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialogFragment loading = LoadingDialogFragment.Companion.create();
        // Each showIfNotAdded is followed by an idle so its fragment transaction runs. The second
        // call must not add a second fragment, so the count stays 1.
        loading.showIfNotAdded(host.getSupportFragmentManager());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        loading.showIfNotAdded(host.getSupportFragmentManager());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = loading.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        // The dialog ignores touches outside it and has no dim behind it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertEquals(0f, dialog.getWindow().getAttributes().dimAmount, 0f);
        assertNotNull(findProgress(dialog.getWindow().getDecorView()));
        // Dismissal also goes through the main looper, so the dialog only stops showing after the
        // idle.
        loading.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first, pre-order search that returns the first ProgressBar found, the view itself
     * included, or null if the tree has none.
     */
    static ProgressBar findProgress(android.view.View v) {
        if (v instanceof ProgressBar) {
            return (ProgressBar) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ProgressBar p = findProgress(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
