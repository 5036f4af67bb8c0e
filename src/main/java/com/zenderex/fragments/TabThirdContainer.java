/*
 * Starts this tab's back stack with a new AllOrderFragment instance.
 */
package com.zenderex.fragments;

import android.support.v4.app.Fragment;

public class TabThirdContainer extends BaseContainerFragment {

    @Override
    protected Fragment firstFragment() {
        return AllOrderFragment.newInstance();
    }
}
