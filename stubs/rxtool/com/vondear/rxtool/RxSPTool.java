// Stand-in for RxTool's RxSPTool (com.vondear.rxtool): strings in one SharedPreferences file, only the members this app calls.
package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {
    private static SharedPreferences sp(Context context) {
        return (context != null ? context : RxTool.getContext()).getSharedPreferences("rx_sp", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** The stored value, or "" when none. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }
}
