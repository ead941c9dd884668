// Stand-in for Umeng push's PushAgent (com.umeng.message), a push service that can't be had here: registering the
// device answers on the main thread with a device token made from the device's own id (Settings.Secure.ANDROID_ID),
// or a failure where the device has no id. No messages are pushed.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(IUmengRegisterCallback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(id)) main.post(() -> callback.onFailure("-1", "设备没有标识"));
        else main.post(() -> callback.onSuccess("um-" + id));
    }
}
