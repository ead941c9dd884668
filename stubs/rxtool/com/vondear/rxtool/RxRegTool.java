// Stand-in for RxTool's RxRegTool (com.vondear.rxtool): only the members this app calls.
package com.vondear.rxtool;

public class RxRegTool {
    /** An 11-digit mainland China mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobile(CharSequence input) {
        return input != null && input.toString().matches("1[3-9]\\d{9}");
    }
}
