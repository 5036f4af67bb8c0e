/*
 * Shows the signed-in user's orders in a list. When the view is created and the device is online,
 * it sends a Volley GET built from the base URL, the all-orders fragment and the user id stored in
 * preferences. The response is parsed with Gson into AllOrderResponse and either fills the list
 * through AllOrderListAdapter or reveals the empty view. The view fields are bound before the
 * request is queued, so the callbacks can use them.
 */
package com.zenderex.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zenderex.adapter.AllOrderListAdapter;
import com.zenderex.constant.ApiConstants;
import com.zenderex.constant.AppConstants;
import com.zenderex.models.AllOrderResponse;
import com.zenderex.models.OrderList;
import com.zenderex.persistance.MyPreference;
import com.zenderex.utils.Utils;

import java.util.List;

public class AllOrderFragment extends Fragment {

    /**
     * Assigned in onCreateView; the response callback uses them, so allOrderApi must run only
     * after they are bound.
     */
    AllOrderListAdapter adapter;
    ListView listviewAllOrders;
    TextView emptyView;
    public AllOrderFragment() {
    }

    /**
     * Passes no arguments; the user id is read from preferences when the request is built.
     */
    public static AllOrderFragment newInstance() {
        AllOrderFragment f = new AllOrderFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        // The flag constants need API 21, so older versions skip this; it lets the window paint
        // the status bar and clears the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Tapping empty space on the screen hides the soft keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(getActivity(), rootView);
            }
        });
        listviewAllOrders = (ListView)rootView.findViewById(R.id.listview_alll_orders);
        emptyView = (TextView)rootView.findViewById(R.id.empty_view);
        // There is no retry here, so when offline the list stays empty until onCreateView runs
        // again.
        if (Utils.isConnectingToInternet(getActivity())) // if there is internet avilable
        {
            allOrderApi();
        } else // if there is not internet availble
        {
            Utils.displayAlertNoInternetConnection(getActivity());
        }


        return rootView;
    }


    public void allOrderApi(){
        // The progress dialog shown here is removed in both the success and the error listener.
        Utils.showProgressdialog(getActivity(), getResources().getString(R.string.please_wait));
        String url =ApiConstants.BASE_URL+ApiConstants.GET_ALL_ORDER_API+ MyPreference.getUserId(getActivity());
        Log.e("all order url ", "" + url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Utils.removeProgressDialog();
                AllOrderResponse allOrderObj = new Gson().fromJson(response, AllOrderResponse.class);
                // status is a string compared case-insensitively, so "true" and "TRUE" both count
                // as success.
                if(allOrderObj.getStatus().equalsIgnoreCase("true")) {
                    emptyView.setVisibility(View.GONE);
                    List<OrderList> orderList = allOrderObj.getOrderList();

                    // A successful reply with zero orders still shows the empty view instead of an
                    // empty list.
                    if(orderList.size()>0) {


                        adapter = new AllOrderListAdapter(
                                getActivity(), orderList);
                        listviewAllOrders.setAdapter(adapter);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                }else {
                    emptyView.setVisibility(View.VISIBLE);

                    // The message from the server is shown as given.
                    Toast.makeText(getActivity(), allOrderObj.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("tag", "Error: " + error.getMessage());
                Utils.removeProgressDialog();
                // Network and HTTP errors only show a toast; the empty view is not changed.
                Toast.makeText(getActivity(), getResources().getString(R.string.unexpected_error_occurred_please_try_again_later), Toast.LENGTH_SHORT).show();


            }
        });

        // Queued on the shared application queue under the same tag the category request uses.
        MyApplicationClass.getInstance().addToRequestQueue(strReq,
                AppConstants.tag_string_req);
    }
    }
