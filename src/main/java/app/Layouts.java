package app;

/** R.layout under another name: the layout resources its users name. */
public final class Layouts {
    public static final int ad_view_loading_dialog = com.dallevan.R.layout.ad_view_loading_dialog;
}
