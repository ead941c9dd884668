// Stand-in for NetEase quick login's LoginListener (com.netease.nis.quicklogin).
package com.netease.nis.quicklogin.listener;

import android.widget.Button;
import android.widget.TextView;

public abstract class LoginListener {
    public boolean onDisagreePrivacy(TextView privacyTv, Button btnLogin) {
        return false;
    }
}
