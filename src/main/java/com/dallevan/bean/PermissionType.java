/*
 * Maps each kind of runtime permission to its permission names. Each constant goes through the
 * constructor matching its argument type, which sets only one of permission or permissions and
 * leaves the other null, so callers must check which one is present.
 */
package com.dallevan.bean;

import com.hjq.permissions.Permission;
import com.dallevan.util.MyPermission;

public enum PermissionType {
    CAMERA(Permission.CAMERA),
    PHONE(Permission.CALL_PHONE),
    STORAGE(Permission.Group.STORAGE),
    LOCATION(Permission.Group.LOCATION),
    RECORD_AUDIO(Permission.RECORD_AUDIO),
    CHOOSE_IMAGE(MyPermission.Group.CHOOSE_IMAGE);
    public String permission;
    public String[] permissions;

    PermissionType(String permission) {
        this.permission = permission;
    }

    PermissionType(String[] permissions) {
        this.permissions = permissions;
    }

    public String getPermission() {
        return permission;
    }

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every user
     * of that constant in the process.
     */
    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
