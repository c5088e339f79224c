/*
 * Checks the message centre's three tabs and the collections screen for signed-in users. The
 * collect helper submits collect actions through CollectModel and waits until the callback reports
 * success, so the collections screen opens with known entries. The rows helper counts how often a
 * text appears in a page's shown text.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.back.CallBack;
import com.dallevan.model.CollectModel;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import app.fragment.CollectListFragment;
import app.fragment.MessageListFragment;

public class MessageCollectTest extends AppTest {

    /** Collects as a detail screen does (app/collect/collectAct with the user's token). */
    private static void collect(String busiId, String type) {
        // The flag is set only on success. A failure throws an AssertionError carrying the
        // message.
        AtomicBoolean done = new AtomicBoolean();
        new CollectModel().submitCollectAction(busiId, type, new CallBack<String>() {
            public void onBefore() { }
            public void onSuccess(String code) { done.set(true); }
            public void onFilure(String msg) { throw new AssertionError(msg); }
            public void onAfter() { }
        });
        waitFor("collected " + busiId, done::get);
    }

    private static int rows(Fragment page, String text) {
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the occurrences: "系统消息\n系统消息\n" splits into "", "\n" and "\n", which gives 2.
        return shownText(page.getView()).split(text, -1).length - 1;
    }

    @Test
    public void messagesAreSplitIntoThreeTabs() {
        signIn("13700000001"); // u0 in data.json: a comment of theirs has a reply
        MessageCenterActivity messages = start(MessageCenterActivity.class, new Intent());
        waitForText(messages, "系统消息");
        assertEquals("消息中心", ((android.widget.TextView) messages.findViewById(R.id.tv_order)).getText().toString());
        // two system notices from the server and one reply to this user's comment
        int[] expected = {3, 2, 1};
        for (int tab = 0; tab < 3; tab++) {
            messages.viewPager.setCurrentItem(tab);
            // t is an effectively final copy of the loop index, so the lambda can capture it.
            int t = tab;
            // The page and its view are checked first because rows reads page.getView().
            waitFor("tab " + tab, () -> page(messages, t) != null && page(messages, t).getView() != null
                    && rows(page(messages, t), "系统消息") == expected[t]);
        }
    }

    /**
     * ViewPager can keep neighbouring pages alive, so the page is chosen by its position field and
     * must be resumed and have a view. Returns null until that page is ready.
     */
    private static MessageListFragment page(MessageCenterActivity a, int position) {
        return (MessageListFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageListFragment && ((MessageListFragment) f).position == position
                        && f.isResumed() && f.getView() != null).findFirst().orElse(null);
    }

    @Test
    public void collectionsListOpenAndUncollect() {
        signIn("13800000010");
        // Item 11 of type 1 and item 51 of type 5 are collected first. Only the type-1 entry shows
        // on the first page; the other one appears after switching to page 1.
        collect("11", "1");
        collect("51", "5");
        MyCollectionActivity collections = start(MyCollectionActivity.class, new Intent());
        waitForText(collections, "北礁灯塔");
        assertFalse(shownText(collections.getWindow().getDecorView()).contains("北礁湾一日攻略"));
        // The first fragment is taken as the spots page. Its first row opens
        // ScenicSpotDetailActivity with id 11.
        CollectListFragment spots = (CollectListFragment) collections.getSupportFragmentManager().getFragments().get(0);
        View row = spots.recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(0);
        row.performClick();
        Intent detail = shadowOf(collections).getNextStartedActivity();
        assertEquals(ScenicSpotDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(11, detail.getIntExtra("id", 0));
        // textView228 inside the row un-collects the spot; the wait ends once its name is gone
        // from the screen.
        row.findViewById(R.id.textView228).performClick();
        waitFor("un-collected", () -> !shownText(collections.getWindow().getDecorView()).contains("北礁灯塔"));
        collections.viewPager.setCurrentItem(1);
        waitForText(collections, "北礁湾一日攻略");
    }
}
