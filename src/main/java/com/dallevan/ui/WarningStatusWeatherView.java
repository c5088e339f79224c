/*
 * Shows a weather warning level in one composite view: it inflates a layout and keeps references
 * to an indicator, an icon, a rounded frame and a dashed line. show(WeatherType) pushes the type's
 * icon and colors into these children and then has the indicator update itself. The current type
 * lives in mWeatherType, which the indicator reads back through getWeatherType. In edit mode
 * nothing is inflated and the child fields stay null.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyco.roundview.RoundFrameLayout;
import com.dallevan.R;
import com.dallevan.bean.WeatherType;
import com.dallevan.framework.ui.DashLineView;

/**
 * @Description:    WarningStatusWeatherView
 */
public class WarningStatusWeatherView extends FrameLayout {

    /**
     * Defaults to BLUE, but nothing is drawn for it until show is called.
     */
    public WeatherType mWeatherType = WeatherType.BLUE;

    public WarningWeatherIndicatorView mWarningWeatherIndicatorView;

    public ImageView mIcon;

    public RoundFrameLayout mRoundFrameLayout;

    public DashLineView mDashLineView;

    public WarningStatusWeatherView(Context context) {
        super(context);
        initView();
    }

    public WarningStatusWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public WarningStatusWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {

    }

    private void initView() {
        if (isInEditMode()) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_warning_status_weather, this);
        mWarningWeatherIndicatorView = rootView.findViewById(R.id.wwi_indicator);
        mIcon = rootView.findViewById(R.id.iv_icon);
        mRoundFrameLayout = rootView.findViewById(R.id.roundFrameLayout2);
        mDashLineView = rootView.findViewById(R.id.v_line);
    }

    public WeatherType getWeatherType() {
        return mWeatherType;
    }

    /**
     * The type is stored before bind because bind reads it back from this view. This method needs
     * initView to have inflated the children. It only changes content, so after hide the view
     * stays GONE until its visibility is set again.
     */
    public void show(WeatherType weatherType) {
        this.mWeatherType = weatherType;
        setIcon(weatherType.getIconId());
        setRoundFrameLayoutBackGroundColor(weatherType.getRoundFrameBackGroundColor());
        setLineViewColor(weatherType.getLineBackGroundColor());
        mWarningWeatherIndicatorView.bind(this);
    }

    public void hide() {
        setVisibility(GONE);
    }


    public void setIcon(int id){
        mIcon.setImageResource(id);
    }

    public void setRoundFrameLayoutBackGroundColor(int id){
        // id is a color resource that is resolved to a color value through getResources before it
        // reaches the frame's delegate, while setLineViewColor passes its id on unresolved.
        mRoundFrameLayout.getDelegate().setBackgroundColor(getResources().getColor(id));
    }

    public void setLineViewColor(int id){
        mDashLineView.setBgColor(id);
    }

}
