package com.zenderex.fragments;

import android.support.v4.app.Fragment;

import com.zenderex.database.Order;

public class TabFouthContainer extends BaseContainerFragment {

    @Override
    protected Fragment firstFragment() {
        return SubmitOrderFragment.newInstance();
    }

    /** Hands an order edited in EditQtyActivity back to the Submit Order list. */
    public static void notifyAdapterOfSubmit(int position, Order obj) {
        SubmitOrderFragment.notifyAdapter(position, obj);
    }
}
