/*
 * Maps each warning level to three display values that are used together: a mipmap icon id, a
 * colour resource id and a literal ARGB colour. The second value must be resolved through
 * Resources, while the third is already a colour int, so the two cannot be swapped.
 */
package com.dallevan.bean;

import com.dallevan.R;

/**
 * Warning levels: the signal icon, the colour resource of the round frame and the colour value of
 * the dashed line.
 */
public enum WeatherType {
    /**
     * Each literal is opaque (alpha FF) and equals the colour of the holo resource on the same
     * line.
     */
    BLUE(R.mipmap.icon_weather_gale_blue_warning_signal, android.R.color.holo_blue_light, 0xFF33B5E5),
    YELLOW(R.mipmap.icon_weather_gale_yellow_warning_signal, android.R.color.holo_orange_light, 0xFFFFBB33),
    ORANGE(R.mipmap.icon_weather_gale_orange_warning_signal, android.R.color.holo_orange_dark, 0xFFFF8800),
    RED(R.mipmap.icon_weather_gale_red_warning_signal, android.R.color.holo_red_light, 0xFFFF4444);

    public final int iconId;
    /**
     * Despite its name, this field holds a colour resource id, not a colour value.
     */
    public final int roundFrameBackGroundColor;
    public final int lineBackGroundColor;

    WeatherType(int iconId, int roundFrameBackGroundColor, int lineBackGroundColor) {
        this.iconId = iconId;
        this.roundFrameBackGroundColor = roundFrameBackGroundColor;
        this.lineBackGroundColor = lineBackGroundColor;
    }

    public int getIconId() {
        return iconId;
    }

    public int getRoundFrameBackGroundColor() {
        return roundFrameBackGroundColor;
    }

    public int getLineBackGroundColor() {
        return lineBackGroundColor;
    }
}
