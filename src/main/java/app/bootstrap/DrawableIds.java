/*
 * Gives the ten numbered background drawables, 0 through 9, names of their own in this package.
 * Each field holds the same int as the generated drawable id, so it can go anywhere a drawable
 * resource id is accepted.
 */
package app.bootstrap;

/** R.drawable under another name: the drawable resources its users name. */
public final class DrawableIds {
    /**
     * The fields run in suffix order from 0 to 9. Nothing here maps a number to an id, so picking
     * a background by number means naming the field.
     */
    public static final int ad_default_bg_0 = com.dallevan.R.drawable.ad_default_bg_0;
    public static final int ad_default_bg_1 = com.dallevan.R.drawable.ad_default_bg_1;
    public static final int ad_default_bg_2 = com.dallevan.R.drawable.ad_default_bg_2;
    public static final int ad_default_bg_3 = com.dallevan.R.drawable.ad_default_bg_3;
    public static final int ad_default_bg_4 = com.dallevan.R.drawable.ad_default_bg_4;
    public static final int ad_default_bg_5 = com.dallevan.R.drawable.ad_default_bg_5;
    public static final int ad_default_bg_6 = com.dallevan.R.drawable.ad_default_bg_6;
    public static final int ad_default_bg_7 = com.dallevan.R.drawable.ad_default_bg_7;
    public static final int ad_default_bg_8 = com.dallevan.R.drawable.ad_default_bg_8;
    public static final int ad_default_bg_9 = com.dallevan.R.drawable.ad_default_bg_9;
}
