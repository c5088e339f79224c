// Stands for hedgehog RatingBar (com.hedgehog.ratingbar, not served): five stars in a row; a tap on a star sets
// the rating to it and tells the listener.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            final int stars = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setGravity(Gravity.CENTER);
            star.setOnClickListener(v -> {
                setStar(stars);
                if (listener != null) listener.onRatingChange(stars);
            });
            addView(star);
        }
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Fills the first stars up to the rating, rounded to whole stars. */
    public void setStar(float rating) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < Math.round(rating) ? 0xffffb300 : 0xffd0d0d0);
        }
    }

    public interface OnRatingChangeListener {

        void onRatingChange(float ratingCount);
    }
}
