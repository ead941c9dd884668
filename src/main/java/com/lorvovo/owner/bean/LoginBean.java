/*
 * Holds the signed-in user's token, names, id and three status values as plain string fields.
 * Nothing is parsed, validated or derived, and any field never set stays null.
 */
package com.lorvovo.owner.bean;

/** Reply of LoginUrl, dunOneClickLogin and UserProFile: the signed-in user. */
public class LoginBean {
    /**
     * Returned exactly as stored; this class does not attach it to requests or persist it.
     */
    private String token;
    /**
     * Each of the three status fields is a String, so checks against a status code must use equals
     * rather than numeric comparison.
     */
    private String idCardStatus;
    private String companyStatus;
    private String username;
    private String realName;
    private String userId;
    private String auditStatus;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdCardStatus() {
        return idCardStatus;
    }

    public void setIdCardStatus(String idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
