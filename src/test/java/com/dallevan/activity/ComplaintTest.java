/*
 * Robolectric tests that drive the complaint screens by clicking views, typing into fields and
 * passing activity results back by hand. The screens covered are MainActivity's complaints tab,
 * the IwantComplaintActivity form, SearchComplaintActivity, the EasyPickerWindow picker, and
 * MyComplainsActivity as both list and detail. A started activity is only recorded, so a test
 * starts the recorded intent itself and returns that screen's result to the host with
 * receiveResult; pickLast and pickPhoto package this for the picker and the image selector. Each
 * test relies on the backend data the tests share, such as the two complaints of OWNER, and on
 * doing its steps in order: sign-in before the form opens, picker results before submit.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.framework.ui.EasyPickerWindow;
import com.hedgehog.ratingbar.RatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.ConfirmDialog;

public class ComplaintTest extends AppTest {
    static final String OWNER = "13700000001"; // the user of the two complaints in data.json

    /** Drags the picker this screen opened to its last row, confirms, and hands its answer back. */
    static void pickLast(Activity host) {
        // The same intent object is used to start the picker and, at the end, to match the result
        // to the host's request, so it is kept in a local.
        Intent asked = nextStarted(host, EasyPickerWindow.class);
        EasyPickerWindow picker = start(EasyPickerWindow.class, asked);
        View wheel = picker.findViewById(R.id.easy_picker);
        // Every event shares this down time; each move below adds 100 ms to the event time, so the
        // drag lasts 6 seconds.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=600 and then climbs to y=0 in 10-pixel steps (590, 580 … 0,
        // sixty moves), which drags the wheel toward its last row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        for (int y = 590; y >= 0; y -= 10) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // A last move at the same point two seconds later means the finger was held still before
        // release, so the release should not start a fling past where the drag stopped.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 0, 0));
        // Confirm sets the picker's result code and intent, which are read back from its shadow on
        // the next line.
        picker.findViewById(R.id.tv_confirm).performClick();
        // This hands the picker's answer to the host's onActivityResult, as the framework would
        // after the picker finished.
        shadowOf(host).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Grants go to the application's shadow, so permission checks from any activity in the test
     * pass without a prompt.
     */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * The cast fails if the latest dialog is of another type, which is why callers first wait
     * until an instanceof check holds, as the submit step does.
     */
    static ConfirmDialog dialog() {
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The text is set directly; no key events or IME actions are sent.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Scrolls the list as a finger would and gives what it then shows. */
    static String scroll(Activity a, int dy) {
        ((com.dallevan.framework.ui.StatusRecyclerView) a.findViewById(R.id.recyclerView)).recyclerView.scrollBy(0, dy);
        // Idling the main looper runs the pending layout and binding from the scroll before the
        // text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shownText(a.getWindow().getDecorView());
    }

    /**
     * Opens MainActivity signed out and switches to the second bottom tab, so every entry point on
     * that tab goes through the login gate first.
     */
    static MainActivity complaintsTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.llBottomTabTab2).performClick();
        // tvMyComplaints may not exist until the tab's views are attached, so the null check must
        // come before isShown.
        waitFor("complaints tab", () -> main.findViewById(R.id.tvMyComplaints) != null && main.findViewById(R.id.tvMyComplaints).isShown());
        return main;
    }

    @Test
    public void iWantComplaintIsBehindTheLoginGate() {
        MainActivity main = complaintsTab();
        // While signed out, this button starts LoginActivity rather than the form.
        main.findViewById(R.id.btn).performClick();
        // After logIn, the main activity itself starts the complaint form, so the screen the user
        // asked for is reached once the login succeeds.
        logIn(nextStarted(main, LoginActivity.class), OWNER);
        IwantComplaintActivity screen = start(IwantComplaintActivity.class, nextStarted(main, IwantComplaintActivity.class));
        waitForText(screen, "在线投诉");
        assertTrue(shownText(screen.getWindow().getDecorView()).contains("电话投诉"));
    }

    @Test
    public void filedComplaintShowsUpInMyComplaints() throws Exception {
        signIn("13900000005");
        // Camera and storage permissions are granted up front so the photo step is not stopped by
        // a permission request.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IwantComplaintActivity screen = start(IwantComplaintActivity.class, new Intent());
        // These three texts are the defaults the form fills in for the signed-in user (area,
        // contact name, complaint type); the test waits for them before changing anything.
        waitForText(screen, "北礁湾");
        waitForText(screen, "游客0005");
        waitForText(screen, "服务质量");
        // A real 60×40 PNG is written to the cache directory so the form gets a readable file for
        // its photo list and upload.
        File photo = new File(screen.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(screen, photo);
        screen.findViewById(R.id.textView184).performClick(); // 重置 drops the picked photo
        type(screen, R.id.editText7, "游客0005");
        type(screen, R.id.editText8, "13900000005");
        // appCompatSpinner2 opens the picker; taking its last row must fill the field with the
        // text awaited on the next line.
        screen.findViewById(R.id.appCompatSpinner2).performClick();
        pickLast(screen);
        waitForText(screen, "旅游市场管理");
        // The respondent comes from the search screen: the test starts it, taps a row, and
        // forwards that screen's result to the form.
        screen.findViewById(R.id.appCompatSpinner7).performClick();
        Intent search = nextStarted(screen, SearchComplaintActivity.class);
        SearchComplaintActivity searchScreen = start(SearchComplaintActivity.class, search);
        waitForText(searchScreen, "北礁湾游船码头");
        tap(searchScreen.getWindow().getDecorView(), "北礁湾游船码头");
        shadowOf(screen).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        // The photo is picked again after the reset, so exactly one photo is sent with the
        // complaint.
        pickPhoto(screen, photo);
        screen.findViewById(R.id.appCompatSpinner6).performClick();
        // appCompatSpinner6 opens a popup window; confirming it accepts the entry already selected
        // there without scrolling.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(app.citypicker.core.Ids.tv_confirm).performClick();
        type(screen, R.id.editTextTitle, "游船码头乱收费");
        type(screen, R.id.editText6, "上船另收每人二十元");
        type(screen, R.id.editTextAddress, "北礁湾码头");
        screen.findViewById(R.id.textView185).performClick();
        // The instanceof check comes first so the cast inside dialog() cannot fail while some
        // other dialog is the latest one.
        waitFor("submitted", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && dialog().isShowing());
        dialog().negativeButton.performClick(); // 查看
        MyComplainsActivity mine = start(MyComplainsActivity.class, nextStarted(screen, MyComplainsActivity.class));
        waitForText(mine, "游船码头乱收费");
        tap(mine.getWindow().getDecorView(), "游船码头乱收费");
        // The detail opens as another MyComplainsActivity, started by the list with its own
        // intent.
        MyComplainsActivity detail = start(MyComplainsActivity.class, nextStarted(mine, MyComplainsActivity.class));
        waitForText(detail, "投诉对象:北礁湾游船码头");
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("投诉地点:北礁湾"));
        // Exactly one item is expected because the photo picked before the reset must be gone and
        // only the second pick uploaded.
        waitFor("the uploaded photo", () -> ((RecyclerView) detail.findViewById(R.id.rv_complain)).getAdapter().getItemCount() == 1);
    }

    /**
     * Clicks the image in the first cell of the photo list, which starts the image selector, then
     * returns one path under "select_result" as that selector's result.
     */
    private void pickPhoto(IwantComplaintActivity screen, File photo) {
        ((RecyclerView) screen.findViewById(R.id.recyclerView11)).getChildAt(0).findViewById(R.id.imageView61).performClick();
        Intent picker = nextStarted(screen, com.donkingliang.imageselector.ImageSelectorActivity.class);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    @Test
    public void submitStopsAtTheFirstEmptyField() {
        signIn("13900000005");
        IwantComplaintActivity screen = start(IwantComplaintActivity.class, new Intent());
        waitForText(screen, "游客0005");
        waitForText(screen, "北礁湾");
        waitForText(screen, "服务质量");
        // Clearing the prefilled contact name makes the contact check fail later; this first
        // submit still stops earlier, at the missing respondent.
        type(screen, R.id.editText7, "");
        screen.findViewById(R.id.textView185).performClick();
        assertEquals("请输入投诉对象", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.appCompatSpinner7).performClick();
        // The respondent arrives as a made-up search result: code 26 with an int prmKey and the
        // chosen name, the same shape the search screen returns.
        shadowOf(screen).receiveResult(nextStarted(screen, SearchComplaintActivity.class), 26, new Intent().putExtra("prmKey", 2).putExtra("prmValue", "听海民宿"));
        // Each pass submits, expects the next message, then fills the field it names. For i = 0,
        // 1, 2 that fills the title, the reason and the contact name; for i = 3 the message is
        // expected but no field is typed, because fields has only three entries.
        int[] fields = {R.id.editTextTitle, R.id.editText6, R.id.editText7};
        String[] errors = {"请输入投诉标题", "请输入投诉原由", "请输入联系人", "请选择户籍地"};
        for (int i = 0; i < errors.length; i++) {
            screen.findViewById(R.id.textView185).performClick();
            assertEquals(errors[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(screen, fields[i], "有");
            }
        }
        // With the phone number set to "12345", the next submit is expected to stop at the
        // contact-number message.
        type(screen, R.id.editText8, "12345");
        screen.findViewById(R.id.textView185).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationFillsTheScenicAreaTheUserStandsIn() {
        signIn("13900000005");
        // Location permission is granted so the locate button does not ask for it.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        IwantComplaintActivity screen = start(IwantComplaintActivity.class, new Intent());
        waitForText(screen, "北礁湾");
        screen.findViewById(R.id.imageView57).performClick(); // the stand-in's default fix is far from every area
        waitFor("toast", () -> "当前不在景区内，请手动选择事发地".equals(ShadowToast.getTextOfLatestToast()));
        // The next fix is set through JVM-wide system properties; the test expects the form to
        // pick the area containing these coordinates.
        System.setProperty("location.lat", "25.986");
        System.setProperty("location.lng", "119.906");
        try {
            screen.findViewById(R.id.imageView57).performClick();
            waitForText(screen, "东沙滩");
        } finally {
            // Clearing in finally keeps these coordinates from leaking into later tests, since
            // system properties outlive the activity.
            System.clearProperty("location.lat");
            System.clearProperty("location.lng");
        }
    }

    @Test
    public void phoneComplaintDialsTheHotlineOnConfirm() {
        signIn("13900000005");
        // CALL_PHONE must be granted, or the positive button could not start an ACTION_CALL
        // intent.
        grant(Manifest.permission.CALL_PHONE);
        IwantComplaintActivity screen = start(IwantComplaintActivity.class, new Intent());
        tap(screen.findViewById(R.id.styleChoiceTab), "电话投诉");
        waitFor("phone tab", () -> screen.findViewById(R.id.textView188).isShown());
        screen.findViewById(R.id.textView188).performClick();
        // The confirm dialog shows the hotline number before anything is dialled.
        assertEquals("确认拨打12345吗？", dialog().messageView.getText().toString());
        dialog().negativeButton.performClick();
        // Cancelling only dismisses the dialog; no intent is recorded.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.textView188).performClick();
        dialog().positiveButton.performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345", call.getDataString());
    }

    @Test
    public void moreComplaintsOpensFromTheTabAndCloses() {
        MainActivity main = complaintsTab();
        main.findViewById(R.id.tvMore).performClick();
        MoreComplaintsActivity more = start(MoreComplaintsActivity.class, nextStarted(main, MoreComplaintsActivity.class));
        ViewGroup toolbar = more.findViewById(R.id.toolbar);
        // Every ImageButton in the toolbar is clicked, and the toolbar's up arrow is one, so the
        // screen must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick(); // the up arrow
            }
        }
        assertTrue(more.isFinishing());
    }

    @Test
    public void respondentSearchReturnsTheChosenOneAndKeepsTheKeyword() {
        signIn("13900000005");
        // prmKey is passed here as the String "1", while the result below carries prmKey as an
        // int.
        SearchComplaintActivity search = start(SearchComplaintActivity.class, new Intent().putExtra("prmKey", "1"));
        waitForText(search, "石屋客栈");
        assertTrue(shownText(search.getWindow().getDecorView()).contains("听海民宿"));
        type(search, R.id.textView136, "石屋");
        search.findViewById(R.id.textView137).performClick();
        // The search runs after the click, so the test waits until the non-matching entry leaves
        // the result list.
        waitFor("filtered", () -> !shownText(search.findViewById(R.id.recyclerView13)).contains("听海民宿"));
        tap(search.findViewById(R.id.recyclerView13), "石屋客栈");
        // Tapping a row sets result code 26 with that entry's int key (3 for this one) and its
        // name; the form test feeds results of the same shape.
        assertEquals(26, shadowOf(search).getResultCode());
        assertEquals(3, shadowOf(search).getResultIntent().getIntExtra("prmKey", 0));
        assertEquals("石屋客栈", shadowOf(search).getResultIntent().getStringExtra("prmValue"));
        SearchComplaintActivity again = start(SearchComplaintActivity.class, new Intent().putExtra("prmKey", "1"));
        // A second search screen lists the earlier keyword in its history list, recyclerView10,
        // showing it was saved.
        waitFor("history saved", () -> shownText(again.findViewById(R.id.recyclerView10)).contains("石屋"));
        waitForText(again, "石屋客栈");
        type(again, R.id.textView136, "缆车");
        again.findViewById(R.id.textView137).performClick();
        waitFor("no match", () -> !shownText(again.findViewById(R.id.recyclerView13)).contains("石屋客栈"));
        // Tapping a history keyword is expected to set prmKey to -1 in the result intent, not a
        // respondent key.
        tap(again.findViewById(R.id.recyclerView10), "石屋");
        assertEquals(-1, shadowOf(again).getResultIntent().getIntExtra("prmKey", 0));
    }

    @Test
    public void myComplaintsAreBehindTheLoginGateAndShowTheProgress() {
        MainActivity main = complaintsTab();
        main.findViewById(R.id.tvMyComplaints).performClick();
        logIn(nextStarted(main, LoginActivity.class), OWNER);
        MyComplainsActivity mine = start(MyComplainsActivity.class, nextStarted(main, MyComplainsActivity.class));
        waitForText(mine, "称重不足");
        String list = shownText(mine.getWindow().getDecorView());
        // Each list row shows the title and its status on the next line, so title plus "\n" plus
        // status checks both the pairing and the order.
        assertTrue(list, list.contains("房间与图片不符\n已评价") && list.contains("称重不足\n已办结"));
        tap(mine.getWindow().getDecorView(), "称重不足");
        MyComplainsActivity detail = start(MyComplainsActivity.class, nextStarted(mine, MyComplainsActivity.class));
        waitForText(detail, "投诉单号:TS20240002");
        String shown = shownText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("投诉对象:海风海鲜大排档") && shown.contains("撤销投诉") && shown.contains("已受理"));
        // The finish time, the reply and the 已处理 step lie below the first screen, so the detail is
        // scrolled 3000 pixels down before reading them.
        shown = scroll(detail, 3000);
        assertTrue(shown, shown.contains("办结时间：2024-07-05 14:00:00") && shown.contains("已与被投诉方协调处理") && shown.contains("已处理"));
    }

    @Test
    public void complaintIsEvaluatedThenRevoked() {
        signIn(OWNER);
        // The detail opens directly with complaint id "2", skipping the list.
        MyComplainsActivity detail = start(MyComplainsActivity.class, new Intent().putExtra("id", "2"));
        waitForText(detail, "撤销投诉");
        detail.findViewById(R.id.tv_submit).performClick();
        // Submitting an evaluation without a score is refused with a toast, before anything is
        // sent.
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) detail.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
        type(detail, R.id.editText, "处理及时");
        detail.findViewById(R.id.tv_submit).performClick();
        waitFor("evaluated", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The evaluation row appears further down, so each check scrolls down before reading the
        // screen.
        waitFor("the evaluation row", () -> scroll(detail, 3000).contains("已评价"));
        // Scrolling back to the top brings the revoke button on screen again so tap can find it.
        scroll(detail, -3000);
        tap(detail.getWindow().getDecorView(), "撤销投诉");
        assertEquals("确定撤销该投诉吗？", dialog().messageView.getText().toString());
        dialog().positiveButton.performClick();
        waitFor("revoked", () -> "投诉已撤销".equals(ShadowToast.getTextOfLatestToast()));
        waitForText(detail, "撤销时间：");
        String shown = shownText(detail.getWindow().getDecorView());
        // After revoking, the status reads 已撤销; the button text 撤销投诉 followed by a line break and
        // the 已受理 step must both be gone.
        assertTrue(shown, shown.contains("已撤销") && !shown.contains("撤销投诉\n") && !shown.contains("已受理"));
        assertFalse(detail.findViewById(R.id.roundTextView6).isClickable());
        // A fresh list is opened to show the new status was stored, not only shown on the detail.
        MyComplainsActivity list = start(MyComplainsActivity.class, new Intent());
        waitForText(list, "称重不足\n已撤销");
    }

    @Test
    public void areaPickerReturnsThePickedRowAndCancelKeepsTheArea() {
        signIn("13900000005");
        IwantComplaintActivity screen = start(IwantComplaintActivity.class, new Intent());
        waitForText(screen, "北礁湾");
        screen.findViewById(R.id.appCompatSpinner).performClick();
        Intent asked = nextStarted(screen, EasyPickerWindow.class);
        EasyPickerWindow picker = start(EasyPickerWindow.class, asked);
        // Cancel finishes the picker without setting any result intent, so the area field keeps
        // its old value.
        picker.findViewById(R.id.tv_cancel).performClick();
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getResultIntent());
        screen.findViewById(R.id.appCompatSpinner).performClick();
        pickLast(screen);
        assertEquals("东沙滩", ((TextView) screen.findViewById(R.id.appCompatSpinner)).getText().toString());
        // A picker started with an empty list finishes at once instead of showing an empty wheel.
        assertTrue(start(EasyPickerWindow.class, EasyPickerWindow.createIntent(screen, new ArrayList<>())).isFinishing());
    }
}
