/*
 * Robolectric tests of the Submit Order tab (tab_4), which lists the local order table with unit
 * prices and shows total quantity and total price. Order Now sends every row to the ShopServer's
 * newOrder action and empties the table and list when it succeeds. An empty table sends nothing,
 * and a refused order keeps the rows. Editing a row's quantity goes through EditQtyActivity and
 * its result, with intents parcelled as between processes.
 */
package com.zenderex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderex.activities.DashBoardActivity;
import com.zenderex.activities.EditQtyActivity;
import com.zenderex.database.DatabaseHandler;
import com.zenderex.database.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderFragmentTest extends WithShop {

    /**
     * Opened on the test's application, the same store the activities read.
     */
    DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Product 11 at 120 × 2 and product 21 at 30 × 5, so the totals are 2 + 5 = 7 and 240 + 150 =
     * 390.
     */
    void storeTwoRows() {
        db.addOrder(new Order("0", "1", "11", "1", "120", "2", "new order"));
        db.addOrder(new Order("0", "2", "21", "2", "30", "5", "new order"));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String totals(Activity activity) {
        // Reads the totals from the activity's window as "quantity price", for example "7 390".
        return text(activity.getWindow().getDecorView(), R.id.total_qty) + " " + text(activity.getWindow().getDecorView(), R.id.total_price);
    }

    @Test
    public void orderNowSendsAllRowsAndEmptiesTheList() throws Exception {
        storeTwoRows();
        DashBoardActivity activity = openTab("tab_4");
        ListView list = activity.findViewById(R.id.listview_order);
        assertEquals(2, list.getAdapter().getCount());
        // The second row shows its unit price of 30, not its line total of 150.
        assertEquals("Rs 30", text(list.getAdapter().getView(1, null, list), R.id.price));
        assertEquals("7 390", totals(activity));

        activity.findViewById(R.id.order_now).performClick();
        // Success is seen only once both the local table and the adapter are empty.
        waitFor(() -> db.getOrdersCount() == 0 && list.getAdapter().getCount() == 0);
        // User 0 starts with 3 orders on the server (as the Status tests show), plus the 2 sent,
        // giving 5.
        assertEquals(5, server.ordersOf("0").size());
        // ordersOf keeps arrival order, so index 4 is the last row sent. The server stores
        // order_status as received, so the app sends "New_Order", not the row's "new order".
        assertEquals("21 5 New_Order", server.ordersOf("0").get(4).get("product_id").getAsString() + " "
                + server.ordersOf("0").get(4).get("qty").getAsString() + " " + server.ordersOf("0").get(4).get("order_status").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_header).getVisibility());
        // The toast repeats the server's message for a batch of 2.
        assertEquals("2 order(s) placed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noRowsSendsNothingAndRefusedOrderKeepsRows() throws Exception {
        DashBoardActivity empty = openTab("tab_4");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.bottom_header).getVisibility());
        // With no rows, Order Now sends nothing and only shows a toast.
        empty.findViewById(R.id.order_now).performClick();
        assertEquals("Please add order first", ShadowToast.getTextOfLatestToast());

        // Product 99 is unknown to the server: its product lookup throws, and newOrder answers
        // status false with "Order data is unreadable".
        db.addOrder(new Order("0", "1", "99", "1", "10", "1", "new order"));
        DashBoardActivity refused = openTab("tab_4");
        refused.findViewById(R.id.order_now).performClick();
        // The toast shows the server's message once the refusal arrives.
        waitFor(() -> "Order data is unreadable".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, db.getOrdersCount());
        // A refused batch adds nothing, so user 0 still has 3 orders on the server.
        assertEquals(3, server.ordersOf("0").size());
        assertEquals(View.GONE, refused.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.bottom_header).getVisibility());
    }

    /** The intent as another process gets it: Robolectric hands over extras without parcelling them. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what was just written.
        parcel.setDataPosition(0);
        // Returns a new Intent rebuilt from the bytes, so any extra that cannot be parcelled would
        // fail here, as it would between processes.
        return Intent.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void editedQuantityChangesRowTotalsAndStore() throws Exception {
        storeTwoRows();
        DashBoardActivity activity = openTab("tab_4");
        ListView list = activity.findViewById(R.id.listview_order);
        // Clicking the edit control on row 1 starts EditQtyActivity for a result; Robolectric
        // records the intent instead of launching it.
        list.getAdapter().getView(1, null, list).findViewById(R.id.edt_qty).performClick();
        // Keeping this request intent lets the results below be matched to the same request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The editor is built from a parcelled copy and shows the row's unit price.
        EditQtyActivity editor = Robolectric.buildActivity(EditQtyActivity.class, parcelled(request)).setup().get();
        assertEquals("Rs 30", text(editor.getWindow().getDecorView(), R.id.price));
        ((EditText) editor.findViewById(R.id.qtydg)).setText("4");

        // back: nothing changes
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        // A cancelled result leaves the totals at 7 and 390.
        assertEquals("7 390", totals(activity));

        // Save sets the editor's result code and result intent without touching the dashboard.
        editor.findViewById(R.id.btn_save).performClick();
        ShadowActivity shadowEditor = shadowOf(editor);
        // The result is handed back by hand, parcelled like the request, under the original
        // request intent.
        shadowOf(activity).receiveResult(request, shadowEditor.getResultCode(), parcelled(shadowEditor.getResultIntent()));
        assertEquals("4", text(list.getAdapter().getView(1, null, list), R.id.qtydg));
        // Row 2 goes from 5 to 4: quantity 2 + 4 = 6 and price 240 + 30 × 4 = 360.
        assertEquals("6 360", totals(activity));
        // The new quantity is written to the local table as well as shown in the list.
        assertEquals("4", db.getAllOrders().get(1).getProduct_qty());
    }
}
