/*
 * Holds a bill number string and two int values, ordau and state, returned as stored with no
 * checks.
 */
package com.lorvovo.owner.bean;

/** Reply of toZjPay (bank) and vaLidity. */
public class PayBankBean {
    /**
     * The underscore in billinfo_billno also appears in its accessor names. Both ints default to 0
     * when unset.
     */
    private String billinfo_billno;
    private int ordau;
    private int state;

    public String getBillinfo_billno() {
        return billinfo_billno;
    }

    public void setBillinfo_billno(String billinfo_billno) {
        this.billinfo_billno = billinfo_billno;
    }

    public int getOrdau() {
        return ordau;
    }

    public void setOrdau(int ordau) {
        this.ordau = ordau;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
