package com.lorvovo.owner.bean;

/** Reply of custFindcount: the amount to pay, in cents. */
public class WaitPayBean {
    private double countPay;

    public double getCountPay() {
        return countPay;
    }

    public void setCountPay(double countPay) {
        this.countPay = countPay;
    }
}
