/*
 * Static helpers shared by the screens: a connectivity check, a no-connection alert, one app-wide
 * progress dialog kept in a static field, and hiding the soft keyboard. showProgressdialog and
 * removeProgressDialog are called as a pair around each request.
 */
package com.zenderex.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    // The one progress dialog of the app: a new one replaces the one still showing.
    private static ProgressDialog progressDialog;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void displayAlertNoInternetConnection(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showProgressdialog(Context context, String message) {
        // Dismissing first means overlapping requests leave only the newest dialog, and whichever
        // request finishes first removes it.
        removeProgressDialog();
        progressDialog = ProgressDialog.show(context, null, message);
    }

    public static void removeProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // the dialog's activity is already gone
            e.printStackTrace();
        }
        // Cleared even when dismissing threw, so a dialog whose activity is gone is not kept.
        progressDialog = null;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the window token of the window whose keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
