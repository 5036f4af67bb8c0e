/*
 * Robolectric tests of the product screen opened with a catId extra. They load a category's
 * products from the ShopServer, type quantities into rows, and add them to the local order table.
 * They also check the toast and empty view for no quantity or no products, and the picture dialog
 * whose TouchImageView zooms under a two-finger pinch. The helpers build the activity, wait for
 * the list adapter, read the image matrix's scale and make multi-touch events.
 */
package com.zenderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderex.activities.ProductActivity;
import com.zenderex.database.DatabaseHandler;
import com.zenderex.database.Order;
import com.zenderex.utils.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest extends WithShop {

    /**
     * The category id travels as the "catId" string extra; setup() runs the activity through
     * resume so its product request starts.
     */
    static ProductActivity open(String catId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("catId", catId);
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    static ListView loadedList(ProductActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listview_product);
        // Waits only until an adapter is set, that is until the product answer arrived; the count
        // is not checked.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void addStoresOneRowPerTypedProductAndCloses() throws Exception {
        ProductActivity activity = open("1");
        ListView list = loadedList(activity);
        // Position 0 of category 1 is Apple, whose unit price 120 shows as "Rs 120".
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rs 120", ((TextView) row.findViewById(R.id.price)).getText().toString());
        ((EditText) row.findViewById(R.id.qty)).setText("2");
        // the row scrolls away and is recycled for Banana, which has no picture: the typed 2 stays with Apple
        list.getAdapter().getView(1, row, list);
        // An empty field shows that the recycled view took Banana's quantity, which is still
        // blank, and not the 2 left in its EditText.
        assertEquals("", ((EditText) row.findViewById(R.id.qty)).getText().toString());
        ((EditText) row.findViewById(R.id.qty)).setText("3");

        // Add stores each product that has a quantity as one row, here Apple's 2 and Banana's 3,
        // and then closes the screen.
        activity.findViewById(R.id.btn_add_to_order).performClick();

        List<Order> rows = new DatabaseHandler(activity).getAllOrders();
        assertEquals(2, rows.size());
        // Apple's row: user id 0 (the default), product 11, category 1, unit price 120, and the
        // quantity 2 typed before the view was recycled.
        assertEquals("0 11 1 120 2", rows.get(0).getUser_id() + " " + rows.get(0).getProduct_id() + " "
                + rows.get(0).getCategory_id() + " " + rows.get(0).getProduct_price() + " " + rows.get(0).getProduct_qty());
        // Banana's row: product 12 at unit price 40 with the quantity 3 typed into the recycled
        // view.
        assertEquals("12 40 3", rows.get(1).getProduct_id() + " " + rows.get(1).getProduct_price() + " " + rows.get(1).getProduct_qty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noQuantityStaysAndEmptyCategoryShowsEmptyView() throws Exception {
        ProductActivity activity = open("1");
        loadedList(activity);
        // No row has a quantity, so Add only shows a toast and the screen stays open.
        activity.findViewById(R.id.btn_add_to_order).performClick();
        assertEquals(activity.getString(R.string.please_fill_quantity_to_make_order), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Category 3 has no products: the server answers status false with this message, which the
        // screen shows as a toast next to its empty view.
        ProductActivity empty = open("3");
        View emptyView = empty.findViewById(R.id.empty_view);
        waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No product found in this category", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the x scale from the 3 × 3 image matrix; read right after loading, it gives the fitted
     * scale the zoom is compared to.
     */
    static float scaleOf(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** A touch event of one or two fingers, spread apart horizontally by 2 x spread pixels. */
    static MotionEvent pinch(int action, int fingers, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Spread 100 puts the fingers at x 200 and 400, spread 150 at 150 and 450, and spread
            // 300 at 0 and 600.
            coords[i].x = 300 + (i == 0 ? -spread : spread);
            coords[i].y = 300;
        }
        // Down and event times are 0, meta and button state are 0, precision is 1 in x and y, and
        // device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pictureOpensInAFullHeightDialogAndZooms() throws Exception {
        ProductActivity activity = open("2");
        ListView list = loadedList(activity);
        // Position 1 of category 2 is Tomato; clicking its picture opens the dialog.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_product).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's window is expected to take the full screen height.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        assertEquals("Tomato", ((TextView) dialog.findViewById(R.id.item_txt_name)).getText().toString());
        TouchImageView picture = dialog.findViewById(R.id.imgbigss);
        // The picture is fetched from the server's /images/ path; waiting for a bitmap means the
        // fitted scale is read from the loaded picture.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        float fitted = scaleOf(picture);
        picture.onTouchEvent(pinch(MotionEvent.ACTION_DOWN, 1, 100));
        // POINTER_DOWN carries pointer index 1 in the action's index bits, marking the second
        // finger as the one going down.
        picture.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
        picture.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, 150));
        // The finger span goes from 300 px to 600 px between the two moves, a factor of 2, which
        // is the zoom the assertion expects.
        picture.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, 300));
        // Compared to within 0.01, since the scale is a float.
        assertEquals(2 * fitted, scaleOf(picture), 0.01);

        // The close button dismisses the dialog.
        dialog.findViewById(R.id.closeBtnkkm).performClick();
        assertFalse(dialog.isShowing());
    }
}
