/*
 * Exposes one JS method that reads the device's push client id from PushManager and returns it to
 * the JS callback.
 */
package io.dcloud.uniplugin;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class PushModule extends UniModule {

    String TAG = PushModule.class.getSimpleName();


    /////////////////////////////////////////////////////
    //
    // 个推相关
    //
    ////////////////////////////////////////////////////
    @UniJSMethod(uiThread = true)
    public void getClientID(final UniJSCallback callback){
        String clientId = PushManager.getInstance().getClientid(mUniSDKInstance.getContext());

        Log.d(TAG,"getClientID--"+clientId);

        // The callback receives a JSON object of the form {clientId: ...}.
        JSONObject r = new JSONObject();
        r.put("clientId", clientId);

        callback.invoke(r);
    }


}
