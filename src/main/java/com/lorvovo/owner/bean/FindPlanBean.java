/*
 * Holds a goods id and name plus measure unit, car type and car size text; values pass through
 * unchanged and no field is required.
 */
package com.lorvovo.owner.bean;

/** Reply of findPlan: the last plan, whose goods and car choices step 1 starts from. */
public class FindPlanBean {
    /**
     * 0 until set, so a missing value cannot be told from an id of 0.
     */
    private int goodsId;
    private String goodsName;
    /**
     * Free text; nothing here checks it against a list of allowed units.
     */
    private String meteringCompany;
    private String carType;
    private String carSize;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getMeteringCompany() {
        return meteringCompany;
    }

    public void setMeteringCompany(String meteringCompany) {
        this.meteringCompany = meteringCompany;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarSize() {
        return carSize;
    }

    public void setCarSize(String carSize) {
        this.carSize = carSize;
    }
}
