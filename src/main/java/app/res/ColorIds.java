/*
 * Re-exposes nine color resource ids under the names its users write. Each is a resource id, not a
 * color value, so it must be resolved, for example with ContextCompat.getColor, before painting.
 */
package app.res;

/** R.color under another name: the color resources its users name. */
public final class ColorIds {
    public static final int alpha_1 = com.dallevan.R.color.alpha_1;
    public static final int alpha_complete = com.dallevan.R.color.alpha_complete;
    public static final int black = com.dallevan.R.color.black;
    public static final int gray_2 = com.dallevan.R.color.gray_2;
    public static final int green = com.dallevan.R.color.green;
    public static final int green_deep = com.dallevan.R.color.green_deep;
    public static final int line = com.dallevan.R.color.line;
    public static final int transparent = com.dallevan.R.color.transparent;
    public static final int white = com.dallevan.R.color.white;
}
