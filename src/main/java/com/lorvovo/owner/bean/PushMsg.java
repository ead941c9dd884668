package com.lorvovo.owner.bean;

/** RxBus event (sticky): the push device token to report. */
public class PushMsg {
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
