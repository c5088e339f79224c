// Stands for FlycoRoundView's RoundViewDelegate (com.flyco.roundview, not served): paints its view's background
// as a rounded rectangle with fill and stroke. Starting values come from the app's attrs rv_backgroundColor,
// rv_strokeColor, rv_cornerRadius and rv_strokeWidth when it declares them.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int strokeColor;
    /**
     * The stroke width is fixed at construction, and the corner radius is set once on the
     * drawable, with no setter for either here, unlike the library's delegate, which can change
     * both at run time.
     */
    private final int strokeWidth;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        backgroundColor = attr(context, attrs, "rv_backgroundColor", false);
        strokeColor = attr(context, attrs, "rv_strokeColor", false);
        strokeWidth = attr(context, attrs, "rv_strokeWidth", true);
        background.setCornerRadius(attr(context, attrs, "rv_cornerRadius", true));
        update();
    }

    private static int attr(Context context, AttributeSet attrs, String name, boolean dimension) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0 || attrs == null) return 0;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        int value = dimension ? a.getDimensionPixelSize(0, 0) : a.getColor(0, 0);
        a.recycle();
        return value;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        update();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        update();
    }

    private void update() {
        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
