/*
 * Carries one invoice header record: tissueId and tissueName with a social credit code and
 * address, an invoice type, bank and phone details, and a mailing contact with a split postal
 * address. Every field is a plain getter and setter pair that stores and returns the value
 * unchanged, with no checks.
 */
package com.lorvovo.owner.bean;

public class BillHeadBean {

    /**
     * invoiceId : 1
     * tissueId : 1
     * tissueName : string
     * socialCreditCode : string
     * detailedAddr : string
     * invoiceType : 1
     * custPhone : string
     * openingBank : string
     * payAccount : string
     * mailPeople : string
     * mailPeoplePhone : string
     * mailAddrProvince : string
     * mailAddrCity : string
     * mailAddrDistrict : string
     * postalDetailedAddr : string
     * postalCode : string
     */

    private String invoiceId;
    /**
     * An int, so an unset value reads as 0 rather than null; invoiceId above is a String even
     * though the sample shows 1, so it is compared as text.
     */
    private int tissueId;
    private String tissueName;
    private String socialCreditCode;
    /**
     * Address tied to tissueName, separate from the mailing address fields below.
     */
    private String detailedAddr;
    /**
     * Kept as a numeric code; unset reads as 0.
     */
    private int invoiceType;
    /**
     * custPhone, openingBank and payAccount are free text, and nothing here checks their format.
     */
    private String custPhone;
    private String openingBank;
    private String payAccount;
    /**
     * Contact name and phone for mailing, used together with the address fields that follow.
     */
    private String mailPeople;
    private String mailPeoplePhone;
    /**
     * The mailing address is split into province, city and district, with the street part in
     * postalDetailedAddr and the code in postalCode.
     */
    private String mailAddrProvince;
    private String mailAddrCity;
    private String mailAddrDistrict;
    private String postalDetailedAddr;
    private String postalCode;

    /**
     * Accessors below add no trimming or validation, so empty or null values pass straight
     * through.
     */
    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getTissueId() {
        return tissueId;
    }

    public void setTissueId(int tissueId) {
        this.tissueId = tissueId;
    }

    public String getTissueName() {
        return tissueName;
    }

    public void setTissueName(String tissueName) {
        this.tissueName = tissueName;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getDetailedAddr() {
        return detailedAddr;
    }

    public void setDetailedAddr(String detailedAddr) {
        this.detailedAddr = detailedAddr;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getMailPeople() {
        return mailPeople;
    }

    public void setMailPeople(String mailPeople) {
        this.mailPeople = mailPeople;
    }

    public String getMailPeoplePhone() {
        return mailPeoplePhone;
    }

    public void setMailPeoplePhone(String mailPeoplePhone) {
        this.mailPeoplePhone = mailPeoplePhone;
    }

    public String getMailAddrProvince() {
        return mailAddrProvince;
    }

    public void setMailAddrProvince(String mailAddrProvince) {
        this.mailAddrProvince = mailAddrProvince;
    }

    public String getMailAddrCity() {
        return mailAddrCity;
    }

    public void setMailAddrCity(String mailAddrCity) {
        this.mailAddrCity = mailAddrCity;
    }

    public String getMailAddrDistrict() {
        return mailAddrDistrict;
    }

    public void setMailAddrDistrict(String mailAddrDistrict) {
        this.mailAddrDistrict = mailAddrDistrict;
    }

    public String getPostalDetailedAddr() {
        return postalDetailedAddr;
    }

    public void setPostalDetailedAddr(String postalDetailedAddr) {
        this.postalDetailedAddr = postalDetailedAddr;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
