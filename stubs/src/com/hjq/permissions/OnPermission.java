// Stands for XXPermissions' OnPermission (com.hjq.permissions 6.x-8.x, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all were granted; all tells whether every requested permission was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; never tells whether one of them is denied for good (only the settings page grants it). */
    void noPermission(List<String> denied, boolean never);
}
