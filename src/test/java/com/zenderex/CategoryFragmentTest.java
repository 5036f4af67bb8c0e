/*
 * Checks the category tab against WithShop's stub shop. It covers a fetched grid of three
 * categories that is also stored in preferences, the stored grid shown after the server closes, a
 * click that opens ProductActivity with the category id, and a refresh that fails with the generic
 * error toast. It also checks the pictures set in the cells, an error answer that shows the empty
 * view and the server's message, and the no-connection alert.
 */
package com.zenderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderex.activities.DashBoardActivity;
import com.zenderex.activities.ProductActivity;
import com.zenderex.constant.ApiConstants;
import com.zenderex.persistance.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest extends WithShop {

    /**
     * Builds the cell fresh, with no recycled view, and reads its name text.
     */
    static String cellName(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.txt_catname)).getText().toString();
    }

    @Test
    public void categoriesAreFetchedCachedRefreshedAndOpenProducts() throws Exception {
        DashBoardActivity first = openTab("tab_1");
        GridView grid = first.findViewById(R.id.grid_category);
        // The grid has no adapter until the asynchronous answer arrives, so an adapter marks the
        // load as done.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Fruits", cellName(grid, 0));
        assertTrue(MyPreference.getCategoryList(first).contains("Vegetables"));

        // with the server gone, a second start shows the cached categories
        server.close();
        // No waitFor here: the grid is expected to be filled from preferences at once, with the
        // server closed.
        DashBoardActivity second = openTab("tab_1");
        GridView cached = second.findViewById(R.id.grid_category);
        assertEquals("Spices", cellName(cached, 2));

        cached.getAdapter().getView(1, null, cached).performClick();
        Intent opened = shadowOf(second).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        // The second cell gives catId "2", passed as text in the intent.
        assertEquals("2", opened.getStringExtra("catId"));

        // refresh asks the server again: now it is unreachable
        second.findViewById(R.id.refresh).performClick();
        String error = second.getString(R.string.unexpected_error_occurred_please_try_again_later);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cellsGetTheServersPicture() throws Exception {
        DashBoardActivity activity = openTab("tab_1");
        GridView grid = activity.findViewById(R.id.grid_category);
        waitFor(() -> grid.getAdapter() != null);
        ImageView picture = grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_category);
        waitFor(() -> picture.getDrawable() != null);
        // The expected width is the stub picture's, so the downloaded bitmap itself must be set in
        // the cell.
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void falseAnswerShowsEmptyViewAndNoNetworkShowsAlert() throws Exception {
        // The base URL is changed so the request names noSuchAction, which the stub answers with a
        // false status and an "Unknown action" message.
        ApiConstants.BASE_URL = server.baseUrl() + "=noSuchAction&x";
        DashBoardActivity activity = openTab("tab_1");
        View empty = activity.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Unknown action noSuchAction", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tab shows the alert instead of sending a request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openTab("tab_1");
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
