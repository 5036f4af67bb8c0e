/*
 * Robolectric tests of the app's two local stores. The first test takes the order table behind
 * DatabaseHandler through add, list, update, delete of one row and delete of all. The second reads
 * MyPreference's defaults in a fresh app, then writes values and reads them back. Unlike the other
 * tests here it does not extend WithShop, so no server runs.
 */
package com.zenderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenderex.database.DatabaseHandler;
import com.zenderex.database.Order;
import com.zenderex.persistance.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** DatabaseHandler's order table and MyPreference. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    /**
     * JUnit makes a new test instance for each method, so each test reads its application here.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void orderTableAddsListsUpdatesByIdAndDeletes() {
        DatabaseHandler db = new DatabaseHandler(app);
        db.addOrder(new Order("0", "1", "11", "1", "120", "2", "new order"));
        db.addOrder(new Order("0", "2", "21", "2", "30", "5", "new order"));
        // Read once and reused below: these objects came from the table, so update and delete can
        // find their rows.
        List<Order> rows = db.getAllOrders();
        assertEquals(2, db.getOrdersCount());

        Order second = rows.get(1);
        second.setProduct_qty("7");
        // The 1 is the number of rows changed, so only the row matching second was touched, not
        // both.
        assertEquals(1, db.updateOrder(second));
        // Only the second row changes: the first keeps quantity 2 and the second goes from 5 to 7,
        // and rows are still listed in insertion order.
        assertEquals("2 7", db.getAllOrders().get(0).getProduct_qty() + " " + db.getAllOrders().get(1).getProduct_qty());

        db.deleteOrder(rows.get(0));
        // With the first row (product 11) deleted, product 21 is now at the front.
        assertEquals("21", db.getAllOrders().get(0).getProduct_id());
        db.deleteAllRecords();
        assertEquals(0, db.getOrdersCount());
    }

    @Test
    public void preferencesHaveDefaultsAndKeepValues() {
        // Defaults of a fresh app: user id "0", the guest greeting as name, "empty" for both saved
        // lists, and logged out.
        assertEquals("0", MyPreference.getUserId(app));
        assertEquals("Hello Guest!", MyPreference.getUserName(app));
        assertEquals("empty", MyPreference.getCategoryList(app));
        assertEquals("empty", MyPreference.getOrderList(app));
        assertFalse(MyPreference.isUserLogin(app));

        MyPreference.setUserID(app, "5");
        MyPreference.setUserName(app, "Asha");
        MyPreference.setAdress(app, "12 Market Road");
        MyPreference.savePhoneNumber(app, "98765");
        MyPreference.setisUserLogin(app, true);
        MyPreference.setCategoryList(app, "{}");
        MyPreference.setOrderList(app, "[]");
        MyPreference.setPendingOrder(app, 4);
        // The seven values are joined into one string so a single assertion shows them all; the
        // pending count comes back as the int 4.
        assertEquals("5 Asha 12 Market Road 98765 {} [] 4", MyPreference.getUserId(app) + " " + MyPreference.getUserName(app) + " "
                + MyPreference.getAdress(app) + " " + MyPreference.getPhoneNumber(app) + " " + MyPreference.getCategoryList(app) + " "
                + MyPreference.getOrderList(app) + " " + MyPreference.getPendingOrders(app));
        assertTrue(MyPreference.isUserLogin(app));
    }
}
