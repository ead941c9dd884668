/*
 * Holds one card entry: three text fields and a check flag that starts false.
 */
package com.lorvovo.owner.bean;

/** Item of the queryBankCard list. */
public class CardListBean {
    /**
     * Defaults to the empty string, unlike the other text fields, which start null, so reading it
     * never yields null unless setBankType(null) is called.
     */
    private String bankType = "";
    private String qpyAccno;
    private String srl_ptnsrl;
    private boolean check;

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getQpyAccno() {
        return qpyAccno;
    }

    public void setQpyAccno(String qpyAccno) {
        this.qpyAccno = qpyAccno;
    }

    public String getSrl_ptnsrl() {
        return srl_ptnsrl;
    }

    public void setSrl_ptnsrl(String srl_ptnsrl) {
        this.srl_ptnsrl = srl_ptnsrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
