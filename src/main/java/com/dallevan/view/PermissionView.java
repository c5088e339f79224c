/*
 * Standalone callback outside BaseMvpView, named for all permissions of a PermissionType being
 * held.
 */
package com.dallevan.view;

import com.dallevan.bean.PermissionType;

public interface PermissionView {
    void hasAllPermission(PermissionType type);
}
