/*
 * Acts as the uni-app host for the plugin modules and components under Robolectric. It prints each
 * call, return value, callback, started intent and component event. run builds a
 * PandoraEntryActivity, grants location permissions, loads the plugins and creates one
 * UniSDKInstance whose root view becomes the page content. Every later module call and component
 * goes through that one instance. call, component and idle are the shared helpers, and idle drives
 * the main looper so that posted work runs before results are read.
 */
package com.dallevan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import io.dcloud.PandoraEntryActivity;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.uniplugin.CTSWebView;
import io.dcloud.uniplugin.NativePageActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uni.dcloud.io.uniplugin_richalert.widget.NaviBottomDialog;
import uni.dcloud.io.uniplugin_richalert.widget.TipsToast;

/**
 * Not a test: does the uni-app host's part for the plugins (registers them from dcloud_uniplugins.json,
 * calls each module's JS methods and sets each component's props as a page would) and prints what the
 * callbacks and events return. mvn -q test -Dtest=UniPluginExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UniPluginExample {
    private PandoraEntryActivity page;
    private UniSDKInstance inst;

    @Test
    public void run() throws Exception {
        page = Robolectric.buildActivity(PandoraEntryActivity.class).setup().get();
        // Location permissions are granted up front, so the location calls below run as on a
        // device where the user already allowed them.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Plugins are registered before the instance is created, because getModule and
        // createComponent below look them up by name.
        UniSDKEngine.loadPlugins(page);
        inst = new UniSDKInstance(page);
        page.setContentView(inst.getRootView());
        // Prints each component event as its type plus params in JSON. Every component created
        // later reports through this one listener.
        inst.eventListener = (c, type, params) -> System.out.println("  event " + c.getClass().getSimpleName() + "." + type + " " + JSON.toJSONString(params));

        // Arguments are a JSON array in relaxed fastjson syntax, with unquoted keys and single
        // quotes. Each element is one argument of the JS method.
        call("LoginModule", "loginByWechat", "[{}]");
        call("LoginModule", "launchMiniProgram", "[{appId:'wx0',path:'pages/index',miniId:'gh_0'}]");
        // The same method is called with different selectpay values to show what each one starts
        // or returns.
        call("PayModule", "payWidthOrderNo", "[{selectpay:'ccb',pyOrdrNo:'P001'}]");
        call("PayModule", "payWidthOrderNo", "[{selectpay:'ali',payInfo:{payUrl:'https://qr.alipay.com/x1'}}]");
        call("PayModule", "unifyPayOrderNo", "[{selectpay:'wx',appPayRequest:'{}'}]");
        // appPayRequest is itself a JSON string inside the argument, hence the escaped quotes.
        call("PayModule", "unifyPayOrderNo", "[{selectpay:'union',appPayRequest:'{\"tn\":\"T001\"}'}]");
        call("PushModule", "getClientID", "[]");
        call("UtilModule", "initUtilModule", "[]");
        call("UtilModule", "getCurrentLocationCallBack", "[]");
        call("UtilModule", "testSyncFunc", "[]");
        // A one-byte file is written to the cache directory so installApk receives the path of a
        // file that exists.
        File apk = new File(page.getCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{1});
        // The path goes through JSON.toJSONString so separators and quotes are escaped inside the
        // argument array.
        call("UtilModule", "installApk", JSON.toJSONString(Collections.singletonList(apk.getPath())));
        call("UtilModule", "openLink", "['https://www.example.com']");
        call("UtilModule", "gotoNativePage", "[]");
        // Robolectric records activity starts instead of launching them. So the for-result intent
        // is taken from the shadow and NativePageActivity is built from it by hand. Its content's
        // only child is the button clicked next.
        Intent forResult = shadowOf(page).getNextStartedActivityForResult().intent;
        NativePageActivity nativePage = Robolectric.buildActivity(NativePageActivity.class, forResult).setup().get();
        ((android.view.ViewGroup) nativePage.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The shadow keeps what setResult stored, so the result can be read after finish.
        Intent answer = shadowOf(nativePage).getResultIntent();
        System.out.println("  native page answers respond=" + answer.getStringExtra("respond"));
        // Passing the original request intent lets the shadow find the matching request code for
        // the page's onActivityResult.
        shadowOf(page).receiveResult(forResult, shadowOf(nativePage).getResultCode(), answer);

        // Props come as name/value pairs whose values are JSON: the string '0591-12345' keeps its
        // quotes, and numbers go bare.
        UniComponent<?> text = component("CTSTextView", "text", "'0591-12345'", "size", "16");
        // clearTel takes no arguments, so null is passed. The host TextView's text is printed
        // afterwards.
        inst.callMethod(text, "clearTel", null);
        System.out.println("  after clearTel: '" + ((TextView) text.getHostView()).getText() + "'");

        // The cast exposes the bridge method call and types the host view as a WebView.
        CTSWebView web = (CTSWebView) component("CTSWebView", "src", "'https://m.example.com/service'");
        WebView webView = web.getHostView();
        // Reports the URL the src prop loaded and whether JavaScript is enabled on the view.
        System.out.println("  loaded " + shadowOf(webView).getLastLoadedUrl() + " js=" + webView.getSettings().getJavaScriptEnabled());
        web.call("{\"action\":\"scan\"}", "onScan"); // what the page's window.bridge.call does
        // evalJS and reload go through callMethod as page calls would. reload's [true] is a single
        // boolean argument.
        inst.callMethod(web, "evalJS", "['onScan({code:0})']");
        inst.callMethod(web, "reload", "[true]");
        // Runs main-looper work that is already due, so any evaluation posted by the calls above
        // happens before the script is read.
        idle(0);
        // The shadow keeps only the most recent script, so earlier evaluations do not appear here.
        System.out.println("  evaluated " + shadowOf(webView).getLastEvaluatedJavascript());

        // Two nearby markers, the second with an empty name, and one two-point polyline joining
        // them. The JSON fields match MarkerData and PolyLineData.
        UniComponent<?> map = component("CTSQMapView", "scale", "14", "markers",
                "[{id:1,name:'Longfeng Head',latitude:25.5,longitude:119.79,width:31,height:37,activeWidth:57,activeHeight:66},"
                        + "{id:2,name:'',latitude:25.51,longitude:119.8,width:31,height:37,activeWidth:57,activeHeight:66}]",
                "polyline", "[{points:[{latitude:25.5,longitude:119.79},{latitude:25.51,longitude:119.8}],color:'#FFAB47',width:5,borderColor:'#9C631E',borderWidth:1}]");
        inst.callMethod(map, "setLayerParam", "[{mapLayerId:'layer1',mapLayerKey:'key1'}]");
        // A full second of looper time lets delayed map work finish before the markers, polylines,
        // layers and zoom are counted.
        idle(1000);
        // The host view is a ViewGroup whose first child is the MapView, and the TencentMap comes
        // from that.
        TencentMap tmap = ((MapView) ((android.view.ViewGroup) map.getHostView()).getChildAt(0)).getMap();
        System.out.println("  map: " + tmap.getMarkers().size() + " markers, " + tmap.getPolylines().size() + " polylines, "
                + tmap.getCustomLayers().size() + " layers, zoom " + tmap.getCameraPosition().zoom);
        // The clicks go first to this marker, then to its info window, then to a spot away from
        // both markers.
        Marker first = tmap.getMarkers().get(0);
        tmap.clickMarker(first);
        tmap.clickInfoWindow(first);
        tmap.clickMap(new LatLng(25.52, 119.81));
        // moveCenter gets the first marker's exact position. The printout then shows whether that
        // marker's info window is open.
        inst.callMethod(map, "moveCenter", "[{latitude:25.5,longitude:119.79}]");
        idle(500);
        System.out.println("  moveCenter selected: info window shown=" + first.isInfoWindowShown());
        inst.callMethod(map, "desSelected", null);
        // Places an icon at the spot tapped earlier, then prints the marker count and the camera
        // target.
        inst.callMethod(map, "addOnMapClickIcon", "[{latitude:25.52,longitude:119.81}]");
        System.out.println("  addOnMapClickIcon: " + tmap.getMarkers().size() + " marker at " + tmap.getCameraPosition().target);

        // TipsToast is used without the uni instance, and its text is read back from the view of
        // the latest toast.
        TipsToast.INSTANCE.show("Saved");
        System.out.println("TipsToast: " + ((TextView) ShadowToast.getLatestToast().getView().findViewById(uni.dcloud.io.uniplugin_richalert.R.id.tip_toast_txt)).getText());
        // Registers a package under this name in the shadow package manager, so code that checks
        // installed packages finds it.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(page.getPackageManager()).installPackage(gaode);
        // A plain FragmentActivity supplies the FragmentManager that show needs.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NaviBottomDialog dialog = new NaviBottomDialog();
        // The four values match the two marker positions used above.
        dialog.initLatLng(25.5, 119.79, 25.51, 119.8);
        dialog.show(activity.getSupportFragmentManager(), "navi");
        idle(0);
        // Only visible TextView children of the sheet's root are printed, so hidden entries stay
        // out of the output.
        android.view.ViewGroup sheet = (android.view.ViewGroup) dialog.getView();
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (sheet.getChildAt(i) instanceof TextView && sheet.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                System.out.println("NaviBottomDialog entry: " + ((TextView) sheet.getChildAt(i)).getText());
            }
        }
    }

    /**
     * Prints the call and invokes the module method with a callback that prints its data. It then
     * prints any return value, runs the looper, and prints every activity start left queued.
     */
    private void call(String module, String method, String args) throws Exception {
        System.out.println(module + "." + method + " " + args);
        Object ret = inst.callMethod(inst.getModule(module), method, args,
                data -> System.out.println("  callback of " + method + ": " + JSON.toJSONString(data)));
        // A null return prints nothing.
        if (ret != null) System.out.println("  returns " + JSON.toJSONString(ret));
        idle(0);
        // getNextStartedActivity removes each intent it returns, so each call reports only starts
        // not yet printed. Explicit intents show their short class name, implicit ones their data
        // URI.
        for (Intent i; (i = shadowOf(page).getNextStartedActivity()) != null; ) {
            System.out.println("  starts " + i.getAction() + " " + (i.getComponent() != null ? i.getComponent().getShortClassName() : i.getData()) + " " + i.getType());
        }
    }

    /**
     * props alternate name and value, so the array must have even length for props[i + 1] to
     * exist.
     */
    private UniComponent<?> component(String name, String... props) throws Exception {
        UniComponent<?> c = inst.createComponent(name);
        for (int i = 0; i < props.length; i += 2) {
            inst.setProp(c, props[i], props[i + 1]);
        }
        // Only echoes longer than 160 characters are cut, to the first 160 plus "...", which keeps
        // the map JSON on one short line.
        System.out.println(name + " " + String.join(" ", props).replaceAll("(.{160}).+", "$1..."));
        if (c.getHostView() instanceof TextView) System.out.println("  shows '" + ((TextView) c.getHostView()).getText() + "'");
        return c;
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then. A value of 0
     * runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
