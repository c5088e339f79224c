/*
 * Covers the strategy and travel-note screens: the lists by tag reached from the services tab, the
 * area detail's strategy block, and the strategy detail with comments, replies, praise, collect,
 * report and share. A MusicService is started before each test. Comment rows are reached through
 * commentView.rlComment by child index, so the tests depend on the order in which the comments
 * load.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.guide.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Strategies and travel notes: the lists (with tags), the pages inside the area detail, the detail with comments. */
public class StrategyTest extends AppTest {

    @Before
    public void runMusic() {
        runService(MusicService.class);
    }

    /**
     * In these tests, strategies carry type "5" and travel notes carry type "6", always as a
     * String next to an int id.
     */
    static void assertOpens(Intent next, int id, String type) {
        assertEquals(StrategyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("id", 0));
        assertEquals(type, next.getStringExtra("type"));
    }

    @Test
    public void servicesTabListsStrategiesByTagAndTravelNotes() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The first bottom tab shows the services entries, including 攻略游记.
        main.findViewById(R.id.llBottomTabTab1).performClick();
        waitForText(main, "攻略游记");
        tap(main.getWindow().getDecorView(), "攻略游记");
        AreaStrategyActivity lists = start(AreaStrategyActivity.class, shadowOf(main).getNextStartedActivity());
        waitForText(lists, "带娃游北礁");
        tap(lists.getWindow().getDecorView(), "带娃游北礁");
        assertOpens(shadowOf(lists).getNextStartedActivity(), 53, "5");
        // Tapping a tag filters the list, and the wait is for an item of that tag.
        tap(lists.getWindow().getDecorView(), "摄影");
        waitForText(lists, "石屋村拍照指南");
        // The 游记 label switches to travel notes, whose rows open with type "6".
        tap(lists.getWindow().getDecorView(), "游记");
        waitForText(lists, "东沙滩看日出游记");
        tap(lists.getWindow().getDecorView(), "东沙滩看日出游记");
        assertOpens(shadowOf(lists).getNextStartedActivity(), 61, "6");
    }

    @Test
    public void areaDetailShowsItsStrategiesAndLinksToAll() {
        AreaDetailActivity area = start(AreaDetailActivity.class, new Intent().putExtra("id", 1));
        waitForText(area, "北礁湾一日攻略");
        tap(area.getWindow().getDecorView(), "北礁湾一日攻略");
        assertOpens(shadowOf(area).getNextStartedActivity(), 51, "5");
        tap(area.getWindow().getDecorView(), "查看更多攻略");
        AreaStrategyActivity lists = start(AreaStrategyActivity.class, shadowOf(area).getNextStartedActivity());
        waitForText(lists, "带娃游北礁");
        // The list keeps the area id as the String "1", although the area detail was started with
        // an int.
        assertEquals("1", lists.detailId);
    }

    /**
     * Callers pass a text from the loaded comments, so the detail is returned only once its
     * comments are shown.
     */
    static StrategyDetailActivity detail(int id, String type, String title) {
        StrategyDetailActivity detail = start(StrategyDetailActivity.class, new Intent().putExtra("id", id).putExtra("type", type));
        waitForText(detail, title);
        return detail;
    }

    /**
     * The done action on the field is what submits, both for a new comment and for a reply.
     */
    static void send(StrategyDetailActivity detail, String text) {
        EditText input = detail.findViewById(R.id.editText);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void strategyDetailTakesCommentsRepliesAndPraise() {
        signIn("13800000021");
        StrategyDetailActivity detail = detail(51, "5", "攻略很实用");
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("北礁湾一日攻略"));
        send(detail, "日落时分人很多，早点去");
        // The counter reads "2条" after one comment is sent, so the loaded comment and the new one
        // are both counted.
        waitFor("two comments", () -> ((TextView) detail.findViewById(R.id.textView63)).getText().toString().equals("2条"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shownText(detail.commentView).contains("日落时分人很多，早点去"));
        // imageView26 opens the row's menu, and its 回复 item prefills the reply prompt with the
        // author's name.
        detail.commentView.rlComment.getChildAt(1).findViewById(R.id.imageView26).performClick();
        tap(detail.commentView.rlComment.getChildAt(1), "回复");
        waitForText(detail, "@阿海:");
        send(detail, "谢谢分享");
        // The reply is shown as the signed-in user's name followed by the text.
        waitForText(detail, "游客0021:谢谢分享");
        // imageView25 on a row is the praise button.
        detail.commentView.rlComment.getChildAt(1).findViewById(R.id.imageView25).performClick();
        waitFor("praised", () -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void strategyDetailCollectsReportsAndShares() {
        signIn("13800000022");
        StrategyDetailActivity detail = detail(51, "5", "攻略很实用");
        detail.findViewById(R.id.imageView19).performClick();
        waitFor("collected", () -> ScenicTest.icon(detail, R.id.imageView19) == R.mipmap.icon_collect_selected);
        StrategyDetailActivity again = detail(51, "5", "攻略很实用");
        waitFor("still collected", () -> ScenicTest.icon(again, R.id.imageView19) == R.mipmap.icon_collect_selected);

        // Submitting before a reason is picked gives a toast and sends nothing. Only after a
        // reason is tapped does the report succeed.
        again.commentView.rlComment.getChildAt(0).findViewById(R.id.imageView26).performClick();
        tap(again.commentView.rlComment.getChildAt(0), "举报");
        Dialog reasons = again.commentView.reportReasonDialog;
        waitFor("reasons", reasons::isShowing);
        waitFor("reasons shown", () -> shownText(reasons.getWindow().getDecorView()).contains("辱骂攻击"));
        reasons.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择举报原因！", ShadowToast.getTextOfLatestToast());
        tap(reasons.getWindow().getDecorView(), "辱骂攻击");
        reasons.findViewById(R.id.tv_submit).performClick();
        waitFor("reported", () -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));

        again.findViewById(R.id.imageView83).performClick();
        // The share target in the dialog belongs to an app that is not installed under
        // Robolectric, so the screen answers with a toast.
        ShadowDialog.getLatestDialog().findViewById(app.res.ViewIds.wx).performClick();
        waitFor("share answered", () -> "请先安装微信！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void strategyDetailAsksForLoginToCommentOrCollect() {
        // No one is signed in, so commenting, collecting and praising each start LoginActivity
        // instead.
        StrategyDetailActivity detail = detail(51, "5", "攻略很实用");
        send(detail, "没登录也想说");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.imageView19).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.commentView.rlComment.getChildAt(0).findViewById(R.id.imageView25).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
