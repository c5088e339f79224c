/*
 * Holds one parking record as flat public fields with matching getters and setters: entry and exit
 * devices, officers, photos, times, fee amounts and durations for a single vehicle stay. Every
 * accessor only reads or writes its own field, so a public field and its getter or setter always
 * see the same value. Implementing Serializable lets an instance go through Java serialization.
 * Every field is a primitive int or a String, both serializable, so a new field of a
 * non-serializable type would make writing an instance fail.
 */
package com.dallevan.bean;

import java.io.Serializable;

public class ParkRecordBean implements Serializable {
    /**
     * chargeLevelName : null
     * chargeType : 0
     * customerType : 1
     * enterDeviceNumber : 0
     * enterExitType : 2
     * enterNeviceName : null
     * enterOfficerId : 0
     * enterOfficerName : null
     * enterPhotoFile : null
     * exitDeviceName : null
     * exitDeviceNumber : 0
     * exitOfficerId : 0
     * exitPhotoFile : null
     * exitTime : 0
     * exitoFficerName : null
     * factMoney : 0
     * freeCharge : 0
     * freeMoney : 0
     * keepTime : 17
     * leaveTime : 0
     * nowpayMoney : 0
     * pay : 0.00
     * plateNumber : -------
     * prepayMoney : 0
     * receiveMoney : 0
     * status : null
     * stayTime : 17分钟
     * vehicleType : 1
     */

    public String carNumber;
    /**
     * chargeLevelName, status and the photo and name fields are null in the sample above. String
     * fields stay null until set, so code that reads them must handle null.
     */
    public String chargeLevelName;
    public int chargeType;
    public int customerType;
    public int enterDeviceNumber;
    /**
     * enterExitType is a bare int code with no named constants in this class; the sample carries
     * 2, and the value is stored as given without any range check.
     */
    public int enterExitType;
    /**
     * The property name follows this exact spelling through getEnterNeviceName and
     * setEnterNeviceName, so renaming the field alone leaves the accessors on the old name.
     */
    public String enterNeviceName;
    public int enterOfficerId;
    public String enterOfficerName;
    public String enterPhotoFile;
    /**
     * enterTime and exitTime are int here, while PayCarMoneyBean stores enterTime as long. Copying
     * into that bean widens without loss, but copying back needs a cast that drops the high bits
     * of any value above Integer.MAX_VALUE.
     */
    public int enterTime;
    public String exitDeviceName;
    public int exitDeviceNumber;
    public int exitOfficerId;
    public String exitPhotoFile;
    public int exitTime;
    /**
     * exitoFficerName keeps its exact spelling in getExitoFficerName and setExitoFficerName, so
     * the three must be renamed together.
     */
    public String exitoFficerName;
    /**
     * The money fields factMoney, freeMoney, nowpayMoney, prepayMoney and receiveMoney are ints,
     * while pay is a String shown as 0.00 in the sample. Arithmetic across them needs pay parsed
     * first, and a null or non-numeric pay fails at that point rather than here.
     */
    public int factMoney;
    public int freeCharge;
    public int freeMoney;
    public int id;
    /**
     * keepTime is numeric while stayTime is text; the sample shows keepTime 17 next to stayTime
     * 17分钟, the same duration as a number and as text with its unit. Nothing here keeps the two in
     * step when one is set.
     */
    public int keepTime;
    public int leaveTime;
    public int nowpayMoney;
    public String parkingLot;
    public String pay;
    /**
     * plateNumber and carNumber are separate fields with no code linking them, so setting one
     * leaves the other unchanged.
     */
    public String plateNumber;
    public int prepayMoney;
    public int receiveMoney;
    /**
     * smallareaNumber has the same name and String type in ParkingLotBean and PayCarMoneyBean,
     * which lets records from the three beans be compared on it with equals.
     */
    public String smallareaNumber;
    public String status;
    public String stayTime;
    public int vehicleType;

    /**
     * The getters and setters that follow only return or assign; none validates, copies, trims or
     * defaults a value.
     */
    public String getCarNumber() {
        return carNumber;
    }

    public String getChargeLevelName() {
        return chargeLevelName;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getCustomerType() {
        return customerType;
    }

    public int getEnterDeviceNumber() {
        return enterDeviceNumber;
    }

    public int getEnterExitType() {
        return enterExitType;
    }

    public String getEnterNeviceName() {
        return enterNeviceName;
    }

    public int getEnterOfficerId() {
        return enterOfficerId;
    }

    public String getEnterOfficerName() {
        return enterOfficerName;
    }

    public String getEnterPhotoFile() {
        return enterPhotoFile;
    }

    public int getEnterTime() {
        return enterTime;
    }

    public String getExitDeviceName() {
        return exitDeviceName;
    }

    public int getExitDeviceNumber() {
        return exitDeviceNumber;
    }

    public int getExitOfficerId() {
        return exitOfficerId;
    }

    public String getExitPhotoFile() {
        return exitPhotoFile;
    }

    public int getExitTime() {
        return exitTime;
    }

    public String getExitoFficerName() {
        return exitoFficerName;
    }

    public int getFactMoney() {
        return factMoney;
    }

    public int getFreeCharge() {
        return freeCharge;
    }

    public int getFreeMoney() {
        return freeMoney;
    }

    public int getId() {
        return id;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public int getLeaveTime() {
        return leaveTime;
    }

    public int getNowpayMoney() {
        return nowpayMoney;
    }

    public String getParkingLot() {
        return parkingLot;
    }

    public String getPay() {
        return pay;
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

    public String getStatus() {
        return status;
    }

    public String getStayTime() {
        return stayTime;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setChargeLevelName(String chargeLevelName) {
        this.chargeLevelName = chargeLevelName;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setEnterDeviceNumber(int enterDeviceNumber) {
        this.enterDeviceNumber = enterDeviceNumber;
    }

    public void setEnterExitType(int enterExitType) {
        this.enterExitType = enterExitType;
    }

    public void setEnterNeviceName(String enterNeviceName) {
        this.enterNeviceName = enterNeviceName;
    }

    public void setEnterOfficerId(int enterOfficerId) {
        this.enterOfficerId = enterOfficerId;
    }

    public void setEnterOfficerName(String enterOfficerName) {
        this.enterOfficerName = enterOfficerName;
    }

    public void setEnterPhotoFile(String enterPhotoFile) {
        this.enterPhotoFile = enterPhotoFile;
    }

    public void setEnterTime(int enterTime) {
        this.enterTime = enterTime;
    }

    public void setExitDeviceName(String exitDeviceName) {
        this.exitDeviceName = exitDeviceName;
    }

    public void setExitDeviceNumber(int exitDeviceNumber) {
        this.exitDeviceNumber = exitDeviceNumber;
    }

    public void setExitOfficerId(int exitOfficerId) {
        this.exitOfficerId = exitOfficerId;
    }

    public void setExitPhotoFile(String exitPhotoFile) {
        this.exitPhotoFile = exitPhotoFile;
    }

    public void setExitTime(int exitTime) {
        this.exitTime = exitTime;
    }

    public void setExitoFficerName(String exitoFficerName) {
        this.exitoFficerName = exitoFficerName;
    }

    public void setFactMoney(int factMoney) {
        this.factMoney = factMoney;
    }

    public void setFreeCharge(int freeCharge) {
        this.freeCharge = freeCharge;
    }

    public void setFreeMoney(int freeMoney) {
        this.freeMoney = freeMoney;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setLeaveTime(int leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setNowpayMoney(int nowpayMoney) {
        this.nowpayMoney = nowpayMoney;
    }

    public void setParkingLot(String parkingLot) {
        this.parkingLot = parkingLot;
    }

    public void setPay(String pay) {
        this.pay = pay;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
