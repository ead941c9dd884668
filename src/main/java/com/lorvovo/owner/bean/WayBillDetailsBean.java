/*
 * Holds one waybill's identifiers, goods and wayName, driver, plate and carrierName, plus status,
 * freight with its unit, and two text amounts. Unlike a WayBillBean row, it has no coordinates,
 * dates or offer range. Every accessor stores or returns the value as is.
 */
package com.lorvovo.owner.bean;

/** Reply of findWayBillDetails: the waybill (money in cents). */
public class WayBillDetailsBean {
    private String waybillNum;
    private String planSerialNum;
    private String goodsName;
    private String wayName;
    private String driverName;
    private String driverPhone;
    private String plateNum;
    private String carrierName;
    /**
     * A primitive int, so an absent status reads 0. The class gives no meaning to the numbers.
     */
    private int waybillStatus;
    /**
     * A double, so fractional amounts survive. An absent freight reads 0.0, the same as a real
     * zero.
     */
    private double freight;
    /**
     * Free text kept beside freight. Nothing here checks that the two agree or formats them
     * together.
     */
    private String unit;
    /**
     * pickGoodsNum and receiptAmount are strings, so their text is kept as sent, and they stay
     * null when absent rather than defaulting to zero.
     */
    private String pickGoodsNum;
    private String receiptAmount;

    public String getWaybillNum() {
        return waybillNum;
    }

    public void setWaybillNum(String waybillNum) {
        this.waybillNum = waybillNum;
    }

    public String getPlanSerialNum() {
        return planSerialNum;
    }

    public void setPlanSerialNum(String planSerialNum) {
        this.planSerialNum = planSerialNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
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

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public int getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(int waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPickGoodsNum() {
        return pickGoodsNum;
    }

    public void setPickGoodsNum(String pickGoodsNum) {
        this.pickGoodsNum = pickGoodsNum;
    }

    public String getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(String receiptAmount) {
        this.receiptAmount = receiptAmount;
    }
}
