/*
 * Exposes native helpers to the uni-app JS side through @UniJSMethod: a one-shot location lookup
 * with a runtime-permission detour, package install, opening a URL, launching NativePageActivity
 * and test echoes. In the location flow, getCurrentLocationCallBack either starts
 * LocationManager's single fix or requests permissions. Before a permission request it parks the
 * JS callback in the static mCallback. onRequestPermissionsResult later either re-enters
 * getCurrentLocationCallBack or answers through invokeLocationFallback. Activity results are
 * offered first to WBH5FaceVerifySDK, and only unclaimed ones reach the base class.
 */
package io.dcloud.uniplugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;

public class UtilModule extends UniModule {

    String TAG = "UtilModule";
    /**
     * Used both to check location access and as the exact set requested, so the two stay in step.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Tags NativePageActivity launches so onActivityResult can recognise their results.
     */
    public static final int REQUEST_CODE= 1000;
    /**
     * Matched in onRequestPermissionsResult so results from other permission requests are ignored
     * here.
     */
    private static final int OPEN_SET_REQUEST_CODE = 1001;

    /**
     * Logs the options and answers {"code":"success"}, skipping the reply when no callback was
     * passed.
     */
    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options, UniJSCallback callback) {
        Log.e(TAG, "testAsyncFunc--" + options);
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    /**
     * Runs off the UI thread and returns the same {"code":"success"} object synchronously instead
     * of through a callback.
     */
    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc(){
        JSONObject data = new JSONObject();
        data.put("code", "success");
        return data;
    }

    /**
     * Does nothing unless the instance context is an Activity, because startActivityForResult
     * needs one.
     */
    @UniJSMethod(uiThread = true)
    public void gotoNativePage(){
        if(mUniSDKInstance!=null) {
            if (mUniSDKInstance.getContext() instanceof Activity) {
                Intent intent = new Intent(mUniSDKInstance.getContext(), NativePageActivity.class);
                ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    @UniJSMethod(uiThread = true)
    public void getCurrentLocationCallBack(UniJSCallback callback) {
        Log.d(TAG, "testAsyncFunc");
        final UniJSCallback mCallback= callback;
        // When checkLocation returns false, the lookup starts at once; otherwise permissions are
        // requested first and the lookup resumes from onRequestPermissionsResult.
        if (!LocationManager.checkLocation(mUniSDKInstance.getContext(), permissions)) {
            LocationManager.getSingleton().startLocationOnce(mUniSDKInstance.getContext(), (isSuccess, tencentLocation) -> {
                Log.d(TAG, "testAsyncFunc--getCurrentLocationCallBack" + tencentLocation);
                JSONObject data = new JSONObject();
                // On failure the reply has the same three keys with fixed values as
                // invokeLocationFallback, so JS always receives latitude, longitude and address.
                if (isSuccess) {
                    data.put("latitude", tencentLocation.getLatitude());
                    data.put("longitude", tencentLocation.getLongitude());
                    data.put("address", tencentLocation.getAddress());
                    data.put("city", tencentLocation.getCity());
                    data.put("province", tencentLocation.getProvince());
                    data.put("district", tencentLocation.getDistrict());
                    data.put("town", tencentLocation.getTown());
                    data.put("village", tencentLocation.getVillage());
                    data.put("street", tencentLocation.getStreet());
                    data.put("code", tencentLocation.getCityCode());
                    data.put("nation", tencentLocation.getNation());
                } else {
                    data.put("latitude", 25.498672);
                    data.put("longitude", 119.790565);
                    data.put("address", "");
                }
                mCallback.invoke(data);
            });
        } else {
            // The permission answer arrives in a later callback, so the JS callback is kept in the
            // static field. A second request before the answer replaces the first callback.
            UtilModule.mCallback= callback;
            // The cast requires the instance context to be an Activity.
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), permissions, OPEN_SET_REQUEST_CODE);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            // An empty result array means the request ended without an answer, and it is handled
            // like a denial.
            if(grantResults.length > 0) {
                // One denied entry is enough to stop; for example {GRANTED, DENIED} shows the
                // toast and the fallback on the second entry.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(mUniSDKInstance.getContext(), "未拥有定位相应权限", Toast.LENGTH_LONG).show();
                        invokeLocationFallback();
                        return;
                    }
                }

                // The retry runs only on API 23 and above; below that this branch returns without
                // invoking the stored callback.
                if (Build.VERSION.SDK_INT >= 23) {
                    getCurrentLocationCallBack(mCallback);
                }
            } else {
                Toast.makeText(mUniSDKInstance.getContext(), "未拥有定位相应权限", Toast.LENGTH_LONG).show();
                invokeLocationFallback();
            }
        }
    }

    /**
     * Answers the callback stored by getCurrentLocationCallBack with the same fixed values as its
     * failure branch.
     */
    private void invokeLocationFallback() {
        JSONObject data = new JSONObject();
        data.put("latitude", 25.498672);
        data.put("longitude", 119.790565);
        data.put("address", "");
        mCallback.invoke(data);
    }
    /**
     * Static, so it is shared by every UtilModule instance and holds only the most recent pending
     * location callback.
     */
    public static UniJSCallback mCallback;

    @UniJSMethod(uiThread = true)
    public void initUtilModule() {
        Log.d(TAG, "testAsyncFunc--getCurrentLocationCallBack" + " initUtilModule");
        // Prepares the shared LocationManager singleton with this instance's context.
        LocationManager.getSingleton().initTencentLocationManager(mUniSDKInstance.getContext());
    }

    /**
     * Replies at once with an empty JSON object; no payment work happens here.
     */
    @UniJSMethod(uiThread = true)
    public void payByAliCallBack(UniJSCallback callback) {
        JSONObject data = new JSONObject();
        callback.invoke(data);
    }

    @UniJSMethod(uiThread = true)
    public void payWeChatCallBack(UniJSCallback callback) {
        JSONObject data = new JSONObject();
        callback.invoke(data);
    }

    @UniJSMethod(uiThread = false)
    public void installApk(String url){
        Log.d(TAG, url + "===installApk--");
        File file = new File(url);
        // A missing file returns silently, so JS gets no signal.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName=mUniSDKInstance.getContext().getPackageName();
            //7.0及以上通过FileProvider授予读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under its configured paths, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(mUniSDKInstance.getContext(),packageName + ".dc.fileprovider",  file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // setFlags replaces any existing flags rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mUniSDKInstance.getContext().startActivity(intent);
    }


    /**
     * Only logs whether the instance has a root view.
     */
    @UniJSMethod(uiThread = true)
    public void  initWBH5FaceVerifySDK(){
        Log.d(TAG, "initWBH5FaceVerifySDK--");
        View rootView=mUniSDKInstance.getRootView();
        Log.d(TAG, "initWBH5FaceVerifySDK--"+(rootView==null));
    }

    @Override
    @UniJSMethod(uiThread = true)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "原生页面返回----"+(data == null ? null : data.getStringExtra("respond")));
        // The face-verify SDK gets first claim on every result; a claimed result stops here.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            return;
        }

        // A NativePageActivity result that carries a "respond" extra is consumed after being
        // logged. Any other result falls through to the base class.
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("respond")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @UniJSMethod(uiThread = true)
    public void openLink(String url){
        Log.e("UtilModule", "linkUrl----"+url);
        try{
            Uri uri = Uri.parse(url);
            //创建Intent意图
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            //意图添加标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //调用系统浏览器，并携带uri打开目标网页
            mUniSDKInstance.getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure while parsing or starting the view intent, such as no app handling the
            // URI, ends in this toast.
            Toast.makeText(mUniSDKInstance.getContext(),"打开失败，请检查是否安装了系统浏览器",Toast.LENGTH_SHORT).show();
        }
    }

}
