/*
 * Robolectric tests of the live and video screens: the live hub, slow lives, the real-time
 * broadcast page, live detail, ranking, video detail and the playback list. Before each test
 * MusicService is run, and PlainViewAnimator replaces the ViewAnimator shadow so marquees behave
 * as on a device. The tests read counts from TextViews, trigger likes, comments and scores while
 * signed out, finish the login that follows, and check that the pending action then completes.
 * They also open fresh activities to confirm that a like or score was stored exactly once and that
 * already open pages show the new counts.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.guide.service.MusicService;
import com.dallevan.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;

/** Live and video: the live hub and its pages, real-time broadcast, live detail, ranking, playbacks, praise sync. */
@Config(shadows = LiveTest.PlainViewAnimator.class)
public class LiveTest extends AppTest {
    /** Robolectric's ViewAnimator shadow keeps its own index that never wraps (a marquee's only line stays hidden, an
     *  empty marquee divides by zero); with this one Android's own ViewAnimator code runs. */
    @Implements(ViewAnimator.class)
    public static class PlainViewAnimator extends ShadowViewGroup {
    }

    /**
     * Each test first runs MusicService so screens that bind to it during the test can do so.
     */
    @Before
    public void bindableMusic() {
        runService(MusicService.class);
    }

    private static String screen(Activity a) {
        return shownText(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next recorded intent and asserts that it targets the given class by name, returning
     * it for its extras.
     */
    private static Intent next(Activity a, Class<?> type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Sets the comment text and fires IME_ACTION_DONE, the same path as pressing done on the
     * keyboard.
     */
    private static void send(Activity a, String comment) {
        EditText input = a.findViewById(R.id.editText);
        input.setText(comment);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void liveHubShowsFeaturedPageAndOpensItsTargets() {
        LiveThemeActivity hub = start(LiveThemeActivity.class, new Intent());
        waitForText(hub, "北礁灯塔实时直播");
        String shown = screen(hub);
        assertTrue(shown.contains("精选直播") && shown.contains("慢直播") && shown.contains("海湾") && shown.contains("蓝眼泪爆发回放"));
        // The second page is not shown until its radio button below is clicked.
        assertFalse(shown.contains("蓝眼泪海湾直播"));
        ((RadioGroup) hub.findViewById(R.id.linearLayout3)).getChildAt(1).performClick();
        waitForText(hub, "蓝眼泪海湾直播");
        tap(hub.getWindow().getDecorView(), "渔村");
        waitFor("theme 渔村", () -> text(hub, R.id.textView44).equals("石屋村慢直播"));
        // findViewWithTag(0) picks the pager page tagged 0; clicking it opens the live shown for
        // the current theme, id "103" after switching to 渔村.
        hub.findViewById(R.id.viewPager).findViewWithTag(0).performClick();
        assertEquals("103", next(hub, LiveDetailActivity.class).getStringExtra("id"));
        tap(hub.getWindow().getDecorView(), "蓝眼泪爆发回放");
        assertEquals(91, next(hub, VideoDetailActivity.class).getIntExtra("id", 0));
        tap(hub.getWindow().getDecorView(), "排行榜");
        next(hub, RankingListActivity.class);
        tap(hub.getWindow().getDecorView(), "往期回放");
        next(hub, LivePlayBackListActivity.class);
    }

    @Test
    public void featuredLikeNeedsLoginThenToggles() {
        LiveThemeActivity hub = start(LiveThemeActivity.class, new Intent());
        waitForText(hub, "北礁灯塔实时直播");
        // Liking while signed out only starts the login screen; the count does not change.
        hub.findViewById(R.id.textView271).performClick();
        next(hub, LoginActivity.class);
        signIn("13800000041");
        hub.findViewById(R.id.textView271).performClick();
        // After signIn, the same click raises the featured count from 88 to 89.
        waitFor("liked", () -> text(hub, R.id.textView271).equals("89"));
        LiveThemeActivity again = start(LiveThemeActivity.class, new Intent());
        // A fresh hub still shows 89, so the like was stored, and clicking again takes it back to
        // 88.
        waitFor("stored like", () -> text(again, R.id.textView271).equals("89"));
        again.findViewById(R.id.textView271).performClick();
        waitFor("unliked", () -> text(again, R.id.textView271).equals("88"));
    }

    @Test
    public void slowLiveGroupsByThemeAndPraisesARow() {
        LiveThemeActivity hub = start(LiveThemeActivity.class, new Intent());
        tap(hub.getWindow().getDecorView(), "慢直播");
        TextView title = hub.findViewById(R.id.isld_tv2);
        View slow = (View) hub.findViewById(R.id.sl_in).getParent();
        // The slow-live title is empty until data arrives.
        waitFor("slow lives", () -> title.getText().length() > 0);
        tap(slow, "海湾");
        waitFor("theme 海湾", () -> title.getText().toString().equals("北礁灯塔实时直播") && shownText(slow).contains("蓝眼泪海湾直播"));
        hub.findViewById(R.id.sl_in).performClick();
        assertEquals("101", next(hub, LiveDetailActivity.class).getStringExtra("id"));
        LiveDetailActivity other = start(LiveDetailActivity.class, new Intent().putExtra("id", "103"));
        waitFor("other live", () -> text(other, R.id.textView59).equals("25"));
        other.findViewById(R.id.textView59).performClick();
        // The like tapped before login is applied once logIn completes, raising 25 to 26.
        logIn(next(other, LoginActivity.class), "13800000042");
        waitFor("other liked after login", () -> text(other, R.id.textView59).equals("26"));
        // Liking live 103 must not change the featured live's count on the open hub.
        assertEquals("untapped featured live unchanged", "88", text(hub, R.id.isld_tv5));
        // Signing out makes the row tap that follows go through login again.
        UserUtil.getInstance().removeUser();
        tap(slow, "60");
        logIn(next(hub, LoginActivity.class), "13800000042");
        waitFor("row liked after login", () -> shownText(hub.findViewById(R.id.sl_rv2)).contains("61"));
        hub.findViewById(R.id.isld_tv5).performClick();
        waitFor("featured liked", () -> text(hub, R.id.isld_tv5).equals("89"));
        tap(slow, "渔村");
        waitFor("theme 渔村", () -> title.getText().toString().equals("石屋村慢直播"));
    }

    @Test
    public void realTimeBroadcastShowsTheLiveAndTakesComments() {
        BlueTearRegionActivity region = start(BlueTearRegionActivity.class, new Intent());
        tap(region.getWindow().getDecorView(), "实时播报");
        waitForText(region, "北礁湾蓝眼泪");
        // The live's like count starts at 60; the later counts 61, 62 and 63 each come from one
        // more like.
        waitFor("live info", () -> text(region, R.id.like_count).equals("60"));
        assertTrue(screen(region).contains("地址：北礁湾") && text(region, R.id.roundTextView2).equals("4.0分"));
        // The marquee text is shown through the replaced ViewAnimator shadow.
        waitFor("marquee", () -> shownText(region.findViewById(R.id.tv_marquee_1)).contains("直播间请文明发言"));
        region.findViewById(R.id.like_count).performClick();
        logIn(next(region, LoginActivity.class), "13800000043");
        waitFor("liked after login", () -> text(region, R.id.like_count).equals("61"));
        // Signed out again, sending a comment starts login; the comment is sent once logIn
        // finishes, so the count reads 1条.
        UserUtil.getInstance().removeUser();
        send(region, "今晚能看到吗");
        logIn(next(region, LoginActivity.class), "13800000049");
        waitFor("comment listed", () -> text(region, R.id.textView63).equals("1条"));
        assertTrue(shownText(region.findViewById(R.id.live_comment_view)).contains("今晚能看到吗"));
        // Clicking the comment row sets the next send up as a reply to it.
        region.findViewById(R.id.live_comment_view).findViewById(R.id.fl_comment).performClick();
        send(region, "八点以后");
        waitFor("reply listed", () -> shownText(region.findViewById(R.id.live_comment_view)).contains("八点以后"));
        send(region, "几点最好");
        // Only top-level comments are counted: after one reply and one new comment the count is
        // 2条, not 3.
        waitFor("a comment after a reply is a comment", () -> text(region, R.id.textView63).equals("2条"));
        region.findViewById(R.id.like_count).performClick();
        waitFor("liked", () -> text(region, R.id.like_count).equals("62"));
        UserUtil.getInstance().removeUser();
        // Liking a comment while signed out also goes to login first.
        region.findViewById(R.id.live_comment_view).findViewById(R.id.imageView25).performClick();
        logIn(next(region, LoginActivity.class), "13800000050");
        region.findViewById(R.id.iv).performClick();
        LiveDetailActivity detail = start(LiveDetailActivity.class, next(region, LiveDetailActivity.class));
        // The cover opens live 102, which shows 62, the count this page reached, so the page's
        // live is 102.
        waitFor("cover opens live 102, liked after login and signed in", () -> text(detail, R.id.textView59).equals("62"));
        UserUtil.getInstance().removeUser();
        detail.findViewById(R.id.textView59).performClick();
        logIn(next(detail, LoginActivity.class), "13800000051");
        waitFor("detail liked after login", () -> text(detail, R.id.textView59).equals("63"));
        LiveDetailActivity stored = start(LiveDetailActivity.class, new Intent().putExtra("id", "102"));
        // A fresh detail for 102 shows 63, so the like made while signed out was counted once, not
        // once per login.
        waitFor("detail like counted once", () -> text(stored, R.id.textView59).equals("63"));
        // The featured article's count, 40, must stay as it was.
        assertEquals("untapped featured article unchanged", "40", text(region, R.id.textView252));
        tap(region.getWindow().getDecorView(), "排行榜");
        next(region, RankingListActivity.class);
        region.findViewById(R.id.textView272).performClick();
        // The navigation button opens a chooser titled 请选择地图 instead of a map directly.
        Intent menu = shadowOf(region).getNextStartedActivity();
        assertEquals("请选择地图", menu.getStringExtra("INTENT_TITLE"));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.tencent.map";
        // A map app package is installed so the chooser's item 0 has an app to launch.
        shadowOf(region.getPackageManager()).installPackage(map);
        shadowOf(region).receiveResult(menu, Activity.RESULT_OK, new Intent().putExtra("RESULT_ITEM_ID", 0));
        // The map intent carries the URI-encoded destination name and the coordinates
        // 26.02,119.93.
        assertTrue(shadowOf(region).getNextStartedActivity().getDataString().contains("to=" + android.net.Uri.encode("北礁湾") + "&tocoord=26.02,119.93"));
    }

    @Test
    public void realTimeScoreReachesTheLive() {
        signIn("13800000044");
        BlueTearRegionActivity region = start(BlueTearRegionActivity.class, new Intent());
        tap(region.getWindow().getDecorView(), "实时播报");
        waitFor("live info", () -> text(region, R.id.like_count).equals("60"));
        // Scoring waits until both related lives are listed, so the page has finished loading.
        waitFor("related lives", () -> ((RecyclerView) region.findViewById(R.id.rtl_rv1)).getAdapter().getItemCount() == 2);
        region.findViewById(R.id.round_score).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ratingBar)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_submit).performClick();
        waitFor("score sent", () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        LiveDetailActivity detail = start(LiveDetailActivity.class, new Intent().putExtra("id", "102"));
        waitFor("new average", () -> text(detail, R.id.roundTextView2).equals("2.0分"));
    }

    @Test
    public void liveDetailPlaysAndListsRelatedLivesAndComments() {
        LiveDetailActivity detail = start(LiveDetailActivity.class, new Intent().putExtra("id", "101"));
        waitForText(detail, "同感！");
        String shown = screen(detail);
        assertTrue(shown.contains("北礁灯塔实时直播") && shown.contains("灯塔的日落太美了") && shown.contains("4.0分") && shown.contains("1条"));
        // Clicking the video view shows its caption.
        detail.findViewById(R.id.vs_video).performClick();
        assertEquals("灯塔下的海", text(detail, R.id.tv_caption));
        // imageView21 opens the related live, id "102".
        detail.findViewById(R.id.imageView21).performClick();
        assertEquals("102", next(detail, LiveDetailActivity.class).getStringExtra("id"));
        detail.findViewById(R.id.textView61).performClick();
        next(detail, RankingListActivity.class);
    }

    @Test
    public void liveDetailCommentReplyPraiseAndScore() {
        LiveDetailActivity detail = start(LiveDetailActivity.class, new Intent().putExtra("id", "103"));
        waitFor("live info", () -> text(detail, R.id.textView59).equals("25"));
        send(detail, "石头厝真好看");
        logIn(next(detail, LoginActivity.class), "13800000045");
        waitFor("comment sent after login", () -> text(detail, R.id.textView63).equals("1条"));
        detail.findViewById(R.id.imageView26).performClick();
        // Tapping 回复 prefills the input with "@" plus the commenter's name and a colon, and the
        // reply is listed with that name.
        tap(detail.findViewById(R.id.live_comment_view), "回复");
        assertEquals("@游客0045:", text(detail, R.id.tv_comment));
        send(detail, "是的");
        waitFor("reply listed", () -> shownText(detail.findViewById(R.id.live_comment_view)).contains("游客0045:是的"));
        detail.findViewById(R.id.imageView25).performClick();
        // The comment like is signed in, so it succeeds at once with a toast.
        waitFor("comment liked", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        UserUtil.getInstance().removeUser();
        detail.findViewById(R.id.textView59).performClick();
        logIn(next(detail, LoginActivity.class), "13800000045");
        waitFor("liked after login", () -> text(detail, R.id.textView59).equals("26"));
        detail.findViewById(R.id.round_score).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ratingBar)).getChildAt(4).performClick();
        dialog.findViewById(R.id.tv_submit).performClick();
        waitFor("score sent", () -> !dialog.isShowing());
        LiveDetailActivity again = start(LiveDetailActivity.class, new Intent().putExtra("id", "103"));
        waitFor("stored", () -> text(again, R.id.roundTextView2).equals("5.0分") && text(again, R.id.textView59).equals("26"));
    }

    @Test
    public void rankingListsLivesByTypeAndByLikes() {
        RankingListActivity ranking = start(RankingListActivity.class, new Intent());
        waitForText(ranking, "蓝眼泪海湾直播");
        assertTrue(screen(ranking).contains("最受欢迎景区"));
        ((RadioGroup) ranking.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        waitForText(ranking, "石屋村慢直播");
        tap(ranking.getWindow().getDecorView(), "最受欢迎景区");
        waitForText(ranking, "TOP 3");
        // Fragment 1 is the by-likes page opened by the 最受欢迎景区 tab; fragment 0 is the by-type
        // page.
        View byLikes = ranking.getSupportFragmentManager().getFragments().get(1).getView();
        tap(byLikes, "石屋村慢直播");
        assertEquals("103", next(ranking, LiveDetailActivity.class).getStringExtra("id"));
        byLikes.findViewById(R.id.textView54).performClick();
        logIn(next(ranking, LoginActivity.class), "13800000048");
        // The pending like from before login raises this row from 88 to 89.
        waitFor("liked after login", () -> ((TextView) byLikes.findViewById(R.id.textView54)).getText().toString().equals("89"));
        LiveDetailActivity stored = start(LiveDetailActivity.class, new Intent().putExtra("id", "101"));
        waitFor("like stored once", () -> text(stored, R.id.textView59).equals("89"));
        // The by-type page was not reloaded, so it still shows 88.
        assertEquals("88", ((TextView) ranking.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.textView54)).getText().toString());
    }

    @Test
    public void videoDetailPlaysSwitchesAndPraises() {
        VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("id", 91));
        waitForText(video, "灯塔日落回放");
        assertEquals("蓝眼泪爆发回放", text(video, R.id.textView279));
        assertEquals("3000", text(video, R.id.tv1));
        // Playback starts as soon as the screen opens.
        assertTrue(video.player.isPlaying());
        tap(video.getWindow().getDecorView(), "灯塔日落回放");
        waitFor("switched", () -> text(video, R.id.textView279).equals("灯塔日落回放"));
        video.findViewById(R.id.tv2).performClick();
        logIn(next(video, LoginActivity.class), "13800000046");
        waitFor("liked after login", () -> text(video, R.id.tv2).equals("42"));
        // The tapped video is opened fresh by id 93 and shows 42, so the like was stored for it.
        VideoDetailActivity again = start(VideoDetailActivity.class, new Intent().putExtra("id", 93));
        waitFor("stored", () -> text(again, R.id.tv2).equals("42"));
    }

    @Test
    public void playbackListOpensAVideo() {
        LivePlayBackListActivity list = start(LivePlayBackListActivity.class, new Intent());
        waitForText(list, "渔船归港回放");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 rows, and 沙滩回放 is not among them.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertFalse(screen(list).contains("沙滩回放"));
        list.refreshLayout.autoLoadMore();
        // Two seconds of looper time let the load-more request finish, adding one row for 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForText(list, "沙滩回放");
        assertEquals(11, rows.getAdapter().getItemCount());
        tap(list.getWindow().getDecorView(), "渔船归港回放");
        assertEquals(92, next(list, VideoDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void praiseCountReachesTheOpenLivePages() {
        signIn("13800000047");
        LiveThemeActivity hub = start(LiveThemeActivity.class, new Intent());
        // Each page is opened and its starting count confirmed before any like, so a later change
        // can only come from that like.
        waitFor("hub", () -> text(hub, R.id.textView271).equals("88"));
        BlueTearRegionActivity region = start(BlueTearRegionActivity.class, new Intent());
        tap(region.getWindow().getDecorView(), "实时播报");
        waitFor("region", () -> text(region, R.id.like_count).equals("60"));
        RankingListActivity ranking = start(RankingListActivity.class, new Intent());
        tap(ranking.getWindow().getDecorView(), "最受欢迎景区");
        View byLikes = ranking.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("ranking", () -> ((TextView) byLikes.findViewById(R.id.textView54)).getText().toString().equals("88"));
        byLikes.findViewById(R.id.textView54).performClick();
        // The like made on the ranking page shows on the already open hub, 88 to 89, without
        // reopening it.
        waitFor("hub in step", () -> text(hub, R.id.textView271).equals("89"));
        LiveDetailActivity other = start(LiveDetailActivity.class, new Intent().putExtra("id", "102"));
        waitFor("other", () -> text(other, R.id.textView59).equals("60"));
        other.findViewById(R.id.textView59).performClick();
        // Liking live 102 from its detail updates the open region page, 60 to 61, and leaves the
        // hub at 89.
        waitFor("region in step", () -> text(region, R.id.like_count).equals("61"));
        assertEquals("89", text(hub, R.id.textView271));
    }

    @Test
    public void unknownLiveOrPlaybackIsReported() {
        start(LiveDetailActivity.class, new Intent().putExtra("id", "999"));
        // An unknown live id gives a toast instead of a detail.
        waitFor("live error", () -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
        start(VideoDetailActivity.class, new Intent().putExtra("id", 999));
        waitFor("playback error", () -> "回放不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
