package com.dallevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevan.backend.Backend;
import com.dallevan.bean.UserBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.ui.imageloader.ConfigManager;

/** Base of the job tests: the app's own Application under Robolectric, with the backend replacement running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.ensureStarted();
        backend.reset();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads), or fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity through its whole start-up, as the system would. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity's window shows this text. */
    protected static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> shownText(activity.getWindow().getDecorView()).contains(text));
    }

    /** Taps the shown view with this text, as a finger would: the nearest clickable view around it gets the click. */
    protected static void tap(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.stream().filter(View::isShown).findFirst().orElseThrow(() -> new AssertionError("no \"" + text + "\" shown"));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Runs this service as Android would for bindService: created once, its binder handed to every connection that binds. */
    protected static <T extends android.app.Service> T runService(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(service, type), service.onBind(new Intent(service, type)));
        return service;
    }

    /** The texts a person would see in this view, one per line. */
    protected static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Signs this phone's user in on the backend and stores it where the app's login keeps it ("USER"). */
    protected UserBean signIn(String phone) {
        CommonResultBean<UserBean> result = new Gson().fromJson(backend.login(phone),
                new TypeToken<CommonResultBean<UserBean>>() { }.getType());
        UserBean user = result.getData();
        user.setToken(result.getToken());
        ConfigManager.getInstance(DalleVanApplication()).put("USER", user);
        return user;
    }

    private static android.content.Context DalleVanApplication() {
        return com.dallevan.application.DalleVanApplication.getInstance();
    }
}
