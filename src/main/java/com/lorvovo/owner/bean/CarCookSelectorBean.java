/*
 * Groups three lists of text options; each list is stored and handed back as the same reference,
 * and each is null until set, so callers must check before iterating.
 */
package com.lorvovo.owner.bean;

import java.util.List;

/** Reply of findSelectorList: the options of the three ripe-car filters. */
public class CarCookSelectorBean {
    private List<String> carType;
    private List<String> cargoName;
    /**
     * Same handling as the other two lists: no copy and no default value.
     */
    private List<String> sendPutAddr;

    public List<String> getCarType() {
        return carType;
    }

    public void setCarType(List<String> carType) {
        this.carType = carType;
    }

    public List<String> getCargoName() {
        return cargoName;
    }

    public void setCargoName(List<String> cargoName) {
        this.cargoName = cargoName;
    }

    public List<String> getSendPutAddr() {
        return sendPutAddr;
    }

    public void setSendPutAddr(List<String> sendPutAddr) {
        this.sendPutAddr = sendPutAddr;
    }
}
