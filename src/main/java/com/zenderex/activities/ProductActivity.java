/*
 * Lists the products of the category named by the catId extra, fetched from the product API, and
 * turns the quantities entered in that list into local orders. The fetch starts in onCreate only
 * when a connection is available. An adapter is created only when the response status is "true"
 * and the list is not empty; otherwise the empty view is shown. The add-orders button takes the
 * filled rows from the adapter, inserts each one as an Order in the database and closes the
 * screen; with no filled rows it stays open and shows a toast.
 */
package com.zenderex.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zenderex.R;
import com.zenderex.adapter.ProductListAdapter;
import com.zenderex.constant.ApiConstants;
import com.zenderex.constant.AppConstants;
import com.zenderex.database.DatabaseHandler;
import com.zenderex.database.Order;
import com.zenderex.listners.ListnerAddOrders;
import com.zenderex.models.OrderClass;
import com.zenderex.models.ProductList;
import com.zenderex.models.ProductResponse;
import com.zenderex.utils.Utils;

import java.util.List;

public class ProductActivity extends MyBaseActivity {

    RelativeLayout addOrders;
    RelativeLayout backBtn;
    RelativeLayout productLayout;
    TextView emptyTxt;
    ListView listviewProduct;
    String catId;

    ProductListAdapter adapter;
    List<ProductList> objProductList;
    DatabaseHandler db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // From Lollipop on, the status bar can be colored; this needs system bar background
            // drawing turned on and translucent status turned off.
            window.setStatusBarColor(getResources().getColor(R.color.color_primary_red_dark));
        }
        setContentView(R.layout.activity_product_list);

        productLayout = (RelativeLayout) findViewById(R.id.product_layout);
        listviewProduct = (ListView) findViewById(R.id.listview_product);
        backBtn = (RelativeLayout) findViewById(R.id.back_btn);
        addOrders = (RelativeLayout) findViewById(R.id.btn_add_to_order);
        emptyTxt = (TextView) findViewById(R.id.empty_view);
        catId = getIntent().getStringExtra("catId");


        listviewProduct.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftKeyboard(ProductActivity.this, listviewProduct);
                // Returning false lets the list still handle the touch, so scrolling and taps keep
                // working while the keyboard is hidden.
                return false;
            }
        });

        db = new DatabaseHandler(this);


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        if (Utils.isConnectingToInternet(this)) {
            productListApi();

        } else {
            Utils.displayAlertNoInternetConnection(this);
        }


        addOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // adapter is created only after a successful, non-empty response, so a tap
                    // before that throws on this call and ends in the catch below, which shows the
                    // no-product toast.
                    List<OrderClass> myOrderList = adapter.saveAllOrders();
                    if (myOrderList.size() == 0) {
                        Toast.makeText(ProductActivity.this, getResources().getString(R.string.please_fill_quantity_to_make_order), Toast.LENGTH_SHORT).show();
                    } else {
                        for (int l = 0; l < myOrderList.size(); l++) {

                            // Each OrderClass is copied field by field into a database Order and
                            // inserted; for example, two filled rows add two records.
                            Order ob=new Order(myOrderList.get(l).getUserId(),
                                    myOrderList.get(l).getOrderId(),
                                    myOrderList.get(l).getProductId(),
                                    myOrderList.get(l).getCategoryId(),
                                    myOrderList.get(l).getProductPrice(),
                                    myOrderList.get(l).getProductQty(),
                                    myOrderList.get(l).getOrderStatus());
                            db.addOrder(ob);

                        }
                        // This reads back every stored order, not only the ones just added, and
                        // logs each status with a running count.
                        List<Order> recordObj= db.getAllOrders();
                        int n=0;
                        for(Order cn:recordObj){
                            n=n+1;
                            Log.e("order : ",cn.getOrder_status()+"Size "+n);
                        }

                        finish();
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(ProductActivity.this, "No product available", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Only entries on the framework fragment manager's back stack are popped; when there are
        // none, the default back behavior closes the activity.
        int count = getFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private void productListApi() {

        Utils.showProgressdialog(this, getResources().getString(R.string.please_wait));
        // A missing catId extra is null here, and string concatenation appends it as the text
        // "null".
        String url = ApiConstants.BASE_URL + ApiConstants.PRODUCT_LIST_API + "&cat_id=" + catId;
        Log.e("product url ", "" + url);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The progress dialog is removed first in both listeners, so it closes whatever
                // the outcome of the request.
                Utils.removeProgressDialog();
                ProductResponse productObj = new Gson().fromJson(response, ProductResponse.class);
                // status is compared as text, ignoring case; any other value shows the empty view
                // together with the server's message.
                if (productObj.getStatus().equalsIgnoreCase("true")) {
                    objProductList = productObj.getProductList();
                    if (objProductList.size() > 0) {
                        emptyTxt.setVisibility(View.GONE);
                        // addordersListner is passed to the adapter as it currently stands in the
                        // field.
                        adapter = new ProductListAdapter(ProductActivity.this, objProductList, addordersListner);
                        listviewProduct.setAdapter(adapter);
                    } else {
                        emptyTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyTxt.setVisibility(View.VISIBLE);
                    Toast.makeText(ProductActivity.this, productObj.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("tag", "Error: " + error.getMessage());
                Utils.removeProgressDialog();
                Toast.makeText(ProductActivity.this, getResources().getString(R.string.unexpected_error_occurred_please_try_again_later), Toast.LENGTH_SHORT).show();

            }
        });

        // Adding request to request queue
        MyApplicationClass.getInstance().addToRequestQueue(strReq, AppConstants.tag_string_req);
    }

    ListnerAddOrders addordersListner;

}
