/*
 * Re-exposes nine layout resource ids under the names its users write. Each field holds the same
 * int as the generated layout id, so it can go to an inflater, to setContentView or to
 * BaseFragment.setContentView unchanged.
 */
package app.res;

/** R.layout under another name: the layout resources its users name. */
public final class LayoutIds {
    public static final int alert_dialog = com.dallevan.R.layout.alert_dialog;
    public static final int grid_picker_item = com.dallevan.R.layout.grid_picker_item;
    public static final int dialog_loading = com.dallevan.R.layout.dialog_loading;
    public static final int base_easy_picker = com.dallevan.R.layout.base_easy_picker;
    public static final int dialog_progress = com.dallevan.R.layout.dialog_progress;
    public static final int view_search = com.dallevan.R.layout.view_search;
    public static final int dialog_share = com.dallevan.R.layout.dialog_share;
    public static final int base_status_recycler_view = com.dallevan.R.layout.base_status_recycler_view;
    public static final int web_view_activity = com.dallevan.R.layout.web_view_activity;
}
