/*
 * Pairs a title with a check flag that starts false, so a fresh option reads as unchecked until
 * setCheck(true) is called.
 */
package com.lorvovo.owner.bean;

/** One option of the car-cook filter. */
public class CarCookSelectorItemBean {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
