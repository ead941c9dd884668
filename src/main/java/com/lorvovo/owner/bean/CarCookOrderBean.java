/*
 * Holds one order plan summary matching the JSON sample above: plan id and serial number, send and
 * put addresses, goods name, planned quantity, customer name and an update time. Accessors store
 * and return values unchanged.
 */
package com.lorvovo.owner.bean;

/*
{
    "orderPlanId": 1,
    "planSerialNum": "23423",
    "sendAddr": "安徽",
    "putAddr": "安徽",
    "goodsName": "八宝面",
    "planNum": 1234,
    "custName": "string",
    "updateTime": 1564413244
}
*/
public class CarCookOrderBean {
    private int orderPlanId;
    /**
     * Text, so a serial number such as 23423 keeps any leading zeros.
     */
    private String planSerialNum;
    private String sendAddr;
    private String putAddr;
    private String goodsName;
    /**
     * A double, so the sample's 1234 reads back as 1234.0 and fractions are kept.
     */
    private double planNum;
    private String custName;
    /**
     * A long; no unit is enforced, and the value is returned exactly as set.
     */
    private long updateTime;

    public int getOrderPlanId() {
        return orderPlanId;
    }

    public void setOrderPlanId(int orderPlanId) {
        this.orderPlanId = orderPlanId;
    }

    public String getPlanSerialNum() {
        return planSerialNum;
    }

    public void setPlanSerialNum(String planSerialNum) {
        this.planSerialNum = planSerialNum;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getPlanNum() {
        return planNum;
    }

    public void setPlanNum(double planNum) {
        this.planNum = planNum;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
