/*
 * Carries four text fields of a bank account, each passed through its getter and setter unchanged;
 * every field is null until set, so callers that show them must handle null.
 */
package com.lorvovo.owner.bean;

/** Reply of findPlatformInfo: the platform's bank account. */
public class BusinessPayBean {
    /**
     * Kept as a String, so leading zeros and long digit runs survive intact.
     */
    private String bankNumber;
    private String payeeName;
    private String dueBank;
    private String openBank;

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getDueBank() {
        return dueBank;
    }

    public void setDueBank(String dueBank) {
        this.dueBank = dueBank;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }
}
