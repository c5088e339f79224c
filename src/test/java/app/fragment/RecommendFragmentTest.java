package app.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.dallevan.AppTest;
import com.dallevan.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** One category page of the video recommendations (J24), hosted as StrategyPagerAdapter makes it. */
public class RecommendFragmentTest extends AppTest {

    @Test
    public void categoryShowsItsVideosAndARowOpensTheVideo() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the page of the second class of articleClassList("10"): 风景, id 1004
        RecommendFragment page = RecommendFragment.newInstance(1, 1004);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitForText(host, "蓝眼泪爆发回放\n去年五月的蓝眼泪\n直播\n");
        assertEquals(1, page.recyclerView.getAdapter().getItemCount()); // recommended videos of other classes stay out
        tap(page.recyclerView, "蓝眼泪爆发回放");
        assertEquals(91, nextStarted(host, VideoDetailActivity.class).getIntExtra("id", 0));
    }
}
