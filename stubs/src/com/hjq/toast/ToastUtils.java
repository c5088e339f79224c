// Stands for hjq ToastUtils (com.hjq:toast, not served). Needs no init(): it takes the application from
// android.app.ActivityThread.currentApplication(). One toast at a time, from any thread; the text shows long
// when it is over 20 characters; empty text shows nothing.
package com.hjq.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast toast;

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void show(int id) {
        show(application().getResources().getText(id));
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        Runnable showing = () -> {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(application(), text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showing.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showing);
        }
    }
}
