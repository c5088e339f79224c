/*
 * Loads base weather details for a WeatherDetailView through a WeatherModel. It shows a loading
 * message, calls the model, and passes the result or the error text to the view before hiding the
 * loading message.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.WeatherInfoBean;
import com.dallevan.model.WeatherModel;
import com.dallevan.view.WeatherDetailView;

public class WeatherDetailPresenter extends BaseMvpPresenter<WeatherDetailView> {
    public WeatherModel weatherModel;
    public WeatherDetailPresenter(WeatherModel weatherModel){
        this.weatherModel=weatherModel;
    }
    public void getBaseWeatherInfo(){
        // Returns without any call when no view is attached, rather than calling checkViewAttach
        // as UserPresenter does.
        if(!isAttachView()){
            return;
        }
        WeatherDetailView weatherDetailView=getMvpView();
        weatherDetailView.showLoding("请稍候...");
        weatherModel.getBaseWeatherInfo(new CallBack<WeatherInfoBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(WeatherInfoBean response) {
                weatherDetailView.showResult(response);
                weatherDetailView.hideLoding();
            }

            @Override
            public void onFilure(String errmsg) {
                weatherDetailView.showerr(errmsg);
                weatherDetailView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
