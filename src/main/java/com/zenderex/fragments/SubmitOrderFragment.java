/*
 * Shows the orders saved in the local database with their total quantity and price, and sends them
 * all to the server in one GET request. onCreateView loads the orders, fills the adapter and the
 * totals views, and wires the order button to orderApi. On a successful response both the database
 * table and the shown list are emptied. The adapter, the totals views and the database handler are
 * static so notifyAdapter and updateQtyAndPrice can reach them, which means those two methods work
 * only after onCreateView has run at least once.
 */
package com.zenderex.fragments;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.zenderex.R;
import com.zenderex.activities.MyApplicationClass;
import com.zenderex.adapter.OrdertListAdapter;
import com.zenderex.constant.ApiConstants;
import com.zenderex.constant.AppConstants;
import com.zenderex.database.DatabaseHandler;
import com.zenderex.database.Order;
import com.zenderex.models.OrderResponse;
import com.zenderex.persistance.MyPreference;
import com.zenderex.utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrderFragment extends Fragment {

    ListView listviewOredr;
    /**
     * Static so the static helpers below can use them without an instance; each call to
     * onCreateView overwrites them with the newest views and handler.
     */
    static OrdertListAdapter adapter;
    static TextView totalPrice, totalQty;
    List<Order> orderList;
    static DatabaseHandler dbObj;
    static TextView emptyView;
    RelativeLayout btnOrderNow;
    LinearLayout bottomHeder;

    public static SubmitOrderFragment newInstance() {
        SubmitOrderFragment f = new SubmitOrderFragment();
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.frament_submit_order,
                container, false);
        // On Lollipop and later the window is set to draw the status bar background itself and
        // stops being translucent, so a status bar color can apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A tap anywhere on the root view closes the soft keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(getActivity(), rootView);
            }
        });

        bottomHeder = (LinearLayout) rootView.findViewById(R.id.bottom_header);
        totalPrice = (TextView) rootView.findViewById(R.id.total_price);
        totalQty = (TextView) rootView.findViewById(R.id.total_qty);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        dbObj = new DatabaseHandler(getActivity());
        // The orders are read once here; later database changes show up only through orderList,
        // notifyAdapter or a new onCreateView.
        orderList = dbObj.getAllOrders();
        listviewOredr = (ListView) rootView.findViewById(R.id.listview_order);
        btnOrderNow = (RelativeLayout) rootView.findViewById(R.id.order_now);
        adapter = new OrdertListAdapter(getActivity(), orderList);
        listviewOredr.setAdapter(adapter);
        // Appending to an empty string turns the adapter totals into text before they are shown.
        totalQty.setText("" + adapter.getTotalQty());
        totalPrice.setText("" + adapter.getTotalPrice());
        // With no orders the empty message replaces the bottom bar, so the totals and order button
        // are hidden.
        if (orderList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            bottomHeder.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            bottomHeder.setVisibility(View.GONE);
        }

        btnOrderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connection is checked first; only then does an empty list give a toast
                // instead of a request.
                if (Utils.isConnectingToInternet(getActivity())) {
                    if (orderList.size() > 0) {
                        orderApi();
                    } else {
                        Toast.makeText(getActivity(), "Please add order first", Toast.LENGTH_LONG).show();
                    }
                } else {

                    Utils.displayAlertNoInternetConnection(getActivity());
                }

            }
        });

        Log.e("user_id", " " + MyPreference.getUserId(getActivity()));
        return rootView;
    }

    /**
     * Builds a JSON array with one object per stored order and appends its encoded text to the URL
     * of a GET request. Every entry is marked "New_Order".
     */
    public void orderApi() {

        // The dialog opened here is closed in both the success and the error listener.
        Utils.showProgressdialog(getActivity(), getResources().getString(R.string.please_wait));
        JSONArray obj = new JSONArray();
        for (int i = 0; i < orderList.size(); i++) {

            // Each order becomes one JSON object holding its ids, price and quantity, all with
            // status "New_Order".
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("user_id", orderList.get(i).getUser_id());
                jsonObj.put("order_id", orderList.get(i).getOrder_id());
                jsonObj.put("product_id", orderList.get(i).getProduct_id());
                jsonObj.put("category_id", orderList.get(i).getCategory_id());
                jsonObj.put("product_price", orderList.get(i).getProduct_price());
                jsonObj.put("product_qty", orderList.get(i).getProduct_qty());
                jsonObj.put("order_status", "New_Order");

            } catch (Exception e) {

            }

            obj.put(jsonObj);
        }
        // The request is a GET with no body, so the whole array travels in the URL; Uri.encode
        // percent-escapes the JSON, for example "[" becomes "%5B".
        String url = ApiConstants.BASE_URL + ApiConstants.PRODUCT_ORDER_API + Uri.encode(obj.toString());
        Log.e("order url ", "" + url);
        JsonObjectRequest strReq = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Utils.removeProgressDialog();
                // Gson maps the reply onto OrderResponse, and its status flag picks which branch
                // runs.
                OrderResponse orderResponseObj = new Gson().fromJson(response.toString(), OrderResponse.class);
                // On success the table and the in-memory list are both emptied so the same orders
                // are not submitted twice. The empty view then shows in place of the bottom bar.
                if (orderResponseObj.getStatus()) {
                    emptyView.setVisibility(View.VISIBLE);
                    bottomHeder.setVisibility(View.GONE);
                    DatabaseHandler db = new DatabaseHandler(getActivity());
                    db.deleteAllRecords();
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), orderResponseObj.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // On a rejected order nothing is deleted and the bottom bar stays visible, so
                    // the same orders can be sent again.
                    emptyView.setVisibility(View.GONE);
                    bottomHeder.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), orderResponseObj.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("tag", "Error: " + error.getMessage());
                // hide the progress dialog
                Utils.removeProgressDialog();
                // Network and server errors leave the list and database as they were and only show
                // a generic message.
                Toast.makeText(getActivity(), getResources().getString(R.string.unexpected_error_occurred_please_try_again_later), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        MyApplicationClass.getInstance().addToRequestQueue(strReq, AppConstants.tag_string_req);
    }


    /**
     * Replaces the order at the given position and keeps the rest in place. For example, with
     * three orders and position 1, the second item is swapped and the size stays 3. It then
     * refreshes the list and totals and writes the new order to the database.
     */
    public static void notifyAdapter(int position, Order obj) {
        List<Order> orderList = adapter.getOrderlist();
        // Removing before inserting at the same index keeps the list length unchanged; a position
        // outside the list makes remove throw.
        orderList.remove(position);
        orderList.add(position, obj);
        adapter.setOrderlist(orderList);
        adapter.notifyDataSetChanged();
        updateQtyAndPrice();
        dbObj.updateOrder(obj);


    }

    /**
     * Recomputes both totals from the adapter, so it must follow any change to the adapter's list.
     */
    public static void updateQtyAndPrice() {
        totalQty.setText("" + adapter.getTotalQty());
        totalPrice.setText("" + adapter.getTotalPrice());
    }


}
