// Stands for AndPermission (com.yanzhenjie.permission 2.x, not served): its runtime request runs on the
// XXPermissions replacement (com.hjq.permissions), with the rationale shown first when Android advises it.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {
    private final Activity activity;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission runtime() {
        return this;
    }

    public Request permission(String[]... groups) {
        Request request = new Request();
        for (String[] group : groups) {
            for (String permission : group) request.permissions.add(permission);
        }
        return request;
    }

    public Setting setting() {
        return new Setting();
    }

    /** True when one of the denied permissions is denied for good. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> denied) {
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    public class Request {
        final List<String> permissions = new ArrayList<>();
        private Rationale<List<String>> rationale;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        public Request rationale(Rationale<List<String>> rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> advised = new ArrayList<>();
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) advised.add(permission);
            }
            if (rationale == null || advised.isEmpty()) {
                ask();
                return;
            }
            rationale.showRationale(activity, advised, new RequestExecutor() {
                public void execute() {
                    ask();
                }

                public void cancel() {
                    if (denied != null) denied.onAction(permissions);
                }
            });
        }

        private void ask() {
            XXPermissions.with(activity).permission(permissions.toArray(new String[0])).request(new OnPermission() {
                public void hasPermission(List<String> list, boolean all) {
                    if (all && granted != null) granted.onAction(list);
                }

                public void noPermission(List<String> list, boolean never) {
                    if (denied != null) denied.onAction(list);
                }
            });
        }
    }

    public class Setting {

        /** Opens this app's page in the system settings; the result comes back under requestCode. */
        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
        }
    }
}
