package app.common.core;

/** R.layout under another name: the layout resources its users name. */
public final class LayoutIds {
    public static final int ad_view_pull_to_refresh_footer = com.dallevan.R.layout.ad_view_pull_to_refresh_footer;
    public static final int ad_view_pull_to_refresh_header = com.dallevan.R.layout.ad_view_pull_to_refresh_header;
}
