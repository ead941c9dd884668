/*
 * Holds the int id and the string serial number of a saved plan. The id defaults to 0 and the
 * serial to null.
 */
package com.lorvovo.owner.bean;

/** Reply of newonSavePlan. */
public class NewNexGoBean {
    private int orderPlanId;
    private String planSerialNum;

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
}
