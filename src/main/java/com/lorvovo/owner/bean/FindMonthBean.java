/*
 * Holds two doubles, both 0.0 until set; as doubles they can show binary rounding, such as 0.1 +
 * 0.2 giving 0.30000000000000004.
 */
package com.lorvovo.owner.bean;

/** Reply of findMonthDetail: a month's totals in cents. */
public class FindMonthBean {
    private double money;
    private double expenditure;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(double expenditure) {
        this.expenditure = expenditure;
    }
}
