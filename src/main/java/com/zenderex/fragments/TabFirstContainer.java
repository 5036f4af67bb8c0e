/*
 * Starts this tab's back stack with a new CategoryFragment instance.
 */
package com.zenderex.fragments;

import android.support.v4.app.Fragment;

public class TabFirstContainer extends BaseContainerFragment {

    @Override
    protected Fragment firstFragment() {
        return CategoryFragment.newInstance();
    }
}
