// Stand-in for RxTool's RxDataTool (com.vondear.rxtool): only the members this app calls.
package com.vondear.rxtool;

public class RxDataTool {
    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().length() == 0;
    }

    /** The last four characters of a card number ("" for null). */
    public static String formatCardEnd4(String cardNo) {
        if (cardNo == null) return "";
        return cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }
}
