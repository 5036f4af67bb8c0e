/*
 * Builds the dashboard with a saved pending-order count of 3 and two rows in the local order
 * table. It then checks each of the four tabs' label and badge, that the first tab's container
 * holds the category screen, and that pressing back finishes the activity. tab() reaches a tab's
 * indicator view through Robolectric's TabHost shadow and returns the label plus any visible badge
 * text as one string.
 */
package com.zenderex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenderex.activities.DashBoardActivity;
import com.zenderex.database.DatabaseHandler;
import com.zenderex.database.Order;
import com.zenderex.fragments.CategoryFragment;
import com.zenderex.fragments.TabFirstContainer;
import com.zenderex.persistance.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric; WithShop starts a ShopServer before each test and closes it after.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest extends WithShop {

    /** The text of a tab's label and of its badge ("" when the badge is hidden). */
    static String tab(DashBoardActivity activity, String tag) {
        TabHost tabHost = activity.findViewById(android.R.id.tabhost);
        // getSpecByTag finds the TabSpec added under that tag, and its shadow hands back the
        // custom indicator view holding the label and badge text views.
        View indicator = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView();
        TextView badge = indicator.findViewById(R.id.peding);
        // Example: the label Status with a visible badge of 3 gives "Status 3", while a hidden
        // badge adds nothing and gives just "Category".
        return ((TextView) indicator.findViewById(R.id.txt_tabtxt)).getText()
                + (badge.getVisibility() == View.VISIBLE ? " " + badge.getText() : "");
    }

    @Test
    public void fourTabsWithBadgesAndBackFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        MyPreference.setPendingOrder(app, 3);
        DatabaseHandler db = new DatabaseHandler(app);
        // Two rows in the local table, so the Submit Order badge is expected to read 2.
        db.addOrder(new Order("0", "1", "11", "1", "120", "2", "new order"));
        db.addOrder(new Order("0", "2", "21", "2", "30", "5", "new order"));

        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

        assertEquals("Category", tab(activity, "tab_1"));
        assertEquals("Status 3", tab(activity, "tab_2"));
        assertEquals("All Orders", tab(activity, "tab_3"));
        assertEquals("Submit Order 2", tab(activity, "tab_4"));
        // The tab_1 fragment is a container that shows its screens through its own child fragment
        // manager, and the category list is the one it starts with.
        TabFirstContainer container = (TabFirstContainer) activity.getSupportFragmentManager().findFragmentByTag("tab_1");
        assertTrue(container.getChildFragmentManager().findFragmentById(R.id.container_framelayout) instanceof CategoryFragment);

        // From this first screen, back is expected to close the dashboard rather than stay on it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
