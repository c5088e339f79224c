package app.bootstrap;

/** R.layout under another name: the layout resources its users name. */
public final class LayoutIds {
    public static final int ad_detail_banner_item_layout = com.dallevan.R.layout.ad_detail_banner_item_layout;
    public static final int ad_history_item_layout = com.dallevan.R.layout.ad_history_item_layout;
    public static final int ad_result_item_layout = com.dallevan.R.layout.ad_result_item_layout;
    public static final int ad_search_item_layout = com.dallevan.R.layout.ad_search_item_layout;
}
