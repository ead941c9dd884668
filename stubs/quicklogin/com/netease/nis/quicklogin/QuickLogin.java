// Stand-in for NetEase Yidun quick login's QuickLogin (com.netease.nis.quicklogin): no carrier service here, so prefetch
// reads the device's own number (TelephonyManager) and names it in the token ("yd-<number>"); onePass shows a plain
// authorisation dialog (masked number, login button, the app's custom views) and answers that token with an access token.
package com.netease.nis.quicklogin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

/**
 * getInstance ignores businessId and keeps one shared instance, swapping in the latest context on
 * each call. onePass answers an error unless a prefetch has succeeded. The access code is a random
 * UUID with its dashes removed.
 */
public class QuickLogin {
    private static QuickLogin instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String ydToken, mask;
    private UnifyUiConfig config;
    private Dialog dialog;

    public static QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        instance.context = context;
        return instance;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String number = "";
        try {
            String line = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            // "+86 138-0013-8000" becomes "8613800138000" and then "13800138000"; the 86 is
            // dropped only when eleven digits starting with 1 follow it.
            if (line != null) number = line.replaceAll("\\D", "").replaceFirst("^86(?=1\\d{10}$)", "");
        } catch (SecurityException ignored) {
        }
        if (!number.matches("1\\d{10}")) {
            main.post(() -> listener.onGetMobileNumberError("", "无法取得本机号码"));
            return;
        }
        ydToken = "yd-" + number;
        mask = number.substring(0, 3) + "****" + number.substring(7);
        String token = ydToken, masked = mask;
        main.post(() -> listener.onGetMobileNumberSuccess(token, masked));
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        this.config = config;
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (ydToken == null) {
            main.post(() -> listener.onGetTokenError("", "请先预取号"));
            return;
        }
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(context);
        number.setText(mask);
        page.addView(number);
        Button login = new Button(context);
        login.setText("一键登录");
        page.addView(login);
        if (config != null) for (View v : config.customViews) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            page.addView(v);
        }
        quitActivity();
        dialog = new Dialog(context);
        dialog.setContentView(page);
        dialog.setOnCancelListener(d -> listener.onCancelGetToken());
        String token = ydToken;
        login.setOnClickListener(v -> {
            quitActivity();
            listener.onGetTokenSuccess(token, UUID.randomUUID().toString().replace("-", ""));
        });
        dialog.show();
    }

    public void quitActivity() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
