/*
 * Static helpers that keep user details, login state, cached lists and a pending-order count in
 * one private SharedPreferences file. Each setter writes one key and saves it with apply. Each
 * getter reads the same key and returns a fixed default when nothing was saved: an empty string,
 * "Hello Guest!", "0", false, "empty" or 0, depending on the value.
 */
package com.zenderex.persistance;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {

    /**
     * Name of the one preferences file every method uses; changing it would hide all values saved
     * under the old name.
     */
    public static String MY_APP_PREF = "my_pref_data";

    /**
     * Key names are read at every call, so renaming a key makes values saved earlier unreachable.
     */
    public static String USER_ID = "user_id";
    public static String USER_ADDRESS = "user_address";
    public static String USER_NAME = "user_name";
    public static String USER_EMAIL = "user_email";
    public static String USER_MOBILE = "user_mbile";
    public static String USER_PIN = "user_pin";
    public static String USER_STATE = "user_state";
    public static String IS_USER_LOGIN = "is_user_login";
    public static String PREF_ORDER_LIST = "pref_order_list";
    public static String PREF_PENDING_ORDER = "pref_pending_order";

    /**
     * MODE_PRIVATE limits the file to this app; the preferences object is fetched again from the
     * context on each call.
     */
    private static SharedPreferences getSharedPrefs(Context pContext) {
        return pContext.getSharedPreferences(MY_APP_PREF, Context.MODE_PRIVATE);
    }

    public static void setAdress(Context pContext, String address) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        editor.putString(USER_ADDRESS, address);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    public static String getAdress(Context pContext) {
        return getSharedPrefs(pContext).getString(USER_ADDRESS, "");
    }


    public static void setUserName(Context pContext, String userName) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        editor.putString(USER_NAME, userName);
        editor.apply();
    }

    public static String getUserName(Context pContext) {
        // A greeting is returned instead of an empty string when no name has been stored.
        return getSharedPrefs(pContext).getString(USER_NAME, "Hello Guest!");
    }

	public static void savePhoneNumber(Context pContext, String phoneNumber) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        editor.putString(USER_MOBILE, phoneNumber);
        editor.apply();
    }

    public static String getPhoneNumber(Context pContext) {
        return getSharedPrefs(pContext).getString(USER_MOBILE, "");
    }

    public static void setUserID(Context pContext, String userId) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context pContext) {
        // When no id is stored the text "0" comes back, not null.
        return getSharedPrefs(pContext).getString(USER_ID, "0");
    }

    public static void setisUserLogin(Context pContext, boolean isLogin) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        editor.putBoolean(IS_USER_LOGIN, isLogin);
        editor.apply();
    }

    public static boolean isUserLogin(Context pContext) {
       // Returns false until setisUserLogin has stored a value.
       return getSharedPrefs(pContext).getBoolean(IS_USER_LOGIN, false);
    }


    public static void setCategoryList(Context pContext, String catList) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        // This key is a literal string, not one of the constants above, so every reader must spell
        // it the same way.
        editor.putString("cat_list", catList);
        editor.apply();
    }
    public static String getCategoryList(Context pContext) {
       // The text "empty" lets callers tell a list that was never saved apart from a saved one.
       return getSharedPrefs(pContext).getString("cat_list","empty");
    }

    public static void setOrderList(Context pContext, String orderList) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        editor.putString(PREF_ORDER_LIST, orderList);
        editor.apply();
    }
    public static String getOrderList(Context pContext) {
        // Like the category list, the text "empty" marks an order list that was never saved.
        return getSharedPrefs(pContext).getString(PREF_ORDER_LIST,"empty");
    }

    /**
     * Saves the pending-order count. The default is 0.
     */
    public static void setPendingOrder(Context pContext, int pendingOrders) {
        SharedPreferences.Editor editor = getSharedPrefs(pContext).edit();
        editor.putInt(PREF_PENDING_ORDER, pendingOrders);
        editor.apply();
    }
    public static int getPendingOrders(Context pContext) {
        return getSharedPrefs(pContext).getInt(PREF_PENDING_ORDER,0);
    }

}
