// Stand-in for RxTool's RxActivityTool (com.vondear.rxtool): activity stack and navigation, only the members this app calls.
package com.vondear.rxtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack holds only activities passed to addActivity, pruned of finishing or destroyed ones.
 * AppExit only finishes those activities and does nothing else.
 */
public class RxActivityTool {
    private static final List<Activity> sStack = new ArrayList<>();

    public static void addActivity(Activity activity) {
        RxTool.init(activity);
        prune();
        sStack.add(activity);
    }

    /** Finishes the topmost activity still open. */
    public static void finishActivity() {
        prune();
        if (!sStack.isEmpty()) sStack.remove(sStack.size() - 1).finish();
    }

    public static void finishAllActivity() {
        for (Activity a : new ArrayList<>(sStack)) a.finish();
        sStack.clear();
    }

    public static void AppExit(Context context) {
        finishAllActivity();
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Context c = context != null ? context : RxTool.getContext();
        Intent intent = new Intent(c, goal);
        if (bundle != null) intent.putExtras(bundle);
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, goal);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal) {
        skipActivityAndFinish(context, goal, null);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal, Bundle bundle) {
        skipActivity(context, goal, bundle);
        if (context instanceof Activity) {
            sStack.remove(context);
            ((Activity) context).finish();
        }
    }

    public static void skipActivityAndFinishAll(Context context, Class<?> goal) {
        skipActivity(context, goal);
        finishAllActivity();
    }

    private static void prune() {
        for (int i = sStack.size() - 1; i >= 0; i--) {
            Activity a = sStack.get(i);
            if (a.isFinishing() || a.isDestroyed()) sStack.remove(i);
        }
    }
}
