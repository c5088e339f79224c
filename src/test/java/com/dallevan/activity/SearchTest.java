/*
 * Checks the global search screen: its keyword history, hot keywords and hot spots, how a search
 * updates the history, and where each result type leads. History lives in ConfigManager under
 * COM_KEY_WORD as a semicolon-joined string. open seeds that string with two words before each
 * test, and the tests read it back to see how searching reorders and saves it. type fills the
 * search field and sends the done action, which is how the screen starts a search.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dallevan.AppTest;
import com.dallevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ui.imageloader.ConfigManager;

/** J6 global search. */
public class SearchTest extends AppTest {
    /**
     * Started fresh by open before each test, after the history has been seeded.
     */
    private SearchActivity search;

    @Before
    public void open() {
        // The seed must be stored before the screen starts, so that it is read when the history
        // list is built.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).putString("COM_KEY_WORD", "鱼丸;灯塔");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        search = start(SearchActivity.class, new Intent());
    }

    private void type(String keyword) {
        EditText edit = search.findViewById(R.id.textView136);
        edit.setText(keyword);
        // The done action, not the text change, triggers the search.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void historyHotKeywordsAndHotSpotsThenASearch() {
        waitForText(search, "北礁灯塔");
        // shownText ends every row with a newline, so this checks both the two words and their
        // order.
        assertEquals("鱼丸\n灯塔\n", shownText(search.findViewById(R.id.recyclerView10)));
        assertTrue(shownText(search.findViewById(R.id.recyclerView12)).startsWith("坛南湾\n将军山"));
        // A keyword of only spaces leaves the result panel hidden, so blank input starts no
        // search.
        type("  ");
        assertFalse(search.findViewById(R.id.search_result).isShown());

        tap(search.findViewById(R.id.recyclerView10), "灯塔");
        waitFor("results", () -> shownText(search.findViewById(R.id.recyclerView)).contains("灯塔下的海"));
        // On screen the word just searched moves to the top, while the stored string gets it at
        // the end, as checked just below.
        assertEquals("灯塔\n鱼丸\n", shownText(search.findViewById(R.id.recyclerView10)));
        String results = shownText(search.findViewById(R.id.recyclerView));
        assertTrue(results, results.contains("百年灯塔，看海上日落\n景点") && results.contains("灯塔下的海\n资讯"));
        waitFor("keyword saved", () -> ConfigManager.getInstance(search).getString("COM_KEY_WORD").endsWith(";灯塔"));

        tap(search.findViewById(R.id.recyclerView13), "北礁灯塔");
        // The hot-spot row opens the spot detail with int id 11.
        assertEquals(11, nextStarted(search, ScenicSpotDetailActivity.class).getIntExtra("id", 0));

        // Builds "k1;k2;...;k25", which is more words than the screen lists.
        StringBuilder stored = new StringBuilder("k1");
        for (int i = 2; i <= 25; i++) {
            stored.append(";k").append(i);
        }
        ConfigManager.getInstance(search).putString("COM_KEY_WORD", stored.toString());
        SearchActivity reopened = start(SearchActivity.class, new Intent());
        // The shown history starts at k6, so of the 25 stored words the first 5 are dropped and 20
        // remain.
        assertTrue("newest 20 shown", shownText(reopened.findViewById(R.id.recyclerView10)).startsWith("k6\nk7\n"));
    }

    @Test
    public void resultsOpenTheirScreenByType() {
        type("灯塔");
        View list = search.findViewById(R.id.recyclerView);
        waitFor("results", () -> shownText(list).contains("灯塔下的海"));
        // Each result type opens its own screen: areas and spots take an int id, strategies add a
        // String type, and live items take their id as a String.
        tap(list, "礁石、灯塔与蓝眼泪的海湾");
        assertEquals(1, nextStarted(search, AreaDetailActivity.class).getIntExtra("id", 0));
        tap(list, "百年灯塔，看海上日落");
        assertEquals(11, nextStarted(search, ScenicSpotDetailActivity.class).getIntExtra("id", 0));
        tap(list, "灯塔、礁石、日落一次看完");
        Intent article = nextStarted(search, StrategyDetailActivity.class);
        assertEquals(51, article.getIntExtra("id", 0));
        assertEquals("5", article.getStringExtra("type"));
        tap(list, "灯塔下的海");
        assertEquals("101", nextStarted(search, LiveDetailActivity.class).getStringExtra("id"));
        // searchLayout starts the area detail with id 1.
        search.findViewById(R.id.searchLayout).performClick();
        assertEquals(1, nextStarted(search, AreaDetailActivity.class).getIntExtra("id", 0));
    }
}
