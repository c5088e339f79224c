/*
 * Copies the Indicator styleable from the generated resource class into constants of its own, so
 * the custom views can read their Indicator attributes through this class.
 */
package app.res.values;

/** R.styleable under another name: the styleables its custom views read. */
public final class Styleable {
    /**
     * The attribute array to pass when obtaining the styled attributes of an Indicator view. Each
     * Indicator_ constant below is a position within the returned typed array, to be used with its
     * getters.
     */
    public static final int[] Indicator = com.dallevan.R.styleable.Indicator;
    public static final int Indicator_circle_circle_radius = com.dallevan.R.styleable.Indicator_circle_circle_radius;
    public static final int Indicator_circle_rect_corner = com.dallevan.R.styleable.Indicator_circle_rect_corner;
    public static final int Indicator_circle_rect_itemHeight = com.dallevan.R.styleable.Indicator_circle_rect_itemHeight;
    public static final int Indicator_circle_rect_itemWidth = com.dallevan.R.styleable.Indicator_circle_rect_itemWidth;
    public static final int Indicator_circle_rect_radius = com.dallevan.R.styleable.Indicator_circle_rect_radius;
    public static final int Indicator_normal_color = com.dallevan.R.styleable.Indicator_normal_color;
    public static final int Indicator_orientation = com.dallevan.R.styleable.Indicator_orientation;
    public static final int Indicator_rect_rect_corner = com.dallevan.R.styleable.Indicator_rect_rect_corner;
    public static final int Indicator_rect_rect_itemHeight = com.dallevan.R.styleable.Indicator_rect_rect_itemHeight;
    public static final int Indicator_rect_rect_itemWidth = com.dallevan.R.styleable.Indicator_rect_rect_itemWidth;
    public static final int Indicator_selected_color = com.dallevan.R.styleable.Indicator_selected_color;
    public static final int Indicator_spacing = com.dallevan.R.styleable.Indicator_spacing;
    public static final int Indicator_style = com.dallevan.R.styleable.Indicator_style;
}
