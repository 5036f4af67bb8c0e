package com.zenderex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import com.zenderex.activities.DashBoardActivity;
import com.zenderex.constant.ApiConstants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

/** Base of the tests that need the shop: the stub server around each test, and waiting for the app's work. */
public abstract class WithShop {

    protected ShopServer server;

    @Before
    public void startShop() throws Exception {
        server = start();
    }

    @After
    public void stopShop() throws Exception {
        server.close();
    }


    /** Starts the stub server on a free port and points the app at it. */
    public static ShopServer start() throws Exception {
        ShopServer server = new ShopServer(0);
        ApiConstants.BASE_URL = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (Volley and pictures answer on it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Starts the app from its launcher activity and opens a tab. */
    public static DashBoardActivity openTab(String tag) {
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
