/*
 * Makes an activity's window lay its content out behind the status bar and paints that bar
 * transparent. A small wrapper is made with with(activity), and the change is applied when init is
 * called.
 */
package com.lorvovo.owner.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Lets a screen draw under a transparent status bar: StatusBarUtils.with(activity).init().
 */
public class StatusBarUtils {
    private final Activity activity;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public void init() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
