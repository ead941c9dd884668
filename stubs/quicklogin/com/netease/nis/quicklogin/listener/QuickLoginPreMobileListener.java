// Stand-in for NetEase quick login's QuickLoginPreMobileListener (com.netease.nis.quicklogin).
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);

    /**
     * The stub QuickLogin never calls this.
     */
    public boolean onExtendMsg(JSONObject extendMsg) {
        return false;
    }
}
