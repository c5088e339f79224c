/*
 * Lets a text view take its letter spacing in pixels rather than in the ems that setLetterSpacing
 * expects.
 */
package com.dallevan.framework.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可设置字间距的 TextView，setSpacing 的单位为像素
 */
public class ChangeTextViewSpace extends AppCompatTextView {

    public float spacing = 0;

    public ChangeTextViewSpace(Context context) {
        this(context, null);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        // Pixels become ems by dividing by the text size: 6px at a 30px text size gives 0.2. A
        // zero text size falls back to no extra spacing.
        setLetterSpacing(getTextSize() > 0 ? spacing / getTextSize() : 0);
    }
}
