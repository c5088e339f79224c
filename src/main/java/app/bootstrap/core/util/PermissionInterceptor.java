/*
 * Implements the permission library's Rationale hook with an AlertDialog. Its title is
 * StringIds.ad_title_dialog and its message lists the readable permission names, one per line.
 */
package app.bootstrap.core.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import app.bootstrap.core.StringIds;

/**
 * Before asking again for permissions the user refused once, lists them and lets the user go on
 * or cancel.
 */
public final class PermissionInterceptor implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // The dialog is not cancelable, so back presses and outside touches do nothing. It ends
        // only through a button, and each button resolves the executor once, by execute or by
        // cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(StringIds.ad_title_dialog)
                .setMessage(TextUtils.join("\n", Permission.transformText(context, permissions)))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> executor.execute())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
