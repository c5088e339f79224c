/*
 * Walks the species recognition screens under Robolectric, starting from ADCameraActivity with a
 * "type" extra that names the kind. identify() answers the album pick with a generated PNG served
 * from a content URI and returns the intent the camera screen then starts. The search and history
 * buttons lead to their screens in the same way. follow() takes the next started intent, checks
 * its target class and starts it. Each step of list, detail and history therefore runs from the
 * intent the previous screen really built.
 */
package com.rallarel.aidiscern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.AppTest;
import com.rallarel.aidiscern.ui.camera.ADCameraActivity;
import com.rallarel.aidiscern.ui.detail.ADDetailActivity;
import com.rallarel.aidiscern.ui.detail.FlowerDetailActivity;
import com.rallarel.aidiscern.ui.history.ADHistoryActivity;
import com.rallarel.aidiscern.ui.result.ADResultActivity;
import com.rallarel.aidiscern.ui.result.FlowerResultActivity;
import com.rallarel.aidiscern.ui.search.ADSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class AiDiscernTest extends AppTest {

    private static ADCameraActivity camera(String type) {
        return start(ADCameraActivity.class, new Intent().putExtra("type", type));
    }

    /** Picks a photo from the album on the camera screen and waits for the screen it opens. */
    private static Intent identify(ADCameraActivity camera) throws Exception {
        camera.findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        // Clearing the started queue drops the pick request, so the wait below sees only the
        // screen started after the photo comes back.
        shadowOf(camera).clearNextStartedActivities();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The generated 64×48 PNG is served for the photo's content URI, so the camera screen
        // reads real image bytes through its content resolver.
        shadowOf(camera.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The next screen may be started later than the result delivery, so the test waits until
        // one is queued before taking it.
        waitFor("the result screen", () -> shadowOf(camera).peekNextStartedActivity() != null);
        return shadowOf(camera).getNextStartedActivity();
    }

    /**
     * Fails unless the next started intent targets the expected class, then starts that class with
     * the intent, so the new screen sees exactly the extras its caller set.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return start(to, next);
    }

    @Test
    public void fishPhotoIsIdentifiedAndItsDetailShown() throws Exception {
        ADCameraActivity camera = camera("fish");
        waitForText(camera, "AI识别");
        Intent result = identify(camera);
        assertEquals(ADResultActivity.class.getName(), result.getComponent().getClassName());
        ADResultActivity list = start(ADResultActivity.class, result);
        waitForText(list, "弹涂鱼");
        tap(list.getWindow().getDecorView(), "大黄鱼");
        ADDetailActivity detail = follow(list, ADDetailActivity.class);
        waitForText(detail, "Larimichthys crocea");
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("春季洄游产卵"));
        detail.findViewById(R.id.fig1).performClick();
        // The first figure opens a screen whose "url" extra is the species' first figure image.
        assertEquals("https://media.example/species/4a.png", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        camera.findViewById(R.id.album).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).clearNextStartedActivities();
        // A cancelled pick with no data starts no screen.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void flowerPhotoIsIdentifiedAndAFlowerShown() throws Exception {
        // The flower kind is opened with an "id" extra as well, and its camera screen hides the
        // history button.
        ADCameraActivity camera = start(ADCameraActivity.class, new Intent().putExtra("type", "flower").putExtra("id", "7"));
        waitForText(camera, "识花");
        assertEquals(View.GONE, camera.findViewById(R.id.history).getVisibility());
        Intent result = identify(camera);
        assertEquals(FlowerResultActivity.class.getName(), result.getComponent().getClassName());
        FlowerResultActivity list = start(FlowerResultActivity.class, result);
        waitForText(list, "天人菊");
        tap(list.getWindow().getDecorView(), "厚藤");
        FlowerDetailActivity detail = follow(list, FlowerDetailActivity.class);
        waitForText(detail, "花紫红，叶似马鞍，匍匐沙地");
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("旋花科"));
    }

    @Test
    public void searchFindsSpeciesOfTheKindAndOpensOne() {
        ADCameraActivity camera = camera("fish");
        camera.findViewById(R.id.search).performClick();
        ADSearchActivity search = follow(camera, ADSearchActivity.class);
        EditText key = search.findViewById(R.id.search_et);
        key.setText("蟹");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A key that matches no species of the fish kind shows the empty-list text.
        waitForText(search, "暂无数据");

        key.setText("鱼");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "弹涂鱼");
        tap(search.getWindow().getDecorView(), "大黄鱼");
        waitForText(follow(search, ADDetailActivity.class), "Larimichthys crocea");
    }

    @Test
    public void historyListsTheDetailsSeenOfTheKind() {
        ADCameraActivity crab = camera("crab");
        crab.findViewById(R.id.history).performClick();
        // Nothing has been viewed for the crab kind, so its history starts empty.
        waitForText(follow(crab, ADHistoryActivity.class), "暂无识别记录");

        ADCameraActivity camera = camera("fish");
        camera.findViewById(R.id.search).performClick();
        ADSearchActivity search = follow(camera, ADSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("弹涂");
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "弹涂鱼");
        tap(search.getWindow().getDecorView(), "弹涂鱼");
        // The detail opened here is the one the fish history is expected to list next.
        follow(search, ADDetailActivity.class);

        camera.findViewById(R.id.history).performClick();
        ADHistoryActivity history = follow(camera, ADHistoryActivity.class);
        waitForText(history, "Periophthalmus modestus");
        tap(history.getWindow().getDecorView(), "弹涂鱼");
        Intent again = shadowOf(history).getNextStartedActivity();
        // A row opened from the history carries "source" 0.
        assertEquals(0, again.getIntExtra("source", -1));
        start(ADDetailActivity.class, again);
        // After the same species is opened again from the history, a fresh history screen still
        // has one row: viewing it twice keeps a single entry.
        ADHistoryActivity reopened = start(ADHistoryActivity.class, new Intent());
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.history_recycler)).getAdapter().getItemCount());
    }
}
