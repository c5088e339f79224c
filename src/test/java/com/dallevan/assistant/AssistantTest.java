/*
 * Drives the assistant chat screen: typed queries, hold-to-talk voice input, and the cards its
 * answers carry for complaints and flower recognition. Each test opens the screen, waits for the
 * greeting, sends text and waits for the answer text. Card taps are checked through the activity
 * they start, first as a guest and then with a signed-in user.
 */
package com.dallevan.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dallevan.AppTest;
import com.dallevan.activity.IwantComplaintActivity;
import com.dallevan.activity.LoginActivity;
import com.rallarel.aidiscern.ui.camera.ADCameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AssistantTest extends AppTest {

    /**
     * Waits for the greeting so that it is in place before any query is sent.
     */
    private AssistantActivity open() {
        AssistantActivity a = start(AssistantActivity.class, new Intent());
        waitForText(a, "您好，我是景区智能助手");
        return a;
    }

    /**
     * Fills the input and taps the send layout; the screen reads the text itself.
     */
    private static void type(AssistantActivity a, String query) {
        a.editTextText.setText(query);
        a.rtSendLayout.performClick();
    }

    @Test
    public void typedQueriesAreAnsweredFromTheStore() {
        AssistantActivity a = open();
        type(a, "今天天气怎么样");
        waitForText(a, "今天多云，气温26℃，东南风3级");
        // Sending a query clears the input.
        assertEquals("", a.editTextText.getText().toString());
        type(a, "北礁湾景区门票多少");
        waitForText(a, "北礁湾景区：礁石、灯塔与蓝眼泪的海湾，门票60元");
        type(a, "哪里住宿好");
        waitForText(a, "可以住在：听海民宿、石屋客栈");

        // A whitespace-only query must add no item after the main looper idles, and it leaves the
        // input as typed.
        int shown = a.items.size();
        type(a, "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, a.items.size());
        assertEquals("   ", a.editTextText.getText().toString());
    }

    @Test
    public void complaintCardAsksAGuestToSignInFirst() {
        AssistantActivity a = open();
        type(a, "我要投诉");
        waitForText(a, "点击投诉");
        tap(a.recyclerView, "点击投诉");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A fresh login screen completing with its login result is enough for the assistant to go
        // on to the complaint screen it was heading for.
        Robolectric.buildActivity(LoginActivity.class).setup().get().finishWithLoginResult();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IwantComplaintActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Once signed in, the same card opens the complaint screen directly, without login.
        signIn("13800000021");
        tap(a.recyclerView, "点击投诉");
        assertEquals(IwantComplaintActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flowerCardOpensTheFlowerCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AssistantActivity a = open();
        type(a, "帮我识花");
        waitForText(a, "点击拍照识花");
        tap(a.recyclerView, "点击拍照识花");
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(ADCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("flower", camera.getStringExtra("type"));
        // A guest's camera intent carries no id extra; a signed-in user's id is passed as a
        // string.
        assertFalse(camera.hasExtra("id"));

        String id = String.valueOf(signIn("13800000022").getId());
        tap(a.recyclerView, "点击拍照识花");
        assertEquals(id, shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void holdToTalkAsksWhatWasSaid() {
        AssistantActivity a = open();
        // rfStateLayout is clicked before myButton is held.
        a.rfStateLayout.performClick();
        holdToTalk(a.myButton, 4000);
        waitForText(a, "今天天气怎么样");
        waitForText(a, "今天多云，气温26℃，东南风3级");

        // A hold of 0 yields 无效的语音 instead of a recognised query.
        holdToTalk(a.myButton, 0);
        waitForText(a, "无效的语音");
    }
}
