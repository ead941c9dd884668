// Stand-in for RxTool's RxTool (com.vondear.rxtool): only the members this app calls, plus the app context holder.
package com.vondear.rxtool;

import android.content.Context;

import java.security.MessageDigest;

public class RxTool {
    private static Context sContext;
    private static long sLastClick;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /** True when called again within millis of the last accepted click. */
    public static boolean isFastClick(int millis) {
        long now = System.currentTimeMillis();
        if (now - sLastClick < millis) return true;
        sLastClick = now;
        return false;
    }

    public static String Md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
