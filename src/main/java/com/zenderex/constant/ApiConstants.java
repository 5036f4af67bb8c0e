/*
 * Holds the web service base URL and the query fragments that callers join into request URLs.
 * BASE_URL ends at "action", so a fragment starting with "=" supplies the action value, and a
 * fragment ending in "=" expects an id to be appended after it. The fields are static but not
 * final, so any code can reassign them for every reader.
 */
package com.zenderex.constant;

public class ApiConstants {

    public static String BASEmm_URL="http://www.shop-alpha.example/android/webservice.php?action";
    public static String BASE_URL="https://shop-beta.example/android/webservice.php?action";

    public static String LOGIN_API="=login";
    public static String CATEGORY_LIST_API="catlist";
    public static String REGISTER_API="register";

    public static String FORGET_PASSWORD_API="=forgotPass";
    public static String CATEGORY_API="=catlist";
    public static String PRODUCT_LIST_API="=productListByCatID";
    public static String PRODUCT_ORDER_API="=newOrder&orderData=";

    public static String GET_ALL_ORDER_API="=getAll_orders&user_id=";
    public static String GET_PENDING_ORDERS="=pending_orders&user_id=";

    /**
     * Built as BASE_URL + DELETE_ORDER + user id + ORDER_ID + order id, so both ids end up as
     * query parameters.
     */
    public static String DELETE_ORDER="=orderDelete&user_id=";
    public static String ORDER_ID="&order_id=";


    public static String KEY_EMAIL = "email";
    public static String KEY_password = "password";
    public static String KEY_CONTACT_NAME = "contact_name";
    public static String KEY_CONTACT_PERSON = "contact_person";
    public static String KEY_MOBILE = "mobile";
    public static String KEY_ADDRESS = "address";
    public static String KEY_STATE = "state";
    public static String KEY_PINCODE = "pincode";
    public static String KEY_CITY = "city";
}
