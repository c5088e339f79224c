/*
 * Models a full weather answer: a status code and message, the current observation, and lists of
 * daily forecasts, air-quality forecasts, alarms and sun times. Each nested class is a plain
 * holder of string fields with getters. Nothing converts temperatures, codes or indexes to
 * numbers, so callers parse them. Fields missing from an answer stay null, so a list must be
 * checked before it is indexed.
 */
package com.dallevan.bean;

import java.util.List;

public class WeatherInfoBean {

    /**
     * code is an int here, unlike the string codes of the common result envelopes.
     */
    public int code;
    public String msg;
    public ObserveBean observe;
    public List<ForecastBean> forecast;
    public List<AirforecastBean> airforecast;
    public List<AlarmBean> alarm;
    public List<RiseBean> rise;

    /**
     * The current observation: temperature, weather text and code, humidity, and wind with its
     * strength.
     */
    public static class ObserveBean {

        public String temp;
        public String weather;
        public String weatherCode;
        public String humidity;
        public String wind;
        public String windStrength;

        public String getTemp() {
            return temp;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeatherCode() {
            return weatherCode;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getWind() {
            return wind;
        }

        public String getWindStrength() {
            return windStrength;
        }
    }

    /**
     * One forecast day with separate day and night weather and codes and a max/min temperature
     * pair. Only night wind fields exist; there are no day wind fields.
     */
    public static class ForecastBean {

        public String dayWeather;
        public String dayWeatherCode;
        public String nightWeather;
        public String nightWeatherCode;
        public String maxTemp;
        public String minTemp;
        public String nightWind;
        public String nightWindStrength;

        public String getDayWeather() {
            return dayWeather;
        }

        public String getDayWeatherCode() {
            return dayWeatherCode;
        }

        public String getNightWeather() {
            return nightWeather;
        }

        public String getNightWeatherCode() {
            return nightWeatherCode;
        }

        public String getMaxTemp() {
            return maxTemp;
        }

        public String getMinTemp() {
            return minTemp;
        }

        public String getNightWind() {
            return nightWind;
        }

        public String getNightWindStrength() {
            return nightWindStrength;
        }
    }

    /**
     * One air-quality forecast entry, holding only the AQI value as a string.
     */
    public static class AirforecastBean {

        public String aqi;

        public String getAqi() {
            return aqi;
        }
    }

    /**
     * One weather alarm: rankCode and rank give its level, typeName its kind, and information and
     * content its text.
     */
    public static class AlarmBean {

        public String rankCode;
        public String rank;
        public String information;
        public String content;
        public String typeName;

        public String getRankCode() {
            return rankCode;
        }

        public String getRank() {
            return rank;
        }

        public String getInformation() {
            return information;
        }

        public String getContent() {
            return content;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * One sun time entry with a single sunTime string; no field tells rise from set.
     */
    public static class RiseBean {

        public String sunTime;

        public String getSunTime() {
            return sunTime;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ObserveBean getObserve() {
        return observe;
    }

    public List<ForecastBean> getForecast() {
        return forecast;
    }

    public List<AirforecastBean> getAirforecast() {
        return airforecast;
    }

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public List<RiseBean> getRise() {
        return rise;
    }
}
