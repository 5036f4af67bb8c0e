/*
 * Keeps the running Application in a static field set in onCreate, and owns one Volley request
 * queue to which each caller's request is added under the caller's tag.
 */
package com.zenderex.activities;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application. Every screen sends its web service requests through its one Volley queue.
 */
public class MyApplicationClass extends Application {

    private static MyApplicationClass mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplicationClass getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (mRequestQueue == null) {
            // Created on first use from the application context, so the queue outlives any screen
            // that adds to it.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}
