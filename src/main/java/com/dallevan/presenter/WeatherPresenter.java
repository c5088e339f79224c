/*
 * Loads the base weather for a WeatherView through a WeatherModel, passing the WeatherBean to
 * showWeatherResult or the error text to showerr, then hiding the loading message. Nothing happens
 * when no view is attached.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.WeatherBean;
import com.dallevan.model.WeatherModel;
import com.dallevan.view.WeatherView;

public class WeatherPresenter extends BaseMvpPresenter<WeatherView> {
    public WeatherModel weatherModel;


    public WeatherPresenter(WeatherModel weatherModel){
        this.weatherModel=weatherModel;
    }
    public void getBaseWeather(){
        if(!isAttachView()){
            return;
        }
        WeatherView weatherView=getMvpView();

        weatherModel.getBaseWeather(new CallBack<WeatherBean>() {
            @Override
            public void onBefore() {
                // Loading is shown from onBefore, so it appears only if the model calls onBefore
                // before the request.
                weatherView.showLoding("请稍候...");
            }

            @Override
            public void onSuccess(WeatherBean response) {
                weatherView.showWeatherResult(response);
                weatherView.hideLoding();
            }

            @Override
            public void onFilure(String errmsg) {
                weatherView.showerr(errmsg);
                weatherView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
