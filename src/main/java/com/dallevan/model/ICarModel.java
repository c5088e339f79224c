/*
 * Declares asynchronous create, read, update, delete and list operations for cars, each reporting
 * through a callback.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CarBean;

public interface ICarModel {
    public void deleteCar(String carId, CallBack<String> callBack);

    public void getCarList(ListCallBack<CarBean> callBack);

    public void saveCar(String plate, String brand, String model, String color,
                        CallBack<String> callBack);

    public void getCarInfo(String carId, CallBack<CarBean> callBack);

    /**
     * Takes the same fields as saveCar plus the carId of the record to change.
     */
    public void updateCar(String carId,String plate, String brand, String model, String color,
                        CallBack<String> callBack);
}
