/*
 * Runs the whole app once against the stub shop server under Robolectric and prints what each
 * screen shows, asserting nothing. It reads the tab indicators and category grid and opens one
 * category's products. It types quantities and adds them to the order. On a new dashboard it edits
 * one quantity through EditQtyActivity and places the order. It then deletes a closed order on the
 * Status tab and lists All Orders. texts turns a view tree into one line, printList builds every
 * row of a list, and settle pauses between steps.
 */
package com.zenderex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenderex.activities.DashBoardActivity;
import com.zenderex.activities.EditQtyActivity;
import com.zenderex.activities.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopstub.ShopServer;

/**
 * The app's start (see the README): the stub shop on 127.0.0.1, then the manifest's launcher
 * activity under Robolectric, going through the app's jobs and printing what each screen shows.
 * It asserts nothing; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Returns only what a user would see. Hidden views and empty text give "". Each text or bitmap
     * becomes one item followed by " | ". Groups are walked depth-first in child order. A Button
     * is a TextView, so only its own text is read.
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).length() == 0 ? "" : ((TextView) view).getText() + " | ";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap picture = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            return "[picture " + picture.getWidth() + "x" + picture.getHeight() + "] | ";
        }
        StringBuilder texts = new StringBuilder();
        // For a view that is not a group the loop ends at once, so an image without a bitmap gives
        // "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static void printList(String title, AdapterView<?> list) throws InterruptedException {
        System.out.println(title);
        List<View> rows = new ArrayList<>();
        // Every row is built fresh, with no recycled view, and all rows are built before settle so
        // their pictures can arrive before any row is printed.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        settle();
        for (View row : rows) {
            System.out.println("  " + texts(row));
        }
    }

    static void settle() throws InterruptedException {
        // Each round calls waitFor with a condition that is already true and then sleeps 10 ms. 50
        // rounds give background requests and picture loads about half a second.
        for (int i = 0; i < 50; i++) {
            WithShop.waitFor(() -> true);
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        ShopServer server = WithShop.start();
        // The activity class comes from the manifest's launcher entry, and the cast fails unless
        // that class is DashBoardActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenderex");
        DashBoardActivity dashboard = (DashBoardActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        settle();
        TabHost tabHost = dashboard.findViewById(android.R.id.tabhost);
        for (String tag : new String[]{"tab_1", "tab_2", "tab_3", "tab_4"}) {
            System.out.println("Tab: " + texts(shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView()));
        }
        AdapterView<?> grid = dashboard.findViewById(R.id.grid_category);
        printList("Category grid:", grid);

        // Robolectric only records the intent that the click starts, so the test builds
        // ProductActivity from that intent itself.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent products = shadowOf(dashboard).getNextStartedActivity();
        ProductActivity productActivity = Robolectric.buildActivity(ProductActivity.class, products).setup().get();
        settle();
        AdapterView<?> productList = productActivity.findViewById(R.id.listview_product);
        printList("Products of category " + products.getStringExtra("catId") + ":", productList);
        // Types 2, 3, 4 and so on into the qty field of a freshly built row for each product.
        for (int i = 0; i < productList.getAdapter().getCount(); i++) {
            ((EditText) productList.getAdapter().getView(i, null, productList).findViewById(R.id.qty)).setText("" + (i + 2));
        }
        productActivity.findViewById(R.id.btn_add_to_order).performClick();
        System.out.println("Add pressed with quantities 2, 3...; product screen closed: " + productActivity.isFinishing());

        // A new dashboard, so tab 4 is created from scratch after the add step.
        DashBoardActivity app = (DashBoardActivity) Robolectric.buildActivity(DashBoardActivity.class, launcher).setup().get();
        TabHost tabs = app.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("tab_4");
        settle();
        AdapterView<?> orders = app.findViewById(R.id.listview_order);
        printList("Submit Order:", orders);
        System.out.println("  totals: " + texts(app.findViewById(R.id.bottom_header)));
        // Tapping the quantity starts the editor for a result. The test then hands the editor's
        // result code and intent back to the dashboard by hand.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.edt_qty).performClick();
        Intent edit = shadowOf(app).getNextStartedActivityForResult().intent;
        EditQtyActivity editor = Robolectric.buildActivity(EditQtyActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.qtydg)).setText("6");
        editor.findViewById(R.id.btn_save).performClick();
        ShadowActivity shadowEditor = shadowOf(editor);
        shadowOf(app).receiveResult(edit, shadowEditor.getResultCode(), shadowEditor.getResultIntent());
        printList("Submit Order after the first quantity was edited to 6:", orders);
        System.out.println("  totals: " + texts(app.findViewById(R.id.bottom_header)));
        // settle after the tap lets the request finish before the toast and the empty view are
        // read.
        app.findViewById(R.id.order_now).performClick();
        settle();
        System.out.println("Order now: " + ShadowToast.getTextOfLatestToast() + "; screen: " + texts(app.findViewById(R.id.empty_view)));

        tabs.setCurrentTabByTag("tab_2");
        settle();
        AdapterView<?> status = app.findViewById(R.id.listview_alll_orders);
        printList("Status:", status);
        // Deletes the first row whose delete control is visible, then stops; if no row has one,
        // nothing is deleted.
        for (int i = 0; i < status.getAdapter().getCount(); i++) {
            View row = status.getAdapter().getView(i, null, status);
            if (row.findViewById(R.id.delete_order).getVisibility() == View.VISIBLE) {
                row.findViewById(R.id.delete_order).performClick();
                break;
            }
        }
        settle();
        printList("Status after deleting the closed order:", app.findViewById(R.id.listview_alll_orders));

        tabs.setCurrentTabByTag("tab_3");
        settle();
        printList("All Orders:", app.findViewById(R.id.listview_alll_orders));
        server.close();
    }
}
