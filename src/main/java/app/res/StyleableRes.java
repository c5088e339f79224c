/*
 * Carries the attribute sets and attribute indexes that custom views need to read their XML
 * attributes. Each int[] field is the set passed to obtainStyledAttributes. Each int field after
 * it is a position in that set, and so in the returned TypedArray, not a resource id. An index
 * means something only with its own array: reading EasyPickerView_epvTextSize from a TypedArray
 * built from another set reads another attribute or nothing.
 */
package app.res;

/** R.styleable under another name: the styleables its custom views read. */
public final class StyleableRes {
    /**
     * A typical read is TypedArray a = context.obtainStyledAttributes(attrs,
     * EasyCirclePercentView), then a.hasValue(EasyCirclePercentView_circlePercentRadius), then
     * a.recycle(). The field points at the same array object as the generated one, so its elements
     * must not be changed.
     */
    public static final int[] EasyCirclePercentView = com.dallevan.R.styleable.EasyCirclePercentView;
    /**
     * Six indexes into EasyCirclePercentView follow. A TypedArray getter returns its fallback when
     * the layout leaves that attribute out.
     */
    public static final int EasyCirclePercentView_circlePercentBgColor = com.dallevan.R.styleable.EasyCirclePercentView_circlePercentBgColor;
    public static final int EasyCirclePercentView_circlePercentEndColor = com.dallevan.R.styleable.EasyCirclePercentView_circlePercentEndColor;
    public static final int EasyCirclePercentView_circlePercentIsGradient = com.dallevan.R.styleable.EasyCirclePercentView_circlePercentIsGradient;
    public static final int EasyCirclePercentView_circlePercentProgressColor = com.dallevan.R.styleable.EasyCirclePercentView_circlePercentProgressColor;
    public static final int EasyCirclePercentView_circlePercentRadius = com.dallevan.R.styleable.EasyCirclePercentView_circlePercentRadius;
    public static final int EasyCirclePercentView_circlePercentStartColor = com.dallevan.R.styleable.EasyCirclePercentView_circlePercentStartColor;
    /**
     * EasyPickerView's set, with seven index fields after it. The getter must match each
     * attribute's declared format, such as getInt for an integer or getColor for a color.
     */
    public static final int[] EasyPickerView = com.dallevan.R.styleable.EasyPickerView;
    public static final int EasyPickerView_epvMaxShowNum = com.dallevan.R.styleable.EasyPickerView_epvMaxShowNum;
    public static final int EasyPickerView_epvRecycleMode = com.dallevan.R.styleable.EasyPickerView_epvRecycleMode;
    public static final int EasyPickerView_epvTextColor = com.dallevan.R.styleable.EasyPickerView_epvTextColor;
    public static final int EasyPickerView_epvTextMaxScale = com.dallevan.R.styleable.EasyPickerView_epvTextMaxScale;
    public static final int EasyPickerView_epvTextMinAlpha = com.dallevan.R.styleable.EasyPickerView_epvTextMinAlpha;
    public static final int EasyPickerView_epvTextPadding = com.dallevan.R.styleable.EasyPickerView_epvTextPadding;
    public static final int EasyPickerView_epvTextSize = com.dallevan.R.styleable.EasyPickerView_epvTextSize;
    /**
     * EasySearchViewToolBar's set, with eight index fields after it. When the view passes a
     * defStyleAttr or defStyleRes, that style can supply values the layout leaves out.
     */
    public static final int[] EasySearchViewToolBar = com.dallevan.R.styleable.EasySearchViewToolBar;
    public static final int EasySearchViewToolBar_easy_backIcon = com.dallevan.R.styleable.EasySearchViewToolBar_easy_backIcon;
    public static final int EasySearchViewToolBar_easy_backgroundColor = com.dallevan.R.styleable.EasySearchViewToolBar_easy_backgroundColor;
    public static final int EasySearchViewToolBar_easy_borderColor = com.dallevan.R.styleable.EasySearchViewToolBar_easy_borderColor;
    public static final int EasySearchViewToolBar_easy_searchBackgroundColor = com.dallevan.R.styleable.EasySearchViewToolBar_easy_searchBackgroundColor;
    public static final int EasySearchViewToolBar_easy_searchIcon = com.dallevan.R.styleable.EasySearchViewToolBar_easy_searchIcon;
    public static final int EasySearchViewToolBar_easy_searchQrIcon = com.dallevan.R.styleable.EasySearchViewToolBar_easy_searchQrIcon;
    public static final int EasySearchViewToolBar_easy_serviceIcon = com.dallevan.R.styleable.EasySearchViewToolBar_easy_serviceIcon;
    public static final int EasySearchViewToolBar_easy_strokeWidth = com.dallevan.R.styleable.EasySearchViewToolBar_easy_strokeWidth;
    /**
     * StatusRecyclerView's set, with three index fields after it. For an attribute that holds a
     * reference, getResourceId returns the referenced id, or the fallback when the attribute is
     * absent.
     */
    public static final int[] StatusRecyclerView = com.dallevan.R.styleable.StatusRecyclerView;
    public static final int StatusRecyclerView_layout_empty = com.dallevan.R.styleable.StatusRecyclerView_layout_empty;
    public static final int StatusRecyclerView_layout_error = com.dallevan.R.styleable.StatusRecyclerView_layout_error;
    public static final int StatusRecyclerView_layout_progress = com.dallevan.R.styleable.StatusRecyclerView_layout_progress;
    /**
     * TextBannerViewStyle's set, the last one here, with nine index fields after it. A value
     * written in a theme or style reaches the view only when that style is passed to
     * obtainStyledAttributes.
     */
    public static final int[] TextBannerViewStyle = com.dallevan.R.styleable.TextBannerViewStyle;
    public static final int TextBannerViewStyle_setAnimDuration = com.dallevan.R.styleable.TextBannerViewStyle_setAnimDuration;
    public static final int TextBannerViewStyle_setDirection = com.dallevan.R.styleable.TextBannerViewStyle_setDirection;
    public static final int TextBannerViewStyle_setFlags = com.dallevan.R.styleable.TextBannerViewStyle_setFlags;
    public static final int TextBannerViewStyle_setGravity = com.dallevan.R.styleable.TextBannerViewStyle_setGravity;
    public static final int TextBannerViewStyle_setInterval = com.dallevan.R.styleable.TextBannerViewStyle_setInterval;
    public static final int TextBannerViewStyle_setSingleLine = com.dallevan.R.styleable.TextBannerViewStyle_setSingleLine;
    public static final int TextBannerViewStyle_setTextColor = com.dallevan.R.styleable.TextBannerViewStyle_setTextColor;
    public static final int TextBannerViewStyle_setTextSize = com.dallevan.R.styleable.TextBannerViewStyle_setTextSize;
    public static final int TextBannerViewStyle_setTypeface = com.dallevan.R.styleable.TextBannerViewStyle_setTypeface;
}
