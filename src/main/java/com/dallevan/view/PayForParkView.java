/*
 * Callbacks for the parking payment screen: a CarBean list, a PayCarMoneyBean for the car money
 * result, and a ParkPayOrderBean for the pay order result.
 */
package com.dallevan.view;

import com.dallevan.bean.CarBean;
import com.dallevan.bean.ParkPayOrderBean;
import com.dallevan.bean.PayCarMoneyBean;

import java.util.List;

public interface PayForParkView extends BaseMvpView{

    void showCarListResult(List<CarBean> carBeanList);

    void showGetCarMoneyResult(PayCarMoneyBean payCarMoneyBean);

    void showPayOrderResult(ParkPayOrderBean parkPayOrderBean);
}
