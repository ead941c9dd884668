/*
 * Plain data holder for one carrier: an int id and three text fields, each read and written
 * through a matching getter and setter with no checks or conversion.
 */
package com.lorvovo.owner.bean;

/** Reply of findCarriersList. */
public class AddCarrierBean {
    /**
     * Stays 0 until set, so an unset id cannot be told apart from an id of 0.
     */
    private int carrierId;
    private String carriersLegalName;
    private String carrierPhone;
    private String carrierName;

    public int getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarriersLegalName() {
        return carriersLegalName;
    }

    public void setCarriersLegalName(String carriersLegalName) {
        this.carriersLegalName = carriersLegalName;
    }

    public String getCarrierPhone() {
        return carrierPhone;
    }

    public void setCarrierPhone(String carrierPhone) {
        this.carrierPhone = carrierPhone;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }
}
