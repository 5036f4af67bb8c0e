/*
 * Shows product categories in a grid and keeps the last successful response JSON in preferences.
 * When the view is created, the grid is filled from that cached string. When the cache reads
 * "empty", the list is fetched over the network if the device is online. The refresh button skips
 * the cache and fetches whenever the device is online. A successful fetch both replaces the cache
 * and rebuilds the grid, so later openings can show it without a connection.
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
import android.widget.GridView;
import android.widget.ImageView;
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
import com.zenderex.adapter.CategoryGridAdapter;
import com.zenderex.constant.ApiConstants;
import com.zenderex.constant.AppConstants;
import com.zenderex.models.CatList;
import com.zenderex.models.CategoryResponse;
import com.zenderex.persistance.MyPreference;
import com.zenderex.utils.Utils;

import java.util.List;

public class CategoryFragment extends Fragment {

    /**
     * Bound in onCreateView before any request is queued, since categoryApi's callbacks write to
     * them.
     */
    CategoryGridAdapter catGridAdapte;
    GridView gridCategory;
    TextView emptyView;
    ImageView btnRefresh;
    public CategoryFragment() {
    }

    public static CategoryFragment newInstance() {
        CategoryFragment f = new CategoryFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(getActivity(), rootView);
            }
        });
        gridCategory = (GridView)rootView.findViewById(R.id.grid_category);
        emptyView = (TextView)rootView.findViewById(R.id.empty_view);
        btnRefresh=(ImageView)rootView.findViewById(R.id.refresh);


        // The code treats the stored string "empty" as meaning no cached list.
        if(MyPreference.getCategoryList(getActivity()).equalsIgnoreCase("empty")) {
            if (Utils.isConnectingToInternet(getActivity())) // if there is internet avilable
            {
                categoryApi();
            } else // if there is not internet availble
            {
                Utils.displayAlertNoInternetConnection(getActivity());
            }
        }else {
            // The cached string is a raw response saved by categoryApi, parsed the same way as a
            // live one, with no network use.
            CategoryResponse catObj = new Gson().fromJson(MyPreference.getCategoryList(getActivity()), CategoryResponse.class);
            // categoryApi saves only responses whose status is "true"; if the cached status is
            // anything else, the grid stays blank and the empty view is left as it is.
            if (catObj.getStatus().equalsIgnoreCase("true")) {

                List<CatList> catList = catObj.getCatList();
                catGridAdapte = new CategoryGridAdapter(
                        getActivity(), catList);
                gridCategory.setAdapter(catGridAdapte);
            }
        }
        // Refresh ignores the cache and requests the list again whenever the device is online.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isConnectingToInternet(getActivity())) // if there is internet avilable
                {
                    categoryApi();
                } else // if there is not internet availble
                {
                    Utils.displayAlertNoInternetConnection(getActivity());
                }
            }
        });

        return rootView;
    }


    /**
     * Shows a progress dialog, then fetches the category list; both listeners remove the dialog.
     */
    private void categoryApi(){
        Utils.showProgressdialog(getActivity(), getResources().getString(R.string.please_wait));
        String url =ApiConstants.BASE_URL+ApiConstants.CATEGORY_API;
        Log.e("catlist url ", "" + url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Utils.removeProgressDialog();
                CategoryResponse catObj = new Gson().fromJson(response, CategoryResponse.class);
                // status is a string compared case-insensitively, so "TRUE" also counts as
                // success.
                if(catObj.getStatus().equalsIgnoreCase("true")) {
                    emptyView.setVisibility(View.GONE);
                    List<CatList> catList = catObj.getCatList();
                    // The cache is written before the adapter is set, so the next onCreateView
                    // shows this list even offline.
                    MyPreference.setCategoryList(getActivity(), response);
                    // A new adapter is made on each success, replacing whatever the grid showed
                    // before.
                    catGridAdapte = new CategoryGridAdapter(
                            getActivity(), catList);
                    gridCategory.setAdapter(catGridAdapte);
                }else {
                    // The previous adapter is not cleared on failure, so earlier categories stay
                    // in the grid while the empty view is shown.
                    emptyView.setVisibility(View.VISIBLE);

                    Toast.makeText(getActivity(), catObj.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("tag", "Error: " + error.getMessage());
                Utils.removeProgressDialog();
                // Network and HTTP errors leave both the cache and the grid as they were and only
                // show a toast.
                Toast.makeText(getActivity(), getResources().getString(R.string.unexpected_error_occurred_please_try_again_later), Toast.LENGTH_SHORT).show();


            }
        });

        // Queued on the shared application queue under the common request tag.
        MyApplicationClass.getInstance().addToRequestQueue(strReq,
                AppConstants.tag_string_req);
    }

}
