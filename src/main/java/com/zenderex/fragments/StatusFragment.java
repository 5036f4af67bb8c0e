/*
 * Requests the signed-in user's pending orders with a GET on the shared Volley queue when its view
 * is created, or shows the no-connection alert instead. It lists the orders through
 * OrderStatusListAdapter, which calls back into deleteOdrer when a row is deleted. A deletion is
 * another GET, and a successful one requests the pending list again. Each request shows the
 * app-wide progress dialog before it is sent and removes it in its response or in the shared error
 * listener. Every list answer also writes the pending count to preferences.
 */
package com.zenderex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zenderex.R;
import com.zenderex.activities.MyApplicationClass;
import com.zenderex.adapter.OrderStatusListAdapter;
import com.zenderex.constant.ApiConstants;
import com.zenderex.constant.AppConstants;
import com.zenderex.listners.DeleteOrderListner;
import com.zenderex.models.AllOrderResponse;
import com.zenderex.models.OrderList;
import com.zenderex.models.OrderResponse;
import com.zenderex.persistance.MyPreference;
import com.zenderex.utils.Utils;

import java.util.List;

/**
 * The user's pending orders with their statuses. Closed orders can be deleted from this list.
 */
public class StatusFragment extends Fragment implements DeleteOrderListner {

    /**
     * A new adapter replaces this one on every successful load; it is never updated in place.
     */
    OrderStatusListAdapter adapter;
    ListView listviewStatus;
    TextView emptyView;

    // both requests end the same way when they fail
    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            VolleyLog.d("tag", "Error: " + error.getMessage());
            Utils.removeProgressDialog();
            // The server's message is not shown here: every network or HTTP failure gives the same
            // generic text.
            Toast.makeText(getActivity(), getResources().getString(R.string.unexpected_error_occurred_please_try_again_later), Toast.LENGTH_SHORT).show();
        }
    };

    public static StatusFragment newInstance() {
        StatusFragment f = new StatusFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        listviewStatus = (ListView) rootView.findViewById(R.id.listview_alll_orders);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        // Checked only when the view is created; with no connection the list stays empty and
        // nothing retries until the view is created again.
        if (Utils.isConnectingToInternet(getActivity())) // if there is internet avilable
        {
            pendingOrderApi();
        } else // if there is not internet availble
        {
            Utils.displayAlertNoInternetConnection(getActivity());
        }
        return rootView;
    }

    public void pendingOrderApi() {
        // The dialog is shared across the app, so showing it here replaces any dialog still open.
        Utils.showProgressdialog(getActivity(), getResources().getString(R.string.please_wait));
        // The URL is plain concatenation of base, endpoint and the stored user id, with no
        // encoding.
        String url = ApiConstants.BASE_URL + ApiConstants.GET_PENDING_ORDERS + MyPreference.getUserId(getActivity());
        Log.e("pending order url ", "" + url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Removed before parsing, so the dialog goes away even if the answer cannot be
                // parsed.
                Utils.removeProgressDialog();
                AllOrderResponse orderObj = new Gson().fromJson(response, AllOrderResponse.class);
                // status is compared as text, ignoring case, so "TRUE" also passes; any other
                // text, such as "1", takes the else branch.
                if (orderObj.getStatus().equalsIgnoreCase("true")) {
                    List<OrderList> orderList = orderObj.getOrderList();
                    // An empty list is still a success: the empty view shows and the stored count
                    // becomes 0.
                    emptyView.setVisibility(orderList.size() > 0 ? View.GONE : View.VISIBLE);
                    // the Status tab's badge shows this count
                    MyPreference.setPendingOrder(getActivity(), orderList.size());
                    adapter = new OrderStatusListAdapter(getActivity(), orderList, StatusFragment.this);
                    listviewStatus.setAdapter(adapter);
                } else {
                    // A false answer also zeroes the stored count and clears the list, so no old
                    // rows or badge number remain.
                    MyPreference.setPendingOrder(getActivity(), 0);
                    listviewStatus.setAdapter(null);
                    emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), orderObj.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, errorListener);

        MyApplicationClass.getInstance().addToRequestQueue(strReq,
                AppConstants.tag_string_req);
    }

    /**
     * Asks the server to delete a closed order, then loads the pending orders again.
     */
    @Override
    public void deleteOdrer(String orderId) {
        Utils.showProgressdialog(getActivity(), getResources().getString(R.string.please_wait));
        // Built as base, delete endpoint, user id, the order-id parameter piece, then the order
        // id.
        String url = ApiConstants.BASE_URL + ApiConstants.DELETE_ORDER + MyPreference.getUserId(getActivity())
                + ApiConstants.ORDER_ID + orderId;
        Log.e("delete order url ", "" + url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Utils.removeProgressDialog();
                // Here status is a boolean, so OrderResponse is used. The message is shown whether
                // or not the deletion succeeded.
                OrderResponse deleteObj = new Gson().fromJson(response, OrderResponse.class);
                Toast.makeText(getActivity(), deleteObj.getMessage(), Toast.LENGTH_SHORT).show();
                if (deleteObj.getStatus()) {
                    // Reloading shows the progress dialog again and refreshes the stored count. On
                    // failure the current list stays as it was.
                    pendingOrderApi();
                }
            }
        }, errorListener);

        MyApplicationClass.getInstance().addToRequestQueue(strReq,
                AppConstants.tag_string_req);
    }
}
