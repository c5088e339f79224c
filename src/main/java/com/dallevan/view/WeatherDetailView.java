/*
 * Generic callback that hands a weather detail screen data of T.
 */
package com.dallevan.view;

public interface WeatherDetailView<T> extends BaseMvpView{

    void showResult(T data);
}
