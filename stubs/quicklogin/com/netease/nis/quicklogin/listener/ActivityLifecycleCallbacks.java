// Stand-in for NetEase quick login's ActivityLifecycleCallbacks (com.netease.nis.quicklogin).
package com.netease.nis.quicklogin.listener;

import android.app.Activity;

/**
 * Never called here; the builder drops it.
 */
public interface ActivityLifecycleCallbacks {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
