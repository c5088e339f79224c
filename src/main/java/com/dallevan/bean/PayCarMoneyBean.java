/*
 * Carries the figures for paying a parking fee: lot number and name, plate, entry time, duration,
 * and the payable, prepaid, discount, received and actually paid amounts. It is Serializable and
 * only holds values; no method derives one amount from the others.
 */
package com.dallevan.bean;

import java.io.Serializable;

public class PayCarMoneyBean implements Serializable {
    /**
     * 停车场编号
     */
    public String smallareaNumber;
    /**
     * 停车场名称
     */
    public String parkName;
    /**
     * 入场时间
     */
    public long enterTime;
    /**
     * 停车时长
     */
    public long keepTime;
    /**
     * 车牌
     */
    public String plateNumber;
    /**
     * 缴费金额
     */
    public String payMoney;
    /**
     * 预支付
     */
    public int prepayMoney;
    /**
     * 优惠金额
     */
    public int discountMoney;
    /**
     * 实际付款
     */
    public int receiveMoney;
    //实付金额
    public int factMoney;

    public int getDiscountMoney() {
        return discountMoney;
    }

    /**
     * enterTime and keepTime are long here, while ParkRecordBean stores them as int. Copying from
     * that bean widens without loss, but copying back needs a cast that truncates large values.
     */
    public long getEnterTime() {
        return enterTime;
    }

    /**
     * factMoney and receiveMoney are separate fields with no code tying them, so setting one
     * leaves the other as it was.
     */
    public int getFactMoney() {
        return factMoney;
    }

    public long getKeepTime() {
        return keepTime;
    }

    public String getParkName() {
        return parkName;
    }

    /**
     * payMoney is text while prepayMoney, discountMoney, receiveMoney and factMoney are ints. The
     * payable amount must be parsed before any arithmetic, and nothing here checks that the
     * amounts add up.
     */
    public String getPayMoney() {
        return payMoney;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getPrepayMoney() {
        return prepayMoney;
    }

    public int getReceiveMoney() {
        return receiveMoney;
    }

    public String getSmallareaNumber() {
        return smallareaNumber;
    }

    public void setDiscountMoney(int discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setFactMoney(int factMoney) {
        this.factMoney = factMoney;
    }

    public void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPrepayMoney(int prepayMoney) {
        this.prepayMoney = prepayMoney;
    }

    public void setReceiveMoney(int receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public void setSmallareaNumber(String smallareaNumber) {
        this.smallareaNumber = smallareaNumber;
    }
}
