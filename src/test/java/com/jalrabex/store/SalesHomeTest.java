/*
 * Robolectric test that logs in with a sales number, opens the sales home screen and checks that
 * each dashboard tile shows the count the test server supplies, as well as the obtained customers
 * count. The tile list is awaited until its adapter is a SalesDashboardAdapter, and is then laid
 * out so that all eight tiles become child views.
 */
package com.jalrabex.store;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesHomeTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void tilesCarryTheServersCounts() {
        TestServer.start();
        TestServer.login("9123456780");
        SalesHomeActivity activity = Robolectric.buildActivity(SalesHomeActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.rvSalesHome);
        // The adapter starts out as another type or null, so the test waits for the dashboard
        // adapter before reading any tiles.
        TestServer.await(() -> tiles.getAdapter() instanceof SalesDashboardAdapter);
        tiles.measure(0, 0);
        // A 4000-pixel height is used instead of a phone screen so that all eight tiles are laid
        // out; a shorter box would leave the later tiles out of getChildCount.
        tiles.layout(0, 0, 1080, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            shown.add(((TextView) tiles.getChildAt(i).findViewById(R.id.tvSalesDashboardItemName)).getText()
                    + "=" + ((TextView) tiles.getChildAt(i).findViewById(R.id.tvSalesDashboardItemCount)).getText());
        }
        assertEquals(List.of("Pending=12", "In Progress=10", "Ready=7", "Delivered=7", "Cancelled=4",
                "Due Soon=6", "Overdue=5", "Urgent=8"), shown);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvSalesObtainedCustomersCount)).getText().toString());
    }
}
