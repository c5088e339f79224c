package app.bootstrap.core;

/** R.layout under another name: the layout resources its users name. */
public final class LayoutIds {
    public static final int activity_ad_camera = com.dallevan.R.layout.activity_ad_camera;
}
