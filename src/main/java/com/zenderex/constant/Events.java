/*
 * Integer codes numbered 1 through 22, one per event name, so each value is distinct. The fields
 * are static but not final, so reassigning one at runtime would change it for every reader.
 */
package com.zenderex.constant;

public class Events {

    /**
     * Values must stay unique, so a new event should take the next free number, 23.
     */
    public static int REGISTER_OPTION_EVENT =1;
    public static int REGISTER_EVENT =2;
    public static int LOGIN_EVENT =3;
    public static int RINGTONE_LIST_ALL_EVENT =4;
    public static int RINGTONE_LIST_ATOZ_EVENT =5;
    public static int GET_CITY_LIST_EVENT =6;
    public static int GET_STATE_LIST_EVENT =7;
    public static int GET_OCCUPATION_LIST_EVENT =8;
    public static int UPDATE_PROFILE_EVENT =9;
    public static int SET_RINTONE_EVENT =10;
    public static int SET_EARN_REWARD_POINT =11;
    public static int GET_EARNED_POINTS=12;
    public static int UPDATE_TOKEN=13;
    public static int PROMOTIONAL_LIS_EVENT=14;
    public static int SENT_OTP_EVENT=15;
    public static int VERIFY_OTP_EVENT=16;
    public static int CHECK_NUMBER_EXIST=17;
    public static int SET_EARN_PROMOTIONAL_REWARD_POINT=18;
    public static int OFFLINE_REDEEM_EVENT=19;
    public static int CHECK_MAX_BUDGET_TO_SELECT=20;
    public static int CMS_EVENT=21;
    public static int APP_VERSION_EVENT=22;
}
