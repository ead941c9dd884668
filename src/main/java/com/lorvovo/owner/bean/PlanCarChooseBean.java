/*
 * Holds one car and its driver for a plan as six plain fields, five strings and the boolean click.
 * It has the same fields as IssCarCookChooseBean.
 */
package com.lorvovo.owner.bean;

import java.io.Serializable;

/** Item of the findPlanDriverCar list (cars for a plan). */
public class PlanCarChooseBean implements Serializable {
    /**
     * Starts false and changes only through setClick.
     */
    private boolean click;
    private String driverName;
    private String driverPhone;
    private String plateNum;
    private String licenseType;
    /**
     * A String, so compare ids with equals. Because the class is Serializable, any new field must
     * be serializable too or be marked transient.
     */
    private String tranId;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
