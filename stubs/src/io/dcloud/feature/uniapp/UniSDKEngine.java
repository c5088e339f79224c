// Stand-in for the DCloud uni-app host (not available here): the plugin registry. A host (or test)
// registers plugin classes by name, then creates them on a UniSDKInstance (getModule / createComponent).
// loadPlugins registers those listed in the app's assets/dcloud_uniplugins.json, as the real host does.
package io.dcloud.feature.uniapp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UniSDKEngine {
    static final Map<String, Class<? extends UniModule>> modules = new HashMap<>();
    static final Map<String, Class<? extends UniComponent>> components = new HashMap<>();

    public static void registerModule(String name, Class<? extends UniModule> moduleClass) {
        modules.put(name, moduleClass);
    }

    public static void registerComponent(String name, Class<? extends UniComponent> componentClass) {
        components.put(name, componentClass);
    }

    /** Registers every plugin of assets/dcloud_uniplugins.json: {"nativePlugins":[{"plugins":[{type,name,class}]}]}. */
    public static void loadPlugins(Context context) throws Exception {
        try (InputStream in = context.getAssets().open("dcloud_uniplugins.json")) {
            JSONObject json = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Object group : json.getJSONArray("nativePlugins")) {
                for (Object o : ((JSONObject) group).getJSONArray("plugins")) {
                    JSONObject p = (JSONObject) o;
                    Class<?> c = Class.forName(p.getString("class"));
                    if ("module".equals(p.getString("type"))) registerModule(p.getString("name"), c.asSubclass(UniModule.class));
                    else registerComponent(p.getString("name"), c.asSubclass(UniComponent.class));
                }
            }
        }
    }
}
