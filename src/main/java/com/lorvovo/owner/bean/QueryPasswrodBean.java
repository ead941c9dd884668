package com.lorvovo.owner.bean;

/** Reply of queryPassWord: "1" when a pay password is set. */
public class QueryPasswrodBean {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
