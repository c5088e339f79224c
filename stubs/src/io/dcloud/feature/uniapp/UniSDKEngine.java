// Stand-in for the DCloud uni-app host (not available here): the plugin registry. A host (or test)
// registers plugin classes by name, then creates them on a UniSDKInstance (getModule / createComponent).
package io.dcloud.feature.uniapp;

import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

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
}
