package app;

/** R.drawable under another name: the drawable resources its users name. */
public final class Drawables {
    public static final int ad_transparent = com.dallevan.R.drawable.ad_transparent;
}
