package com.lorvovo.owner.bean;

/** One bank name to choose from. */
public class CardNameBean {
    private String bankname;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
