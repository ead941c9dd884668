/*
 * Holds the figures of one settlement as plain fields: the order number, pickup and unload times,
 * quantities, a freight unit value, several ysfee rule amounts, the resulting freight, and string
 * types for settlement and measurement.
 */
package com.lorvovo.owner.bean;

/** Reply of findSingOrderDetails: the settlement to confirm; money in cents. */
public class ReceiptBean {
    private String orderNum;
    /**
     * Both dates are longs returned as stored; this class applies no unit or time zone.
     */
    private long pickGoodsDate;
    private long unloadDate;
    /**
     * pickGoodsNum and receiptAmount are doubles, so a receipt of 20 is held as 20.0. Nothing here
     * computes a difference between them.
     */
    private double pickGoodsNum;
    private double receiptAmount;
    private double ysfeeRuleDetaiCleanForm;
    /**
     * The unit string is kept beside freightUnit. Nothing here multiplies them, checks them or
     * derives a total from them.
     */
    private String unit;
    private double freightUnit;
    private double ysfeeRuleDetailImprest;
    private double ysfeeRuleDetailMessage;
    /**
     * lossNum is stored apart from ysfeeRuleDetailLoss, and the two are not tied together here.
     */
    private double lossNum;
    private double ysfeeRuleDetailLoss;
    /**
     * Note the spelling Detai, without the l, in this name and in ysfeeRuleDetaiCleanForm; it
     * carries through to their accessors.
     */
    private double ysfeeRuleDetaiEraseZerol;
    /**
     * Freight money in cents per the class note: 123456 stands for 1234.56. This class does not
     * check that it matches the other amounts.
     */
    private double ysFreight;
    /**
     * settlementType and measurementType are strings with no initial value, so they are null until
     * set. This differs from PieceTwoBean's measurementType, which starts as an empty string.
     */
    private String settlementType;
    private String measurementType;
    /**
     * deductibleNum and unitPriceOfGoods are doubles defaulting to 0.0 when never set.
     */
    private double deductibleNum;
    private double unitPriceOfGoods;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getPickGoodsDate() {
        return pickGoodsDate;
    }

    public void setPickGoodsDate(long pickGoodsDate) {
        this.pickGoodsDate = pickGoodsDate;
    }

    public long getUnloadDate() {
        return unloadDate;
    }

    public void setUnloadDate(long unloadDate) {
        this.unloadDate = unloadDate;
    }

    public double getPickGoodsNum() {
        return pickGoodsNum;
    }

    public void setPickGoodsNum(double pickGoodsNum) {
        this.pickGoodsNum = pickGoodsNum;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public double getYsfeeRuleDetaiCleanForm() {
        return ysfeeRuleDetaiCleanForm;
    }

    public void setYsfeeRuleDetaiCleanForm(double ysfeeRuleDetaiCleanForm) {
        this.ysfeeRuleDetaiCleanForm = ysfeeRuleDetaiCleanForm;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getFreightUnit() {
        return freightUnit;
    }

    public void setFreightUnit(double freightUnit) {
        this.freightUnit = freightUnit;
    }

    public double getYsfeeRuleDetailImprest() {
        return ysfeeRuleDetailImprest;
    }

    public void setYsfeeRuleDetailImprest(double ysfeeRuleDetailImprest) {
        this.ysfeeRuleDetailImprest = ysfeeRuleDetailImprest;
    }

    public double getYsfeeRuleDetailMessage() {
        return ysfeeRuleDetailMessage;
    }

    public void setYsfeeRuleDetailMessage(double ysfeeRuleDetailMessage) {
        this.ysfeeRuleDetailMessage = ysfeeRuleDetailMessage;
    }

    public double getLossNum() {
        return lossNum;
    }

    public void setLossNum(double lossNum) {
        this.lossNum = lossNum;
    }

    public double getYsfeeRuleDetailLoss() {
        return ysfeeRuleDetailLoss;
    }

    public void setYsfeeRuleDetailLoss(double ysfeeRuleDetailLoss) {
        this.ysfeeRuleDetailLoss = ysfeeRuleDetailLoss;
    }

    public double getYsfeeRuleDetaiEraseZerol() {
        return ysfeeRuleDetaiEraseZerol;
    }

    public void setYsfeeRuleDetaiEraseZerol(double ysfeeRuleDetaiEraseZerol) {
        this.ysfeeRuleDetaiEraseZerol = ysfeeRuleDetaiEraseZerol;
    }

    public double getYsFreight() {
        return ysFreight;
    }

    public void setYsFreight(double ysFreight) {
        this.ysFreight = ysFreight;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    public double getDeductibleNum() {
        return deductibleNum;
    }

    public void setDeductibleNum(double deductibleNum) {
        this.deductibleNum = deductibleNum;
    }

    public double getUnitPriceOfGoods() {
        return unitPriceOfGoods;
    }

    public void setUnitPriceOfGoods(double unitPriceOfGoods) {
        this.unitPriceOfGoods = unitPriceOfGoods;
    }
}
