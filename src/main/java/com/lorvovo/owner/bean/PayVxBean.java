/*
 * Holds a bill number string, a url string and an int ordau; no field is validated or derived.
 */
package com.lorvovo.owner.bean;

/** Reply of toZjPay (WeChat). */
public class PayVxBean {
    private String billinfo_billno;
    private String url;
    /**
     * An int defaulting to 0 when never set.
     */
    private int ordau;

    public String getBillinfo_billno() {
        return billinfo_billno;
    }

    public void setBillinfo_billno(String billinfo_billno) {
        this.billinfo_billno = billinfo_billno;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrdau() {
        return ordau;
    }

    public void setOrdau(int ordau) {
        this.ordau = ordau;
    }
}
