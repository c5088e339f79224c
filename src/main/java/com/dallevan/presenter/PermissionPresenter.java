/*
 * Requests runtime permissions through XXPermissions for a PermissionType and tells a
 * PermissionView only when every requested permission is granted. It does not extend
 * BaseMvpPresenter and keeps the view given to its constructor. A type carries either one
 * permission string or a permission array, and the single string wins when both are set. Refusals
 * are reported only as toasts, and a permanent refusal also opens the system settings page.
 */
package com.dallevan.presenter;

import android.app.Activity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.util.MyPermission;
import com.dallevan.view.PermissionView;

import java.util.List;

/**
 * 权限获取
 */
public class PermissionPresenter {

    /**
     * Must be non-null, or getPermission returns without requesting anything.
     */
    public PermissionView mPermissionView; //权限回调

    public PermissionPresenter(PermissionView permissionView) {
        mPermissionView = permissionView;
    }

    /**
     * 获取权限提示信息
     */
    private String getHintText(PermissionType permissionType) {
        if (permissionType == null) return "";
        String permission = permissionType.getPermission();
        String[] permissions = permissionType.getPermissions();
        String hint = "";
        //单独权限获取
        if (StringUtil.isNotEmpty(permission, true) && permission.equals(Permission.CALL_PHONE)) {
            return "电话权限";
        }
        if (permissions != null) {
            //权限组
            if (permissions == Permission.Group.LOCATION) {
                hint = "定位权限";
            } else if (permissions == MyPermission.Group.CHOOSE_IMAGE) {
                hint = "相机和存储权限";
            } else if (permissions == Permission.Group.STORAGE) {
                hint = "存储权限";
            }
        }
        return hint;
    }

    /**
     * 权限申请并且监听结果
     */
    public void getPermission(final Activity context, final PermissionType values) {
        if (mPermissionView == null || values == null) return;
        // The hint is computed up front because the refusal toast inside the callback uses it.
        final String hint = getHintText(values);
        String permission = values.getPermission();
        String[] permissions = values.getPermissions();
        XXPermissions xxPermissions = XXPermissions.with(context);
        // A non-empty single permission takes precedence. With neither set the method returns
        // without a request.
        if (StringUtil.isNotEmpty(permission, true)) {
            xxPermissions.permission(permission);
        } else if (permissions != null) {
            xxPermissions.permission(permissions);
        } else {
            return;
        }

        xxPermissions.request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // hasAllPermission fires only when isAll is true; a partial grant only shows a
                // toast.
                if (isAll) {
                    mPermissionView.hasAllPermission(values);
                } else {
                    ToastUtils.show("权限未正常授予");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    ToastUtils.show("请打开" + hint + ",否则功能无法正常使用");
                    //上面的申请被拒绝了，并被永久禁止申请，我们需要引导用户去手动打开权限
                    //这里跳转到权限设置界面
                    XXPermissions.gotoPermissionSettings(context);
                } else {
                    // A plain refusal only shows a toast; the view is not called.
                    ToastUtils.show("获取权限失败");
                }
            }
        });
    }

}
