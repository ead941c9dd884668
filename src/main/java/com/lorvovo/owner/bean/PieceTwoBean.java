/*
 * Holds one fee rule as plain fields: the type strings eraseZerolType, measurementType and
 * settingType, then imprest, message and loss settings made of int flags, type strings and double
 * amounts.
 */
package com.lorvovo.owner.bean;

/** Reply of findFeeRules: the fee rule of a goods kind; numbers in hundredths. */
public class PieceTwoBean {
    private int feeRuleId;
    /**
     * This string and the next two, plus imprestType, start as empty strings. Their getters
     * therefore return "" rather than null unless a setter passes null.
     */
    private String eraseZerolType = "";
    private String measurementType = "";
    private String settingType = "";
    /**
     * imprestIs is an int, not a boolean, and defaults to 0.
     */
    private int imprestIs;
    private String imprestType = "";
    /**
     * In hundredths, per the class note: an imprestNum of 150 stands for 1.50.
     */
    private double imprestNum;
    /**
     * Unlike the other type strings, imprestPayType and imprestTime have no initial value and stay
     * null until set.
     */
    private String imprestPayType;
    private String imprestTime;
    /**
     * messageType and the loss fields are ints defaulting to 0, so an unset flag reads the same as
     * a stored 0.
     */
    private int messageType;
    private double messageNum;
    private int lossType;
    private int lossIs;
    private int lossNumType;
    /**
     * Also in hundredths: a lossNum of 5 stands for 0.05. lossNumType is kept separately, and
     * nothing here applies it to this number.
     */
    private double lossNum;

    public int getFeeRuleId() {
        return feeRuleId;
    }

    public void setFeeRuleId(int feeRuleId) {
        this.feeRuleId = feeRuleId;
    }

    public String getEraseZerolType() {
        return eraseZerolType;
    }

    public void setEraseZerolType(String eraseZerolType) {
        this.eraseZerolType = eraseZerolType;
    }

    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public int getImprestIs() {
        return imprestIs;
    }

    public void setImprestIs(int imprestIs) {
        this.imprestIs = imprestIs;
    }

    public String getImprestType() {
        return imprestType;
    }

    public void setImprestType(String imprestType) {
        this.imprestType = imprestType;
    }

    public double getImprestNum() {
        return imprestNum;
    }

    public void setImprestNum(double imprestNum) {
        this.imprestNum = imprestNum;
    }

    public String getImprestPayType() {
        return imprestPayType;
    }

    public void setImprestPayType(String imprestPayType) {
        this.imprestPayType = imprestPayType;
    }

    public String getImprestTime() {
        return imprestTime;
    }

    public void setImprestTime(String imprestTime) {
        this.imprestTime = imprestTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public double getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(double messageNum) {
        this.messageNum = messageNum;
    }

    public int getLossType() {
        return lossType;
    }

    public void setLossType(int lossType) {
        this.lossType = lossType;
    }

    public int getLossIs() {
        return lossIs;
    }

    public void setLossIs(int lossIs) {
        this.lossIs = lossIs;
    }

    public int getLossNumType() {
        return lossNumType;
    }

    public void setLossNumType(int lossNumType) {
        this.lossNumType = lossNumType;
    }

    public double getLossNum() {
        return lossNum;
    }

    public void setLossNum(double lossNum) {
        this.lossNum = lossNum;
    }
}
