/*
 * Describes one vehicle entry: route ends, driver, plate, car type, cargo, a note count and an
 * update time, plus a check flag. Every value is stored and returned as given; nothing is derived
 * or validated here.
 */
package com.lorvovo.owner.bean;

/** Item of the carList and findSelectorCarCookList lists. */
public class CarCookBean {
    /**
     * Boolean flag that starts false for each new instance; its getter uses the is prefix, as bean
     * conventions give boolean properties.
     */
    private boolean check;
    private String sendAddr;
    private String putAddr;
    private String driverName;
    private String driverPhone;
    private String plateNum;
    private String carType;
    /**
     * 0 until set, so a missing count reads as zero.
     */
    private int noteCount;
    /**
     * A long rather than an int, so values past 2147483647 fit without overflow; 0 until set.
     */
    private long updateTime;
    private String cargoName;
    /**
     * Held as text even though named as an id, so it may carry non-digit characters, and it is
     * null until set.
     */
    private String tranId;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getPutAddr() {
        return putAddr;
    }

    public void setPutAddr(String putAddr) {
        this.putAddr = putAddr;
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

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }
}
