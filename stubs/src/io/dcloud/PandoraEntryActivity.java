// Stand-in for the DCloud uni-app host (not available here): the host activity. It relays its
// lifecycle, results and permission answers to the UniSDKInstances made on it.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.util.ArrayList;
import java.util.List;

public class PandoraEntryActivity extends Activity {
    private final List<UniSDKInstance> instances = new ArrayList<>();

    public void addInstance(UniSDKInstance instance) {
        instances.add(instance);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (UniSDKInstance i : instances) i.onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (UniSDKInstance i : instances) i.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (UniSDKInstance i : instances) i.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (UniSDKInstance i : instances) i.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        for (UniSDKInstance i : instances) i.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (UniSDKInstance i : instances) i.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (UniSDKInstance i : instances) i.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
