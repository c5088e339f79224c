/*
 * Maps a gale warning code to its signal icon resource: 01 is blue, 02 yellow, 03 orange and 04
 * red.
 */
package com.dallevan.util;

import com.dallevan.R;

public class WeatherWaringIconUtil {

    public static WeatherWaringIconUtil instance = new WeatherWaringIconUtil();

    public static WeatherWaringIconUtil getInstance() {
        // instance is public and not final; if it has been set to null, each call returns a new
        // object that is not stored.
        if (instance == null) {
            return new WeatherWaringIconUtil();
        }
        return instance;
    }

    public Integer get(String code) {

        int value;
        // A null code throws NullPointerException here, because a switch on a String dereferences
        // it.
        switch (code) {
            case "04":
                value = 3;
                break;
            case "03":
                value = 2;
                break;
            case "02":
                value = 0;
                break;
            case "01":
                value = 1;
                break;
            default:
                value = -1;
        }

        switch (value) {

            case 0:
                return R.mipmap.icon_weather_gale_yellow_warning_signal;
            case 1:
                return R.mipmap.icon_weather_gale_blue_warning_signal;
            case 2:
                return R.mipmap.icon_weather_gale_orange_warning_signal;
            case 3:
                return R.mipmap.icon_weather_gale_red_warning_signal;
            default:
                // Any other code yields 0, which is not a valid resource id.
                return 0;
        }
    }

}
