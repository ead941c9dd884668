/*
 * Describes one carrier as plain fields: two int ids, the legal person's name, a phone, the
 * carrier name and an int start/stop state.
 */
package com.lorvovo.owner.bean;

/** Item of the findShipperAddsCarrier list. */
public class MyCarrierBean {
    /**
     * Distinct from carrierId below; the two ints are stored independently and nothing here keeps
     * them in step.
     */
    private int carriersConsignorId;
    private int carrierId;
    private String carrierLegalPersonName;
    private String carrierPhone;
    private String carrierName;
    /**
     * An int defaulting to 0 when never set, so an unset state cannot be told apart from a stored
     * 0.
     */
    private int startStopState;

    public int getCarriersConsignorId() {
        return carriersConsignorId;
    }

    public void setCarriersConsignorId(int carriersConsignorId) {
        this.carriersConsignorId = carriersConsignorId;
    }

    public int getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierLegalPersonName() {
        return carrierLegalPersonName;
    }

    public void setCarrierLegalPersonName(String carrierLegalPersonName) {
        this.carrierLegalPersonName = carrierLegalPersonName;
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

    public int getStartStopState() {
        return startStopState;
    }

    public void setStartStopState(int startStopState) {
        this.startStopState = startStopState;
    }
}
