/*
 * Current conditions in short form: temperature, weather text and weather code, all kept as
 * strings.
 */
package com.dallevan.bean;

public class WeatherBean {

    public String temp;
    public String weather;
    public String weatherCode;

    public String getTemp() {
        return temp;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeatherCode() {
        return weatherCode;
    }
}
