/*
 * Process-wide static strings holding the ad ids and settings values; each starts null until
 * assigned, and the tests assign ADMOB_I1, ADMOB_N1, FACEBOOK_NB1, mod and ADMOB_AppO1 directly.
 */
package com.norvifen.taptapappp;

/** Ad settings: SplashActivity fills them, other screens read them. */
public class AppManage {
    public static String mod;
    public static String ADMOB_AppO1;
    public static String ADMOB_B1;
    public static String ADMOB_N1;
    public static String ADMOB_I1;
    public static String ADMOB_R1;
    public static String FACEBOOK_B1;
    public static String FACEBOOK_I1;
    public static String FACEBOOK_N1;
    public static String FACEBOOK_NB1;
    public static String Startap_APPID;
    public static String qurl;
}
