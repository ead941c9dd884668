// Stand-in for NetEase Yidun quick login's QuickLogin (com.netease.nis.quicklogin): no carrier service here, so prefetch
// answers a generated token and a masked phone number, and onePass answers that token with a generated access token.
package com.netease.nis.quicklogin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.Random;
import java.util.UUID;

public class QuickLogin {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String ydToken;

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        ydToken = UUID.randomUUID().toString();
        Random random = new Random();
        String mask = String.format("1%d%d****%04d", 3 + random.nextInt(7), random.nextInt(10), random.nextInt(10000));
        String token = ydToken;
        main.post(() -> listener.onGetMobileNumberSuccess(token, mask));
    }

    /** There is no authorisation screen to style. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (ydToken == null) ydToken = UUID.randomUUID().toString();
        String token = ydToken, accessToken = UUID.randomUUID().toString().replace("-", "");
        main.post(() -> listener.onGetTokenSuccess(token, accessToken));
    }

    /** There is no authorisation screen to close. */
    public void quitActivity() {
    }
}
