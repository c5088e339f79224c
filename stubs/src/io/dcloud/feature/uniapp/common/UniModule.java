// Stand-in for the DCloud uni-app host (not available here): the host side that uni plugins extend and call.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKInstance;

/** A plugin module; the host sets mUniSDKInstance and relays the activity's events. */
public class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onActivityDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
