/*
 * Holds one int state, 0 until set, with a getter and setter.
 */
package com.lorvovo.owner.bean;

/** Reply of queryWithDrad. */
public class QueryWithDrawBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
