/*
 * Static helpers that start activities with a chosen transition, place a phone call, check
 * connectivity, remove duplicate strings and test whether a screen point falls inside a view.
 */
package com.dallevan.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.dallevan.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 通用操作：页面跳转、打电话、网络状态等
 */
public class CommonUtil {

    public static void toActivity(Activity context, Intent intent) {
        // A plain start with the slide-in animation.
        toActivity(context, intent, -1, true);
    }

    /**
     * requestCode < 0 时 startActivity，否则 startActivityForResult；showAnimation 为 true 时从右侧滑入
     */
    public static void toActivity(Activity context, Intent intent, int requestCode, boolean showAnimation) {
        if (context == null || intent == null) {
            return;
        }
        if (requestCode < 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
        if (showAnimation) {
            // overridePendingTransition applies to the transition that was just started, so it
            // must follow the start call.
            context.overridePendingTransition(R.anim.right_push_in, R.anim.hold);
        } else {
            context.overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }
    }

    /** 直接拨打电话（需要 CALL_PHONE 权限） */
    public static void call(Context context, String phone) {
        // The number passes through StringUtil.getTrimedString and loses every hyphen, so
        // "010-1234-5678" dials as "01012345678".
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil.getTrimedString(phone).replaceAll("-", ""))));
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 去重，保持原顺序 */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps each value's first occurrence in insertion order, so [a, b, a, c]
        // becomes [a, b, c]. A null list throws NullPointerException.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** 屏幕坐标 (x, y) 是否落在 view 内 */
    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Bounds are inclusive and in screen coordinates, so x and y should be raw screen
        // positions such as MotionEvent.getRawX and getRawY.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
