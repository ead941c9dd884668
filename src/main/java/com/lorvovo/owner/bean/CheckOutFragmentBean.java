package com.lorvovo.owner.bean;

/** RxBus event (sticky): switch the main tab to page 0..3. */
public class CheckOutFragmentBean {
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
