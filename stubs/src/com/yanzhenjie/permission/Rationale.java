// Stands for AndPermission's Rationale (com.yanzhenjie.permission, not served): tells the user why the
// permissions are needed, then goes on or cancels through the executor.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);
}
