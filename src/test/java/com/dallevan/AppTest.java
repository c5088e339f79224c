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
        // The app keeps one loading dialog in a static; a test's windows do not outlive it, the class does.
        com.dallevan.framework.util.DialogUtil.easyLoadingDialog = null;
        // Likewise the event bus: screens of earlier tests stay subscribed to it, as a new process's bus would not.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads), or fails after 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // a frame: lists re-laid out after a change
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.stream().filter(View::isShown).findFirst().orElseThrow(() -> new AssertionError("no \"" + text + "\" shown"));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The next started activity of this type (earlier ones of other types are passed over), as asked for. */
    protected static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** Logs in on LoginActivity as the user does: this phone, the SMS code the backend sent, 登录. */
    protected void logIn(Intent loginIntent, String phone) {
        com.dallevan.activity.LoginActivity login = start(com.dallevan.activity.LoginActivity.class, loginIntent);
        ((TextView) login.findViewById(com.dallevan.R.id.login_et1)).setText(phone);
        login.findViewById(com.dallevan.R.id.tv_send).performClick();
        waitFor("sms code", () -> backend.smsCode(phone) != null && !login.loginToken.isEmpty());
        ((TextView) login.findViewById(com.dallevan.R.id.login_et2)).setText(backend.smsCode(phone));
        login.findViewById(com.dallevan.R.id.login_bt1).performClick();
        waitFor("login", login::isFinishing);
    }

    /** Holds this talk button while the microphone (16 kHz, 16 bit, real time) hears so many bytes of sound, then silence; lets go. */
    protected static void holdToTalk(View button, int soundBytes) {
        java.util.concurrent.atomic.AtomicInteger heard = new java.util.concurrent.atomic.AtomicInteger();
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = heard.getAndIncrement() < soundBytes ? (byte) 7 : 0;
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return -1;
                }
                return size;
            }
        });
        long t = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor("the microphone", () -> heard.get() > soundBytes);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Waits for the app's ConfirmDialog with this message and presses its positive button. */
    protected static void confirm(String message) {
        waitFor("dialog " + message, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.ui.ConfirmDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((app.ui.ConfirmDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).messageView.getText().toString()));
        ((app.ui.ConfirmDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).positiveButton.performClick();
    }

    /** Waits until the latest toast shows this text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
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
