/*
 * Holds one plan's pricing and vehicle choice: measure unit text, plan id, car type and size, a
 * freight amount and a plan quantity. It implements Serializable, and every field is a String, int
 * or double, so a whole instance can be written through Java serialization.
 */
package com.lorvovo.owner.bean;

import java.io.Serializable;

/** Reply of planDetails and findPriceStrategyById; money in cents. */
public class CarCookPlanBean implements Serializable {
    private String meteringCompany;
    private int orderPlanId;
    private String carType;
    private double freightMoney;
    /**
     * A double, so fractional quantities such as 2.5 are kept, unlike the int id.
     */
    private double planNum;
    private String carSize;

    public String getMeteringCompany() {
        return meteringCompany;
    }

    public void setMeteringCompany(String meteringCompany) {
        this.meteringCompany = meteringCompany;
    }

    public int getOrderPlanId() {
        return orderPlanId;
    }

    public void setOrderPlanId(int orderPlanId) {
        this.orderPlanId = orderPlanId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public double getPlanNum() {
        return planNum;
    }

    public void setPlanNum(double planNum) {
        this.planNum = planNum;
    }

    public String getCarSize() {
        return carSize;
    }

    public void setCarSize(String carSize) {
        this.carSize = carSize;
    }
}
