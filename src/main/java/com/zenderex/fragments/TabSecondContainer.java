/*
 * Starts this tab's back stack with a new StatusFragment, the pending-orders list.
 */
package com.zenderex.fragments;

import android.support.v4.app.Fragment;

public class TabSecondContainer extends BaseContainerFragment {

    @Override
    protected Fragment firstFragment() {
        return StatusFragment.newInstance();
    }
}
