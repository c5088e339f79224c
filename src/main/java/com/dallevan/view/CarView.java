/*
 * Callbacks for car management: the car list, a deletion result, one car's info and an update
 * result.
 */
package com.dallevan.view;

import com.dallevan.bean.CarBean;

import java.util.List;

public interface CarView extends BaseMvpView{

    void showCarListResult(List<CarBean> list);

    void showDelCarResult(String result);

    void showCarInfoResult(CarBean carBean);

    void showCarUpdateResult(String result);
}
