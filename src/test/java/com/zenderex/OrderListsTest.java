/*
 * Robolectric tests of the dashboard's Status (tab_2) and All Orders (tab_3) tabs against the
 * ShopServer. Each test opens a tab, waits until the list adapter holds the expected number of the
 * saved user's orders, and reads rows as text with row(). The Status test also deletes the closed
 * order, then checks the reloaded list, the saved pending count and that the server still holds
 * every order of the user. Setting a user id with no orders makes either tab show its empty view.
 */
package com.zenderex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderex.activities.DashBoardActivity;
import com.zenderex.persistance.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Status and All Orders tabs. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest extends WithShop {

    /**
     * Passing no view makes the adapter inflate a fresh row.
     */
    static String row(ListView list, int position) {
        return row(list, position, null);
    }

    /** A row's texts, and whether its Delete control shows. */
    static String row(ListView list, int position, View recycled) {
        // A recycled view checks that the adapter resets every field, such as the Delete control,
        // left over from the row it showed before.
        View row = list.getAdapter().getView(position, recycled, list);
        StringBuilder texts = new StringBuilder();
        // Each visible text view adds its text and "|", and hidden ones add nothing, so the string
        // lists only what is shown; "Delete" ends it when that control is visible.
        for (int id : new int[]{R.id.producat_name, R.id.price, R.id.desccription, R.id.qtydg, R.id.status}) {
            TextView view = row.findViewById(id);
            texts.append(view.getVisibility() == View.VISIBLE ? view.getText() + "|" : "");
        }
        return texts + (row.findViewById(R.id.delete_order).getVisibility() == View.VISIBLE ? "Delete" : "");
    }

    /**
     * Both order tabs use this list id. waitFor runs the main looper until the adapter holds count
     * rows, meaning the server's answer has arrived, and fails after 10 seconds.
     */
    static ListView loadedList(DashBoardActivity activity, int count) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listview_alll_orders);
        waitFor(() -> {
            ListAdapter adapter = list.getAdapter();
            return adapter != null && adapter.getCount() == count;
        });
        return list;
    }

    @Test
    public void statusListsPendingOrdersAndDeletesTheClosedOne() throws Exception {
        DashBoardActivity activity = openTab("tab_2");
        ListView list = loadedList(activity, 3);
        // The Status tab saves the number of orders it got: 3 here, 2 after the delete, and 0 for
        // a user with none.
        assertEquals(3, MyPreference.getPendingOrders(activity));
        // Price is the server's price_total, unit price times quantity: Apple 120 × 2 = 240, and
        // Banana 40 × 3 = 120 below.
        assertEquals("Apple|Price:-240|Date:-2026-12-01|Quantity:-2|Status:-Pending|", row(list, 0));
        // Only the Closed order offers Delete, and the ShopServer's orderDelete accepts only a
        // closed order.
        assertEquals("Potato|Price:-150|Date:-2026-12-02|Quantity:-5|Status:-Closed|Delete", row(list, 1));
        // the closed order's row recycled for Banana, which has no picture
        assertEquals("Banana|Price:-120|Date:-2026-12-03|Quantity:-3|Status:-Dispatched|", row(list, 2, list.getAdapter().getView(1, null, list)));

        // Deleting sends orderDelete for the Potato order, after which the tab fetches its list
        // again.
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete_order).performClick();
        // Waiting for 2 rows shows that the list was fetched again after the delete.
        loadedList(activity, 2);
        assertEquals("Banana|Price:-120|Date:-2026-12-03|Quantity:-3|Status:-Dispatched|", row(list, 1));
        assertEquals(2, MyPreference.getPendingOrders(activity));
        // orderDelete only takes the order off the status list, so user 0 still has all 3 orders,
        // and All Orders still lists them.
        assertEquals(3, server.ordersOf("0").size());
    }

    @Test
    public void userWithoutOrdersSeesEmptyStatus() throws Exception {
        // Set before the activity is built so its first fetch already uses user 9.
        MyPreference.setUserID(RuntimeEnvironment.getApplication(), "9");
        DashBoardActivity activity = openTab("tab_2");
        View empty = activity.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, MyPreference.getPendingOrders(activity));
    }

    @Test
    public void allOrdersListsTheUsersOrdersOrEmptyView() throws Exception {
        DashBoardActivity activity = openTab("tab_3");
        ListView list = loadedList(activity, 3);
        // All Orders labels its fields differently ("Rs", "Date") and shows neither status nor
        // Delete.
        assertEquals("Apple|Rs 240|Date 2026-12-01|Quantity 2|", row(list, 0));
        // Reusing the view made for position 0 checks that Apple's texts are replaced by Banana's.
        assertEquals("Banana|Rs 120|Date 2026-12-03|Quantity 3|", row(list, 2, list.getAdapter().getView(0, null, list)));

        // Only a newly built activity fetches with the new id, so a second dashboard is opened.
        MyPreference.setUserID(activity, "9");
        DashBoardActivity other = openTab("tab_3");
        View empty = other.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
