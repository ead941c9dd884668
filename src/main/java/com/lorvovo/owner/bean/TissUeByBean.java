/*
 * Carries only tissueName, a plain string that stays null until it is set.
 */
package com.lorvovo.owner.bean;

/** Reply of findTissueByCustId. */
public class TissUeByBean {
    private String tissueName;

    public String getTissueName() {
        return tissueName;
    }

    public void setTissueName(String tissueName) {
        this.tissueName = tissueName;
    }
}
