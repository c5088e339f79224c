// Stands for AndPermission's runtime.Permission (com.yanzhenjie.permission, not served): readable names of
// permissions, as the system labels them.
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class Permission {

    public static List<String> transformText(Context context, List<String> permissions) {
        PackageManager pm = context.getPackageManager();
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            try {
                name = pm.getPermissionInfo(permission, 0).loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown permission is named by its text after the last dot:
                // android.permission.CAMERA gives CAMERA.
                name = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (!names.contains(name)) names.add(name);
        }
        return names;
    }
}
