// Stand-in for the DCloud uni-app host (not available here): one running page. It makes the
// registered plugins bound to its context, calls their @UniJSMethod / @UniComponentProp methods by
// name with JSON arguments (as the JS side would), passes fired events to eventListener, and relays
// the host activity's events to every plugin it made.
package io.dcloud.feature.uniapp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;

import io.dcloud.PandoraEntryActivity;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniSDKInstance {
    public interface EventListener {
        void onEvent(UniComponent<?> component, String type, Map<String, Object> params);
    }

    public EventListener eventListener;
    private final Context context;
    private final FrameLayout rootView;
    private final Map<String, UniModule> modules = new HashMap<>();
    private final List<Object> plugins = new ArrayList<>();

    public UniSDKInstance(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        if (context instanceof PandoraEntryActivity) ((PandoraEntryActivity) context).addInstance(this);
    }

    public Context getContext() {
        return context;
    }

    public View getRootView() {
        return rootView;
    }

    /** The registered module of that name, made once per instance. */
    public UniModule getModule(String name) throws ReflectiveOperationException {
        UniModule module = modules.get(name);
        if (module == null) {
            module = UniSDKEngine.modules.get(name).getDeclaredConstructor().newInstance();
            module.mUniSDKInstance = this;
            modules.put(name, module);
            plugins.add(module);
        }
        return module;
    }

    /** A new component of the registered name, its host view added to the root view. */
    public UniComponent<?> createComponent(String name) throws ReflectiveOperationException {
        UniComponent<?> component = UniSDKEngine.components.get(name)
                .getConstructor(UniSDKInstance.class, io.dcloud.feature.uniapp.ui.component.AbsVContainer.class,
                        io.dcloud.feature.uniapp.ui.action.AbsComponentData.class)
                .newInstance(this, null, null);
        rootView.addView(component.getHostView());
        plugins.add(component);
        return component;
    }

    /** Sets a component attribute through its @UniComponentProp(name) setter; value is JSON. */
    public void setProp(UniComponent<?> component, String name, String jsonValue) throws ReflectiveOperationException {
        for (Method m : component.getClass().getMethods()) {
            UniComponentProp prop = m.getAnnotation(UniComponentProp.class);
            if (prop != null && prop.name().equals(name)) {
                m.invoke(component, convert(JSON.parse(jsonValue), m.getParameterTypes()[0]));
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Calls the @UniJSMethod of that name on a module or component. jsonArgs is a JSON array of the
     * arguments; UniJSCallback parameters take the given callbacks in order. A uiThread method called
     * off the main thread is posted to it (and null returned).
     */
    public Object callMethod(Object plugin, String method, String jsonArgs, UniJSCallback... callbacks) throws ReflectiveOperationException {
        for (Method m : plugin.getClass().getMethods()) {
            UniJSMethod js = m.getAnnotation(UniJSMethod.class);
            if (js == null || !m.getName().equals(method)) continue;
            JSONArray values = jsonArgs == null ? new JSONArray() : JSON.parseArray(jsonArgs);
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0, v = 0, c = 0; i < types.length; i++) {
                args[i] = types[i] == UniJSCallback.class ? (c < callbacks.length ? callbacks[c++] : null)
                        : convert(v < values.size() ? values.get(v++) : null, types[i]);
            }
            if (js.uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        m.invoke(plugin, args);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
                return null;
            }
            return m.invoke(plugin, args);
        }
        throw new NoSuchMethodException(method);
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == ArrayList.class && value instanceof List) return new ArrayList<>((List<?>) value);
        return TypeUtils.castToJavaBean(value, type);
    }

    public void fireEvent(UniComponent<?> component, String type, Map<String, Object> params) {
        if (eventListener != null) eventListener.onEvent(component, type, params);
    }

    // ---- the host activity's events, relayed to every plugin made here
    public void onActivityCreate() { relay("onActivityCreate"); }
    public void onActivityStart() { relay("onActivityStart"); }
    public void onActivityResume() { relay("onActivityResume"); }
    public void onActivityPause() { relay("onActivityPause"); }
    public void onActivityStop() { relay("onActivityStop"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { relay("onActivityResult", requestCode, resultCode, data); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { relay("onRequestPermissionsResult", requestCode, permissions, grantResults); }

    public void onActivityDestroy() {
        relay("onActivityDestroy");
        for (Object p : plugins) if (p instanceof UniComponent) ((UniComponent<?>) p).destroy();
    }

    private void relay(String hook, Object... args) {
        for (Object p : new ArrayList<>(plugins)) {
            for (Method m : p.getClass().getMethods()) {
                if (!m.getName().equals(hook) || m.getParameterCount() != args.length) continue;
                try {
                    m.invoke(p, args);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
