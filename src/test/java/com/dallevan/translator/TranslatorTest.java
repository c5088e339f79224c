/*
 * Drives the translator screens under Robolectric and checks what they show. Each test opens
 * TranslatorActivity through open(), which returns only once the greeting text is on screen. It
 * then feeds the screen typed text, held-down speech or an album picture. Screens that the
 * translator starts for a result are played by the test itself. typeText starts the edit screen
 * from the very intent the translator asked with and hands that screen's result code and intent
 * back through receiveResult. The picture test answers the bottom menu and the album the same way.
 */
package com.dallevan.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.framework.ui.BottomMenuWindow;

import app.translate.model.TranslationItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class TranslatorTest extends AppTest {

    private TranslatorActivity open() {
        TranslatorActivity t = start(TranslatorActivity.class, new Intent());
        waitForText(t, "现在请你翻译一段英文，并且把它读出来");
        return t;
    }

    /** Opens the text screen from the translator, types the text there and hands its answer back; the language it was opened for. */
    private static String typeText(TranslatorActivity t, String text) {
        t.findViewById(R.id.search_hint).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(t).getNextStartedActivityForResult();
        // The text screen is requested with code 0, and the result handed back at the end is
        // matched to this same intent.
        assertEquals(0, asked.requestCode);
        TranslatorEditActivity edit = start(TranslatorEditActivity.class, asked.intent);
        edit.inputEdit.setText(text);
        // Done is the action that makes the edit screen finish with its answer; on a blank field
        // it leaves the screen open instead.
        edit.inputEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Robolectric does not carry one activity's result to another, so the edit screen's result
        // code and intent are passed to the translator by hand.
        shadowOf(t).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // This is the language extra the translator put on its request: "中" for Chinese input, and
        // "英" once the mode label has been clicked.
        return asked.intent.getStringExtra("Source");
    }

    @Test
    public void typedTextIsTranslatedInTheChosenDirection() {
        TranslatorActivity t = open();
        assertEquals("中", typeText(t, "你好欢迎来到南岛"));
        waitForText(t, "hello welcome to South Island");
        // The typed text is listed as well as its translation.
        assertTrue(shownText(t.recyclerView).contains("你好欢迎来到南岛"));

        // Clicking the mode label flips the direction, so the next request asks for English input.
        t.modeTextView.performClick();
        assertEquals("英", typeText(t, "Thank you, how much"));
        waitForText(t, "谢谢,多少钱");
    }

    @Test
    public void editScreenSendsBackOneLineButNotABlankOne() {
        TranslatorEditActivity english = start(TranslatorEditActivity.class, new Intent().putExtra("Source", "英"));
        // English input gets the URI variation of a text field, while Chinese input gets plain
        // text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, english.inputEdit.getInputType());
        TranslatorEditActivity e = start(TranslatorEditActivity.class, new Intent().putExtra("Source", "中"));
        assertEquals(InputType.TYPE_CLASS_TEXT, e.inputEdit.getInputType());
        e.inputEdit.setText("   ");
        e.inputEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(e.isFinishing());
        e.inputEdit.setText("出口");
        e.findViewById(R.id.imageView92).performClick();
        // The clear button, imageView92, empties the field without finishing the screen.
        assertEquals("", e.inputEdit.getText().toString());

        e.inputEdit.setText(" 卫生间 ");
        e.inputEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(e.isFinishing());
        assertEquals(1, shadowOf(e).getResultCode());
        // The answer is trimmed and comes back with result code 1 under the lower-case key
        // "source", while the request carries "Source".
        assertEquals("卫生间", shadowOf(e).getResultIntent().getStringExtra("source"));
    }

    @Test
    public void chineseSpeechIsTranslatedToEnglish() {
        TranslatorActivity t = open();
        holdToTalk(t.findViewById(R.id.roundTextView5), 4000);
        waitForText(t, "today weather how is");
        assertTrue(shownText(t.recyclerView).contains("今天天气怎么样"));
    }

    @Test
    public void aPictureFromTheAlbumIsTranslated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        TranslatorActivity t = open();
        t.findViewById(R.id.imageView91).performClick();
        ShadowActivity.IntentForResult menu = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(BottomMenuWindow.class.getName(), menu.intent.getComponent().getClassName());
        // Item id 1 of the bottom menu picks the album, which the translator then starts for a
        // result with request code 32.
        shadowOf(t).receiveResult(menu.intent, Activity.RESULT_OK, new Intent().putExtra(BottomMenuWindow.RESULT_ITEM_ID, 1));
        ShadowActivity.IntentForResult album = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(32, album.requestCode);

        File sign = new File(t.getCacheDir(), "sign.png");
        // A real 80×40 PNG is written to the cache, so the path handed back names a readable
        // image.
        ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", sign);
        ArrayList<String> picked = new ArrayList<>(List.of(sign.getPath()));
        // The album answers with file paths in a "select_result" string list.
        shadowOf(t).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The picture adds a second list item, and index 1 is that row.
        waitFor("the picture's text", () -> t.items.size() == 2);
        TranslationItem row = (TranslationItem) t.items.get(1);
        assertFalse(row.sourceText.isBlank());
        // Only the shape of the answer is checked: some source text, a target text that differs
        // from it, and that target shown on screen.
        assertNotEquals(row.sourceText, row.targetText);
        waitForText(t, row.targetText);
    }
}
