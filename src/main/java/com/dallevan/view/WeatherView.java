/*
 * Generic callback that hands a weather screen data of T.
 */
package com.dallevan.view;

public interface WeatherView<T> extends BaseMvpView{

    void showWeatherResult(T data);
}
