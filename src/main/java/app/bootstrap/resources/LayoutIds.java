package app.bootstrap.resources;

/** R.layout under another name: the layout resources its users name. */
public final class LayoutIds {
    public static final int ad_loading_view = com.dallevan.R.layout.ad_loading_view;
}
