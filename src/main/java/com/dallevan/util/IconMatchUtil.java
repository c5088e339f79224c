/*
 * Maps string condition keys to weather icon resource ids in two palettes, a white table and a
 * blue table. The constructor fills both HashMaps, so every instance, including each one returned
 * by init(), builds its own copy of both tables. get() picks a table through obtain() by the
 * IconMap value and looks the key up there. When the key is missing it answers with the white
 * sunny icon. As the constructor fills them, both tables hold the same 41 keys, so changing
 * palette changes only the image, never which keys resolve.
 */
package com.dallevan.util;

import com.dallevan.R;

import java.util.HashMap;

public class IconMatchUtil {


    /**
     * Keys match as exact strings, so only "07" finds the light-rain icon; "7" or " 07" misses and
     * falls back. The field is public and mutable, so entries put here by callers are seen by
     * get().
     */
    public HashMap<String, Integer> hashMapWhite = new HashMap<>();
    /**
     * Each key here points to the _blue variant of the icon name that the same key has in
     * hashMapWhite.
     */
    public HashMap<String, Integer> hashMapBlue = new HashMap<>();

    public IconMatchUtil() {

        // Both tables are filled before the constructor returns. get() never fills them on demand,
        // so an instance is complete as soon as it exists.
        initWhiteIcon();
        initBlueIcon();
    }

    /**
     * Same as calling the constructor; nothing is cached, so each call repeats all 82 insertions.
     */
    public static IconMatchUtil init() {
        return new IconMatchUtil();
    }

    /**
     * A null key is never contained, so it takes the fallback too. A null iconMap makes the switch
     * in obtain throw NullPointerException before any lookup.
     */
    public Integer get(IconMap iconMap, String key) {
        HashMap<String, Integer> stringIntegerHashMap = obtain(iconMap);
        // Testing containsKey first means an unknown key never yields a null Integer to the
        // caller.
        if (stringIntegerHashMap.containsKey(key)) {
            return stringIntegerHashMap.get(key);
        }
        // The fallback ignores the palette: get(BLUE, "99") returns icon_weather_sunny, not
        // icon_weather_sunny_blue.
        return R.mipmap.icon_weather_sunny;

    }


    /**
     * Keys run from "00" to "32" with no gaps, then "49", "53" to "56", "58", "301" and "302",
     * which makes 41 entries.
     */
    private void initWhiteIcon() {
        hashMapWhite.put("00", R.mipmap.icon_weather_sunny);
        hashMapWhite.put("01", R.mipmap.icon_weather_cloudy);
        hashMapWhite.put("02", R.mipmap.icon_weather_overcast);
        hashMapWhite.put("03", R.mipmap.icon_weather_shower);
        hashMapWhite.put("04", R.mipmap.icon_weather_thundershower);
        hashMapWhite.put("05", R.mipmap.icon_weather_thundershower_with_hail);
        hashMapWhite.put("06", R.mipmap.icon_weather_sleet);
        hashMapWhite.put("07", R.mipmap.icon_weather_light_rain);
        hashMapWhite.put("08", R.mipmap.icon_weather_moderate_rain);
        hashMapWhite.put("09", R.mipmap.icon_weather_heavy_rain);
        hashMapWhite.put("10", R.mipmap.icon_weather_storm);
        hashMapWhite.put("11", R.mipmap.icon_weather_heavy_storm);
        hashMapWhite.put("12", R.mipmap.icon_weather_severe_storm);
        hashMapWhite.put("13", R.mipmap.icon_weather_shower_flurry);
        hashMapWhite.put("14", R.mipmap.icon_weather_light_snow);
        hashMapWhite.put("15", R.mipmap.icon_weather_moderate_snow);
        hashMapWhite.put("16", R.mipmap.icon_weather_heavy_snow);
        hashMapWhite.put("17", R.mipmap.icon_weather_snowstorm);
        hashMapWhite.put("18", R.mipmap.icon_weather_fog);
        hashMapWhite.put("19", R.mipmap.icon_weather_ice_rain);
        hashMapWhite.put("20", R.mipmap.icon_weather_duststorm);
        hashMapWhite.put("21", R.mipmap.icon_weather_light_to_moderate_rain);
        hashMapWhite.put("22", R.mipmap.icon_weather_moderate_to_heavy_rain);
        hashMapWhite.put("23", R.mipmap.icon_weather_heavy_rain_to_storm);
        hashMapWhite.put("24", R.mipmap.icon_weather_storm_to_heavy_storm);
        hashMapWhite.put("25", R.mipmap.icon_weather_heavy_to_severe_storm);
        hashMapWhite.put("26", R.mipmap.icon_weather_light_to_moderate_snow);
        hashMapWhite.put("27", R.mipmap.icon_weather_moderate_to_heavy_snow);
        hashMapWhite.put("28", R.mipmap.icon_weather_heavy_to_snowstorm);
        hashMapWhite.put("29", R.mipmap.icon_weather_dust);
        hashMapWhite.put("30", R.mipmap.icon_weather_sand);
        hashMapWhite.put("31", R.mipmap.icon_weather_sandstorm);
        hashMapWhite.put("32", R.mipmap.icon_weather_dense_fog);
        hashMapWhite.put("49", R.mipmap.icon_weather_strong_fog);
        hashMapWhite.put("53", R.mipmap.icon_weather_haze);
        hashMapWhite.put("54", R.mipmap.icon_weather_moderate_haze);
        hashMapWhite.put("55", R.mipmap.icon_weather_severe_haze);
        // "55" and "56" both resolve to the severe-haze icon, so the two keys render the same
        // image.
        hashMapWhite.put("56", R.mipmap.icon_weather_severe_haze);
        hashMapWhite.put("58", R.mipmap.icon_weather_extra_heavy_fog);
        // The three-digit keys are separate strings: "301" has nothing to do with "30", which maps
        // to the sand icon.
        hashMapWhite.put("301", R.mipmap.icon_weather_rain);
        hashMapWhite.put("302", R.mipmap.icon_weather_snow);

    }


    /**
     * Must keep the same keys as initWhiteIcon. A key present only in the white table would make
     * get(BLUE, key) fall back to the white sunny icon.
     */
    private void initBlueIcon() {
        hashMapBlue.put("00", R.mipmap.icon_weather_sunny_blue);
        hashMapBlue.put("01", R.mipmap.icon_weather_cloudy_blue);
        hashMapBlue.put("02", R.mipmap.icon_weather_overcast_blue);
        hashMapBlue.put("03", R.mipmap.icon_weather_shower_blue);
        hashMapBlue.put("04", R.mipmap.icon_weather_thundershower_blue);
        hashMapBlue.put("05", R.mipmap.icon_weather_thundershower_with_hail_blue);
        hashMapBlue.put("06", R.mipmap.icon_weather_sleet_blue);
        hashMapBlue.put("07", R.mipmap.icon_weather_light_rain_blue);
        hashMapBlue.put("08", R.mipmap.icon_weather_moderate_rain_blue);
        hashMapBlue.put("09", R.mipmap.icon_weather_heavy_rain_blue);
        hashMapBlue.put("10", R.mipmap.icon_weather_storm_blue);
        hashMapBlue.put("11", R.mipmap.icon_weather_heavy_storm_blue);
        hashMapBlue.put("12", R.mipmap.icon_weather_severe_storm_blue);
        hashMapBlue.put("13", R.mipmap.icon_weather_shower_flurry_blue);
        hashMapBlue.put("14", R.mipmap.icon_weather_light_snow_blue);
        hashMapBlue.put("15", R.mipmap.icon_weather_moderate_snow_blue);
        hashMapBlue.put("16", R.mipmap.icon_weather_heavy_snow_blue);
        hashMapBlue.put("17", R.mipmap.icon_weather_snowstorm_blue);
        hashMapBlue.put("18", R.mipmap.icon_weather_fog_blue);
        hashMapBlue.put("19", R.mipmap.icon_weather_ice_rain_blue);
        hashMapBlue.put("20", R.mipmap.icon_weather_duststorm_blue);
        hashMapBlue.put("21", R.mipmap.icon_weather_light_to_moderate_rain_blue);
        hashMapBlue.put("22", R.mipmap.icon_weather_moderate_to_heavy_rain_blue);
        hashMapBlue.put("23", R.mipmap.icon_weather_heavy_rain_to_storm_blue);
        hashMapBlue.put("24", R.mipmap.icon_weather_storm_to_heavy_storm_blue);
        hashMapBlue.put("25", R.mipmap.icon_weather_heavy_to_severe_storm_blue);
        hashMapBlue.put("26", R.mipmap.icon_weather_light_to_moderate_snow_blue);
        hashMapBlue.put("27", R.mipmap.icon_weather_moderate_to_heavy_snow_blue);
        hashMapBlue.put("28", R.mipmap.icon_weather_heavy_to_snowstorm_blue);
        hashMapBlue.put("29", R.mipmap.icon_weather_dust_blue);
        hashMapBlue.put("30", R.mipmap.icon_weather_sand_blue);
        hashMapBlue.put("31", R.mipmap.icon_weather_sandstorm_blue);
        hashMapBlue.put("32", R.mipmap.icon_weather_dense_fog_blue);
        hashMapBlue.put("49", R.mipmap.icon_weather_strong_fog_blue);
        hashMapBlue.put("53", R.mipmap.icon_weather_haze_blue);
        hashMapBlue.put("54", R.mipmap.icon_weather_moderate_haze_blue);
        hashMapBlue.put("55", R.mipmap.icon_weather_severe_haze_blue);
        hashMapBlue.put("56", R.mipmap.icon_weather_severe_haze_blue);
        hashMapBlue.put("58", R.mipmap.icon_weather_extra_heavy_fog_blue);
        hashMapBlue.put("301", R.mipmap.icon_weather_rain_blue);
        hashMapBlue.put("302", R.mipmap.icon_weather_snow_blue);

    }


    private HashMap<String, Integer> getWhiteIconMap() {
        return hashMapWhite;
    }

    private HashMap<String, Integer> getBlueIconMap() {
        return hashMapBlue;
    }

    /**
     * Any IconMap constant not listed here goes to the default branch and gets the white table.
     */
    private HashMap<String, Integer> obtain(IconMap iconMap) {
        switch (iconMap) {
            case WHITE:
                return getWhiteIconMap();
            case BLUE:
                return getBlueIconMap();
            default:
                return getWhiteIconMap();

        }
    }

}
