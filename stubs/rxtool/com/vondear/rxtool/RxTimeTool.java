// Stand-in for RxTool's RxTimeTool (com.vondear.rxtool): only the members this app calls.
package com.vondear.rxtool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {
    private static SimpleDateFormat defaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String milliseconds2String(long millis) {
        return milliseconds2String(millis, defaultFormat());
    }

    public static String milliseconds2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** The absolute distance between two "yyyy-MM-dd HH:mm:ss" times, in whole units. */
    public static long getIntervalTime(String time0, String time1, RxConstTool.TimeUnit unit) {
        try {
            SimpleDateFormat f = defaultFormat();
            return Math.abs(f.parse(time0).getTime() - f.parse(time1).getTime()) / unit.millis;
        } catch (ParseException e) {
            return -1;
        }
    }
}
