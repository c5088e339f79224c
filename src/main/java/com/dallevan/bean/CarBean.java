/*
 * A Serializable record of one car, with an int id, a car number, an int type and a phone number,
 * read through getters and able to pass whole between screens.
 */
package com.dallevan.bean;

import java.io.Serializable;

public class CarBean implements Serializable {

    public int id;
    public String carNumber;
    public int carType;
    public String phoneNumber;

    public int getId() {
        return id;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public int getCarType() {
        return carType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
