/*
 * Stores three strings, planSerialNum, goodsName and qrCode, each null until set. qrCode is kept
 * only as text; nothing here decodes or draws it.
 */
package com.lorvovo.owner.bean;

/** Reply of creatQrOrder. */
public class WayBillCodeBean {
    private String planSerialNum;
    private String goodsName;
    private String qrCode;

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

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
