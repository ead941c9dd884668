/*
 * Holds three int counters for the system, money and order kinds, read and written only through
 * plain accessors.
 */
package com.lorvovo.owner.bean;

/** Reply of findMessageHistory: unread counts. */
public class MessageManageBean {
    /**
     * The field and its accessors keep the spelling sytemStatus. All three counters default to 0
     * when unset.
     */
    private int sytemStatus;
    private int moneyStatus;
    private int orderStatus;

    public int getSytemStatus() {
        return sytemStatus;
    }

    public void setSytemStatus(int sytemStatus) {
        this.sytemStatus = sytemStatus;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
