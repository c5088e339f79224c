// Stand-in for the DCloud uni-app host (not available here): the host side that uni plugins extend and call.
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import java.util.Map;

/** A native view component; its host view is made by initComponentHostView on first use. */
public abstract class UniComponent<T extends View> {
    public UniSDKInstance mUniSDKInstance;
    private T hostView;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData data) {
        mUniSDKInstance = instance;
    }

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData data) {
        this(instance, parent, data);
    }

    protected abstract T initComponentHostView(Context context);

    public T getHostView() {
        if (hostView == null) hostView = initComponentHostView(getContext());
        return hostView;
    }

    public Context getContext() {
        return mUniSDKInstance.getContext();
    }

    /** Sends an event to the page (here: to the instance's event listener). */
    public void fireEvent(String type, Map<String, Object> params) {
        mUniSDKInstance.fireEvent(this, type, params);
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void destroy() {
    }
}
