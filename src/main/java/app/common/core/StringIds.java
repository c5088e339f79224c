/*
 * Re-exposes three string resource ids under the names its users write. Each field holds the same
 * int as the generated string id, so it goes anywhere a string resource id is expected.
 */
package app.common.core;

/** R.string under another name: the string resources its users name. */
public final class StringIds {
    public static final int ad_pull_to_refresh_recyclerView_all_has_show = com.dallevan.R.string.ad_pull_to_refresh_recyclerView_all_has_show;
    public static final int ad_pull_to_refresh_recyclerView_click_for_loading_more = com.dallevan.R.string.ad_pull_to_refresh_recyclerView_click_for_loading_more;
    public static final int ad_pull_to_refresh_recyclerView_loading_reset = com.dallevan.R.string.ad_pull_to_refresh_recyclerView_loading_reset;
}
