/*
 * Carries an int state plus three text fields, stored and returned unchanged by plain getters and
 * setters.
 */
package com.lorvovo.owner.bean;

/** Reply of queryCompanyBindCard. */
public class ComPanyBean {
    /**
     * 0 until set; no range is enforced, so any int handed to setState is kept as is.
     */
    private int state;
    private String bankType;
    /**
     * The underscore carries into the accessor names, getBkacc_accno and setBkacc_accno.
     */
    private String bkacc_accno;
    private String bkacc_accnm;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBkacc_accno() {
        return bkacc_accno;
    }

    public void setBkacc_accno(String bkacc_accno) {
        this.bkacc_accno = bkacc_accno;
    }

    public String getBkacc_accnm() {
        return bkacc_accnm;
    }

    public void setBkacc_accnm(String bkacc_accnm) {
        this.bkacc_accnm = bkacc_accnm;
    }
}
