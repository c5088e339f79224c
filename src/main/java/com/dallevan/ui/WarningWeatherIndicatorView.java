/*
 * Marks the warning level of a WarningStatusWeatherView by showing one of four images. The four
 * ImageViews come from the inflated layout. bind picks the image that matches the host view's
 * current WeatherType, so the host must store its type before it calls bind.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallevan.R;

/**
 * @Description:    WarningWeatherIndicatorView
 */
public class WarningWeatherIndicatorView extends FrameLayout {
    public ImageView imageViewBlue;
    public ImageView imageViewYellow;
    public ImageView imageViewOrange;
    public ImageView imageViewRed;

    public WarningWeatherIndicatorView(Context context) {
        super(context);
        initView();
    }

    public WarningWeatherIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WarningWeatherIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (isInEditMode()) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_warning_weather_indicator, this);
        imageViewBlue = rootView.findViewById(R.id.imageView71);
        imageViewYellow = rootView.findViewById(R.id.imageView72);
        imageViewOrange = rootView.findViewById(R.id.imageView73);
        imageViewRed = rootView.findViewById(R.id.imageView74);
    }

    /**
     * Sets one image VISIBLE and hides the other three.
     */
    public void bind(WarningStatusWeatherView warningStatusWeatherView) {
        ImageView imageView;
        // A type outside the four handled cases reaches default and returns before any visibility
        // changes, so the image shown before stays as it was.
        switch (warningStatusWeatherView.getWeatherType()) {
            case BLUE:
                imageView = imageViewBlue;
                break;
            case YELLOW:
                imageView = imageViewYellow;
                break;
            case ORANGE:
                imageView = imageViewOrange;
                break;
            case RED:
                imageView = imageViewRed;
                break;
            default:
                return;
        }
        // Hiding all four before showing the chosen one means the previously visible image never
        // has to be tracked. The chosen image is also set GONE for a moment, e.g. imageViewOrange
        // for ORANGE, and then set VISIBLE.
        imageViewBlue.setVisibility(GONE);
        imageViewYellow.setVisibility(GONE);
        imageViewOrange.setVisibility(GONE);
        imageViewRed.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
    }
}
