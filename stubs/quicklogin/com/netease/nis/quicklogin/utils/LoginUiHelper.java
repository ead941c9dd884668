// Stand-in for NetEase quick login's LoginUiHelper (com.netease.nis.quicklogin): only its CustomViewListener.
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
