/*
 * Shared app-wide values; tag_string_req is the tag the fragments give their queued Volley
 * requests.
 */
package com.zenderex.constant;

public class AppConstants {

    public static int SPLASH_TIME_OUT = 2000;
    public static String tag_string_req = "string_req";
    public static int CONSTACT_EDIT_QTY=12;
}
