/*
 * Hosts the main four-tab screen, where each tab holds a container fragment with its own back
 * stack. onCreate reads the stored order count from the database before it builds the tabs,
 * because setIndicator writes that count into the Submit Order badge. The Status badge takes its
 * value from the pending count in MyPreference. A back press goes to the current tab's container
 * first, and the activity finishes only when that container had nothing to pop. Results from the
 * quantity editor are handed to TabFouthContainer so that the Submit Order list can update the
 * edited row.
 */
package com.zenderex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenderex.R;
import com.zenderex.constant.AppConstants;
import com.zenderex.database.DatabaseHandler;
import com.zenderex.database.Order;
import com.zenderex.fragments.BaseContainerFragment;
import com.zenderex.fragments.TabFirstContainer;
import com.zenderex.fragments.TabFouthContainer;
import com.zenderex.fragments.TabSecondContainer;
import com.zenderex.fragments.TabThirdContainer;
import com.zenderex.persistance.MyPreference;

public class DashBoardActivity extends FragmentActivity {
   /**
    * Count of locally stored orders, read once in onCreate. The Submit Order badge text is set
    * from it only when the tabs are built.
    */
   int orderCount;
   TextView pendingCount;
    @SuppressWarnings("deprecation")
    private FragmentTabHost mTabHost;
    /**
     * FragmentTabHost also uses each tab tag as the fragment tag of that tab's container, which is
     * how onBackPressed finds the container for the current tab.
     */
    private static final String TAB_1_TAG = "tab_1";
    private static final String TAB_2_TAG = "tab_2";
    private static final String TAB_3_TAG = "tab_3";
    private static final String TAB_4_TAG = "tab_4";
    /**
     * Every new instance starts with this set to true, so onCreate always builds the tabs; only
     * onConfigurationChanged sets it to false.
     */
    Boolean flag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        DatabaseHandler db=new DatabaseHandler(this);
        // This must run before InitView, because setIndicator reads orderCount for the Submit
        // Order badge; for example, 3 stored orders show "3".
        orderCount=db.getOrdersCount();
        if(flag) {
            InitView();
        }
    }

       @SuppressWarnings("deprecation")
        private void InitView(){

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab call; R.id.realtabcontent is the view that receives
        // the selected tab's fragment.
        mTabHost.setup(DashBoardActivity.this, getSupportFragmentManager(), R.id.realtabcontent);

        mTabHost.addTab(setIndicator(DashBoardActivity.this, mTabHost.newTabSpec(TAB_1_TAG),
                        R.drawable.tab_nidicator,"Category",R.drawable.genres_icon),
                TabFirstContainer.class, null);
        mTabHost.addTab(setIndicator(DashBoardActivity.this, mTabHost.newTabSpec(TAB_2_TAG),
                        R.drawable.tab_nidicator,"Status",R.drawable.genres_icon),
                TabSecondContainer.class, null);
        mTabHost.addTab(setIndicator(DashBoardActivity.this, mTabHost.newTabSpec(TAB_3_TAG),
                        R.drawable.tab_nidicator,"All Orders",R.drawable.genres_icon),
                TabThirdContainer.class, null);
        mTabHost.addTab(setIndicator(DashBoardActivity.this, mTabHost.newTabSpec(TAB_4_TAG),
                        R.drawable.tab_nidicator,"Submit Order",R.drawable.genres_icon),
                TabFouthContainer.class, null);

    }

    @Override
    public void onBackPressed() {
        // Pop the current tab's back stack; finish only when nothing was popped.

        boolean isPopFragment = false;
        String currentTabTag = mTabHost.getCurrentTabTag();
        if (currentTabTag.equals(TAB_1_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAB_1_TAG)).popFragment();
        } else if (currentTabTag.equals(TAB_2_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAB_2_TAG)).popFragment();
        } else if (currentTabTag.equals(TAB_3_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAB_3_TAG)).popFragment();
        } else if (currentTabTag.equals(TAB_4_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager()
                    .findFragmentByTag(TAB_4_TAG)).popFragment();
        }

        // isPopFragment stays false when the current tag matches none of the four, or when that
        // container had nothing to pop, and in both cases the activity closes.
        if (!isPopFragment) {
            finish();
        }

    }

    private TabHost.TabSpec setIndicator(Context ctx, TabHost.TabSpec spec,
                                         int resid, String text,int childImage) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_tab, null);
        v.setBackgroundResource(resid);
        TextView tv = (TextView) v.findViewById(R.id.txt_tabtxt);
        TextView pedingStatus=(TextView)v.findViewById(R.id.peding);
        ImageView img=(ImageView)v.findViewById(R.id.img_tabtxt);
        tv.setText(text);
        // Badges are chosen by comparing the label text, so renaming a label in InitView changes
        // which badge it gets; tabs other than Status and Submit Order hide the badge.
        if(text.equalsIgnoreCase("Status")){
            pedingStatus.setVisibility(View.VISIBLE);
            pedingStatus.setText(""+ MyPreference.getPendingOrders(this));
            Log.e("status count ",""+ MyPreference.getPendingOrders(this));
        }else if(text.equalsIgnoreCase("Submit Order")) {
            pedingStatus.setText(""+orderCount);
            pedingStatus.setVisibility(View.VISIBLE);
        }else{
            pedingStatus.setVisibility(View.GONE);
        }
        img.setBackgroundResource(childImage);
        return spec.setIndicator(v);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        Log.e("ONCONFIGCHANGE","CALLED");
        flag=false;
       super.onConfigurationChanged(newConfig);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         // Only the request code is checked here, and the extra keys match the ones
         // EditQtyActivity puts on save. If the editor is closed with back, data is null and the
         // exception is caught below.
         if (requestCode == AppConstants.CONSTACT_EDIT_QTY) {
            try {
                Order obj = data.getParcelableExtra("objetc");
                int position = data.getIntExtra("position",0);
                TabFouthContainer.notifyAdapterOfSubmit(position, obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
