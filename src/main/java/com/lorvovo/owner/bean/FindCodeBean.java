/*
 * Pairs a customer name with a code text; both are plain Strings, null until set and returned
 * unchanged.
 */
package com.lorvovo.owner.bean;

/** Reply of finCode: the shipper's QR code text. */
public class FindCodeBean {
    private String custName;
    private String qrCode;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
