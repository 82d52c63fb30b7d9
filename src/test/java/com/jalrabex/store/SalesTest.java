package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login("9123456780");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SalesHomeActivity home() {
        return Robolectric.setupActivity(SalesHomeActivity.class);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    private static View row(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(i);
    }

    private static String texts(View view, int... ids) {
        String shown = "";
        for (int id : ids) {
            shown += ((TextView) view.findViewById(id)).getText() + "|";
        }
        return shown;
    }

    private static RecyclerView await(RecyclerView rv, int count) {
        TestServer.await(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static String counts(Activity activity, int id) {
        RecyclerView tiles = activity.findViewById(id);
        TestServer.await(() -> tiles.getAdapter() instanceof SalesDashboardAdapter);
        String counts = "";
        for (int i = 0; i < 8; i++) {
            counts += texts(row(tiles, i), R.id.tvSalesDashboardItemCount);
        }
        return counts;
    }

    private static String pending() {
        return counts(home(), R.id.rvSalesHome).split("\\|")[0];
    }

    private static RecyclerView list(Intent intent) {
        return start(SalesCustomOrdersActivity.class, intent).findViewById(R.id.rvSalesCustomOrders);
    }

    private static RecyclerView search(String text) {
        return list(new Intent().putExtra("filter", "{search_str: '" + text + "'}"));
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestServer.idle();
    }

    private static SelectCustomerFragment sheet(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SelectCustomerFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Types into the sheet and picks the one person found; the sheet closes. */
    private static void choose(SelectCustomerFragment sheet, String typed) {
        sheet.binding.etSelectCustomOrderOptionSearch.setText(typed);
        row(await(sheet.binding.rvSelectCustomOrderOption, 1), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, sheet.isAdded());
    }

    private static String day(int offset) {
        return MyConfig.getDate(LocalDate.now().plusDays(offset).toString());
    }

    @Test
    public void tilesOpenTheirFilteredLists() {
        SalesHomeActivity home = home();
        counts(home, R.id.rvSalesHome);
        // A status tile sends its status, the others their flag; the lists hold just their orders.
        String[][] cases = {{"0", "Pending (12)"}, {"5", "Due Soon (6)"}, {"6", "Overdue (5)"}, {"7", "Urgent (8)"}};
        for (String[] c : cases) {
            row(home.findViewById(R.id.rvSalesHome), Integer.parseInt(c[0])).performClick();
            Intent intent = next(home);
            assertEquals(c[1], intent.getStringExtra("title"));
            RecyclerView rv = await(list(intent), Integer.parseInt(c[1].replaceAll("\\D", "")));
            if (c[0].equals("6")) {
                assertEquals("23 14 13 2 1 ", ((SalesCustomOrderAdapter) rv.getAdapter()).snapshot().stream().map(o -> o.id + " ").reduce("", String::concat));
            }
        }
    }

    @Test
    public void listPagesSearchesAndShowsRows() {
        RecyclerView rv = search("");
        Activity activity = (Activity) rv.getContext();
        TestServer.await(() -> rv.getAdapter().getItemCount() >= 30);
        rv.scrollToPosition(29);
        row(await(rv, 40), 0);

        TextView box = activity.findViewById(R.id.etCustomOrdersSearch);
        box.setText("CO1011");
        idle(650);
        assertEquals(40, rv.getAdapter().getItemCount());
        idle(50);
        View row = row(await(rv, 1), 0);
        assertEquals("#CO1011|" + day(-12) + "|Gold Pendant|5.000 gm|Qty: 1 pcs|Pending|Due Date: " + day(4) + "|" + activity.getColor(R.color.black),
                texts(row, R.id.tvCustomOrderNo, R.id.tvCustomOrderDate, R.id.tvCustomOrderName, R.id.tvCustomOrderWeight, R.id.tvCustomOrderQuantity,
                        R.id.tvCustomOrderStatus, R.id.tvCustomOrderKarigarDueDate) + ((TextView) row.findViewById(R.id.tvCustomOrderKarigarDueDate)).getCurrentTextColor());
        row.performClick();
        assertEquals("11", next(activity).getStringExtra("id"));

        box.setText("no such order");
        idle(700);
        TestServer.await(() -> !(rv.getAdapter() instanceof SalesCustomOrderAdapter));
        assertEquals("No custom orders found based on filters", ((TextView) row(rv, 0)).getText());

        // A karigar sees the karigar due date, here within three days.
        TestServer.login("9123456782");
        TextView due = row(await(search("CO1011"), 1), 0).findViewById(R.id.tvCustomOrderKarigarDueDate);
        assertEquals("Due Date: " + day(2) + activity.getColor(R.color.light_red_color), due.getText() + "" + due.getCurrentTextColor());
    }

    @Test
    public void detailsCallEditAndDelete() {
        var controller = Robolectric.buildActivity(SalesCustomOrderActivity.class, new Intent().putExtra("id", "1")).setup();
        SalesCustomOrderActivity activity = controller.get();
        View root = activity.findViewById(R.id.main);
        TestServer.idle();
        assertEquals("Gold Ring|Sales person: Suresh Patel|Priya Sharma|",
                texts(root, R.id.tvCustomOrderName, R.id.tvCustomOrderSalesPerson, R.id.tvSalesCustomOrderName));
        Intent dial = tap(activity, R.id.mbSalesCustomOrderPhone);
        assertEquals(Intent.ACTION_DIAL + "tel:+919876543210", dial.getAction() + dial.getDataString());
        assertEquals("https://wa.me/+919876543210", tap(activity, R.id.mbSalesCustomOrderWhatsApp).getDataString());

        AddSalesCustomOrderActivity edit = start(AddSalesCustomOrderActivity.class, tap(activity, R.id.mbSalesCustomOrderEdit));
        ((TextView) edit.findViewById(R.id.etOrderName)).setText("Gold Band");
        edit.findViewById(R.id.mbOrderSave).performClick();
        TestServer.idle();
        controller.pause().resume();
        TestServer.idle();
        assertEquals("Gold Band|Priya Sharma|", texts(root, R.id.tvCustomOrderName, R.id.tvSalesCustomOrderName));

        activity.findViewById(R.id.mbSalesCustomOrderDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestServer.idle();
        assertEquals(true, activity.isFinishing());
        assertEquals("11", pending());
    }

    @Test
    public void addOrderRefusesEmptyFieldAndSaves() {
        AddSalesCustomOrderActivity add = start(AddSalesCustomOrderActivity.class, tap(home(), R.id.mbSalesHomeAdd));
        int[] fields = {R.id.etOrderName, R.id.etOrderWeight, R.id.etOrderCount, R.id.etOrderCountType, R.id.etOrderDueDate};
        String[] values = {"Ring", "4.2", "1", "pcs", "2030-01-15"};
        for (int i = 0; i < 5; i++) {
            ((TextView) add.findViewById(fields[i])).setText(values[i]);
        }
        add.findViewById(R.id.mbOrderSave).performClick();
        assertEquals("Please enter Customer", ShadowToast.getTextOfLatestToast());

        // Nine digits match customers on the server, yet the sheet asks only at ten.
        add.findViewById(R.id.etOrderCustomer).performClick();
        SelectCustomerFragment sheet = sheet(add);
        sheet.binding.etSelectCustomOrderOptionSearch.setText("987654321");
        TestServer.idle();
        assertEquals(0, sheet.adapter.getItemCount());
        choose(sheet, "9876543210");
        add.findViewById(R.id.etOrderSalesPerson).performClick();
        sheet = sheet(add);
        await(sheet.binding.rvSelectCustomOrderOption, 2);
        choose(sheet, "meena");
        assertEquals("Priya Sharma|Meena Iyer|", texts(add.findViewById(R.id.main), R.id.etOrderCustomer, R.id.etOrderSalesPerson));
        add.findViewById(R.id.mbOrderSave).performClick();
        TestServer.idle();
        assertEquals(true, add.isFinishing());
        assertEquals("13", pending());
    }

    @Test
    public void salesPersonOpensTheirCountsAndList() {
        Activity persons = start(SalesPersonsActivity.class, tap(home(), R.id.llSalesDashboardSales));
        row(await(persons.findViewById(R.id.rvSalesPersons), 2), 1).performClick();
        Activity counts = start(SalesCustomOrderCountActivity.class, next(persons));
        assertEquals("6|5|3|4|2|3|1|2|", counts(counts, R.id.rvSSalesCustomOrderCount));
        row(counts.findViewById(R.id.rvSSalesCustomOrderCount), 0).performClick();
        await(list(next(counts)), 6);
    }

    @Test
    public void customerFoundByMobileOpensTheirCounts() {
        CustomersActivity activity = start(CustomersActivity.class, tap(home(), R.id.llSalesDashboardCustomers));
        choose(sheet(activity), "9876543210");
        assertEquals("4|4|2|2|2|2|2|4|", counts(start(SalesCustomOrderCountActivity.class, next(activity)), R.id.rvSSalesCustomOrderCount));
    }
}
