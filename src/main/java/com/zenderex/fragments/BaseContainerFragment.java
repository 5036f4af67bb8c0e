package com.zenderex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenderex.R;

/**
 * A tab's fragment. It shows its screens as child fragments, so each tab keeps its own back stack.
 */
public abstract class BaseContainerFragment extends Fragment {

    /** The screen the tab opens on. */
    protected abstract Fragment firstFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tab host detaches and attaches this fragment on tab switches; the child screens
        // stay in the child fragment manager, so the first one is placed only once.
        if (getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container_framelayout, firstFragment()).commitNow();
        }
    }

    /** Pops this tab's back stack; false when there was nothing to pop. */
    public boolean popFragment() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
