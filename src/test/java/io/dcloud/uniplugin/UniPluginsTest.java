/*
 * Exercises uni-app modules and components under Robolectric without a page script. Each test
 * builds a PandoraEntryActivity, loads the plugins into the engine and makes a UniSDKInstance
 * whose root view becomes the activity's content. Callback answers and fired events are recorded
 * in two lists. Module methods go through call(), which runs the main looper for a second and
 * expects exactly one answer. Components are created by name, given props as script literals, and
 * then checked through their host views or the Tencent map they hold.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import io.dcloud.PandoraEntryActivity;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The uni-app plugins, registered from dcloud_uniplugins.json and driven through the host stand-in as a page would. */
@RunWith(RobolectricTestRunner.class)
public class UniPluginsTest {
    private PandoraEntryActivity page;
    private UniSDKInstance inst;
    /**
     * Holds the results passed to module callbacks, in arrival order.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Holds each fired event as its type, a space and its printed params map.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        page = Robolectric.buildActivity(PandoraEntryActivity.class).setup().get();
        UniSDKEngine.loadPlugins(page);
        inst = new UniSDKInstance(page);
        page.setContentView(inst.getRootView());
        inst.eventListener = (c, type, params) -> events.add(type + " " + params);
    }

    @After
    public void tearDown() {
        // The location test sets this property, and clearing it keeps the latitude from carrying
        // into later tests in the same JVM.
        System.clearProperty("location.lat");
    }

    private JSONObject call(String module, String method, String args) throws Exception {
        inst.callMethod(inst.getModule(module), method, args, answers::add);
        // Runs the main-looper tasks due within a second, so an answer delivered from a posted
        // task is in the list before it is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, answers.size());
        return (JSONObject) answers.get(0);
    }

    @Test
    public void wechatLoginReportsNotInstalled() throws Exception {
        JSONObject r = call("LoginModule", "loginByWechat", "[{}]");
        assertEquals("1", r.getString("status"));
        assertEquals("未安装微信", r.getString("errStr"));
    }

    @Test
    public void ccbPaymentAnswersUnpaid() throws Exception {
        // Arguments are a JSON array in fastjson's relaxed syntax, and the answer's "result" is
        // itself JSON text that is parsed again to read SUCCESS.
        JSONObject r = call("PayModule", "payWidthOrderNo", "[{selectpay:'ccb',pyOrdrNo:'P001'}]");
        assertEquals("false", JSONObject.parseObject(r.getString("result")).getString("SUCCESS"));
    }

    @Test
    public void clientIdStaysTheSame() throws Exception {
        String id = call("PushModule", "getClientID", "[]").getString("clientId");
        // call() expects exactly one answer, so the first one is cleared before asking again.
        answers.clear();
        assertFalse(id.isEmpty());
        assertEquals(id, call("PushModule", "getClientID", "[]").getString("clientId"));
    }

    @Test
    public void currentLocationComesFromTheDevice() throws Exception {
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The latitude answered follows this system property, as the 25.6 assertion shows.
        System.setProperty("location.lat", "25.6");
        JSONObject r = call("UtilModule", "getCurrentLocationCallBack", "[]");
        assertEquals(25.6, r.getDoubleValue("latitude"), 1e-9);
        assertEquals("平潭县", r.getString("district"));
    }

    @Test
    public void textViewTakesPropsAndClears() throws Exception {
        UniComponent<?> text = inst.createComponent("CTSTextView");
        // Prop values are script literals, so a string is passed inside single quotes.
        inst.setProp(text, "text", "'0591-12345'");
        assertEquals("0591-12345", ((TextView) text.getHostView()).getText().toString());
        inst.callMethod(text, "clearTel", null);
        assertEquals("", ((TextView) text.getHostView()).getText().toString());
    }

    @Test
    public void webViewBridgeCallFiresPostMessage() throws Exception {
        CTSWebView web = (CTSWebView) inst.createComponent("CTSWebView");
        inst.setProp(web, "src", "'https://m.example.com/service'");
        assertTrue(web.getHostView().getSettings().getJavaScriptEnabled());
        web.call("{\"action\":\"scan\"}", "onScan");
        // Idling runs whatever the bridge call posted before the events are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("onPostMessage") && events.get(0).contains("callbackName=onScan"));
    }

    @Test
    public void mapMarkerTapFiresMarkertap() throws Exception {
        UniComponent<?> map = inst.createComponent("CTSQMapView");
        inst.setProp(map, "markers", "[{id:7,name:'Longfeng Head',latitude:25.5,longitude:119.79,width:31,height:37}]");
        inst.setProp(map, "polyline", "[{points:[{latitude:25.5,longitude:119.79},{latitude:25.51,longitude:119.8}],color:'#FFAB47',width:5,borderColor:'#9C631E',borderWidth:1}]");
        // The component's host view is a layout whose first child is the Tencent MapView.
        TencentMap tmap = ((MapView) ((android.view.ViewGroup) map.getHostView()).getChildAt(0)).getMap();
        assertEquals(1, tmap.getPolylines().size());
        tmap.clickMarker(tmap.getMarkers().get(0));
        // A marker tap fires markertap with the marker's id under detail.
        assertEquals("markertap {detail={markerId=7}}", events.get(0));
        inst.setProp(map, "markers", "[{id:8,name:'North Reef',latitude:25.52,longitude:119.81,width:31,height:37}]");
        // Setting markers again replaces the earlier ones instead of adding to them.
        assertEquals(1, tmap.getMarkers().size());
    }
}
