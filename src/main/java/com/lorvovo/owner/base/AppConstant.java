/*
 * Holds shared key strings and a few public static values read across the app; fields without
 * final, such as Token, getUserId and canOneLogin, are shared mutable state.
 */
package com.lorvovo.owner.base;

public class AppConstant {
    /**
     * Starts empty, and as a public non-final field it can be overwritten by any code at runtime.
     */
    public static String Token = "";
    public static String IDCARDSTATUS = "UserAttes";
    public static String COMPANYSTATUS = "CompanAttes";
    public static String FIRST = "FirstLogin";
    public static String USERID = "userId";
    public static String USERNAME = "username";
    public static String USERPHONE = "userphone";

    public static String auditStatus = "auditStatus";

    public static String getUserId = "";
    public static boolean canOneLogin = true;
    public static final String SP_TOKEN = "Authorization";
    public static final String onePassId = "YOUR_ONE_PASS_ID";
}
