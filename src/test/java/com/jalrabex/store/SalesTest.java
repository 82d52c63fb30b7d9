/*
 * Robolectric tests for the sales side: the sales home tiles, the paged and searchable custom
 * order list, an order's detail screen with call, edit and delete, adding an order through a
 * customer picker sheet, and per-salesperson and per-customer counts. setUp starts the test server
 * and logs in with a sales number before every test, and tearDown stops it. The helpers lay lists
 * out, read texts, wait for item counts and advance the main looper's clock so that delayed search
 * can be tested. Several tests end by reopening sales home and comparing the eight tile counts,
 * which shows that a save or delete changed the server's totals.
 */
package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

    /**
     * Builds a fresh SalesHomeActivity on each call, so counts read later reflect the server at
     * that moment.
     */
    private static SalesHomeActivity home() {
        return Robolectric.setupActivity(SalesHomeActivity.class);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks the view and returns the intent it started, or null if it started none.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /**
     * Lays the list out in a 1080x4000 box before reading a child; i indexes laid-out children,
     * which after a scroll need not match adapter positions.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(i);
    }

    /**
     * Appends each text with a trailing bar, e.g. ids showing "A" and "B" give "A|B|".
     */
    private static String texts(View view, int... ids) {
        String shown = "";
        for (int id : ids) {
            shown += ((TextView) view.findViewById(id)).getText() + "|";
        }
        return shown;
    }

    /**
     * Needs the adapter to be set already, because getAdapter() is dereferenced inside the wait.
     */
    private static RecyclerView await(RecyclerView rv, int count) {
        TestServer.await(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static String counts(Activity activity, int id) {
        RecyclerView tiles = activity.findViewById(id);
        TestServer.await(() -> tiles.getAdapter() instanceof SalesDashboardAdapter);
        // Counts are read from the adapter's current list rather than from views, so all eight
        // tiles are included whether or not they are laid out, joined as "12|10|...|".
        return ((SalesDashboardAdapter) tiles.getAdapter()).getCurrentList().stream().map(t -> t.count + "|").reduce("", String::concat);
    }

    private static RecyclerView list(Intent intent) {
        return start(SalesCustomOrdersActivity.class, intent).findViewById(R.id.rvSalesCustomOrders);
    }

    /**
     * Wraps the text in single quotes inside the filter extra with no escaping; an empty text
     * lists every order.
     */
    private static RecyclerView search(String text) {
        return list(new Intent().putExtra("filter", "{search_str: '" + text + "'}"));
    }

    /**
     * Advances the main looper's clock by ms so that posted delayed work such as the search delay
     * runs, then calls TestServer.idle.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestServer.idle();
    }

    private static SelectCustomerFragment sheet(BaseActivity activity) {
        // idle(0) runs posted fragment transactions so the sheet is attached, and the sheet is
        // taken as the activity's first fragment.
        idle(0);
        return (SelectCustomerFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Types into the sheet's search box, waits for exactly one match, taps it and checks that the
     * sheet has removed itself.
     */
    private static void choose(SelectCustomerFragment sheet, String typed) {
        sheet.binding.etSelectCustomOrderOptionSearch.setText(typed);
        row(await(sheet.binding.rvSelectCustomOrderOption, 1), 0).performClick();
        idle(0);
        assertEquals(false, sheet.isAdded());
    }

    /**
     * Formats today plus offset days with MyConfig.getDate, the same way the list prints dates;
     * for example, day(-12) is twelve days ago.
     */
    private static String day(int offset) {
        return MyConfig.getDate(LocalDate.now().plusDays(offset).toString());
    }

    @Test
    public void tilesOpenTheirFilteredLists() {
        SalesHomeActivity home = home();
        TestServer.idle();
        // Tiles 0, 5, 6 and 7 are Pending, Due Soon, Overdue and Urgent. Stripping non-digits from
        // each title gives the row count the opened list must reach, e.g. "Due Soon (6)" gives 6.
        int[] tiles = {0, 5, 6, 7};
        String[] titles = {"Pending (12)", "Due Soon (6)", "Overdue (5)", "Urgent (8)"};
        for (int i = 0; i < 4; i++) {
            row(home.findViewById(R.id.rvSalesHome), tiles[i]).performClick();
            Intent intent = next(home);
            assertEquals(titles[i], intent.getStringExtra("title"));
            await(list(intent), Integer.parseInt(titles[i].replaceAll("\\D", "")));
        }
    }

    @Test
    public void listPagesSearchesAndShowsRows() {
        RecyclerView rv = search("");
        Activity activity = (Activity) rv.getContext();
        // The first page holds at least 30 rows; scrolling to 29 and laying out brings in the
        // rest, after which 40 orders are loaded.
        TestServer.await(() -> rv.getAdapter().getItemCount() >= 30);
        rv.scrollToPosition(29);
        row(rv, 0);
        await(rv, 40);

        TextView box = activity.findViewById(R.id.etCustomOrdersSearch);
        box.setText("CO1011");
        // Search is delayed: at 650 ms the list still holds all 40 orders, and 50 ms more lets the
        // CO1011 search run and narrow it to one row.
        idle(650);
        assertEquals(40, rv.getAdapter().getItemCount());
        idle(50);
        View row = row(await(rv, 1), 0);
        // Under the default sales login this order's due date, four days out, is drawn in black.
        assertEquals("#CO1011|" + day(-12) + "|Gold Pendant|5.000 gm|Qty: 1 pcs|Pending|Due Date: " + day(4) + "|" + activity.getColor(R.color.black),
                texts(row, R.id.tvCustomOrderNo, R.id.tvCustomOrderDate, R.id.tvCustomOrderName, R.id.tvCustomOrderWeight, R.id.tvCustomOrderQuantity,
                        R.id.tvCustomOrderStatus, R.id.tvCustomOrderKarigarDueDate) + ((TextView) row.findViewById(R.id.tvCustomOrderKarigarDueDate)).getCurrentTextColor());
        row.performClick();
        assertEquals("11", next(activity).getStringExtra("id"));

        // A search with no matches swaps in another adapter, whose only row is a TextView with the
        // empty message.
        box.setText("none");
        idle(700);
        TestServer.await(() -> !(rv.getAdapter() instanceof SalesCustomOrderAdapter));
        assertEquals("No custom orders found based on filters", ((TextView) row(rv, 0)).getText());

        // Under a different login, CO1011 shows a due date two days out, drawn in light red.
        TestServer.login("9123456782");
        TextView due = row(await(search("CO1011"), 1), 0).findViewById(R.id.tvCustomOrderKarigarDueDate);
        assertEquals("Due Date: " + day(2) + activity.getColor(R.color.light_red_color), due.getText() + "" + due.getCurrentTextColor());
    }

    @Test
    public void detailsCallEditAndDelete() {
        // The controller is kept so that the screen can be paused and resumed after the edit,
        // after which the new name is read.
        var controller = Robolectric.buildActivity(SalesCustomOrderActivity.class, new Intent().putExtra("id", "1")).setup();
        var activity = controller.get();
        TestServer.idle();
        // toUri(0) packs the tel: data and the DIAL action into one string, so both are compared
        // at once.
        assertEquals("tel:+919876543210#Intent;action=android.intent.action.DIAL;end", tap(activity, R.id.mbSalesCustomOrderPhone).toUri(0));
        assertEquals("https://wa.me/+919876543210", tap(activity, R.id.mbSalesCustomOrderWhatsApp).getDataString());

        var edit = start(AddSalesCustomOrderActivity.class, tap(activity, R.id.mbSalesCustomOrderEdit));
        // Changing fields[0] and saving replaces the order name "Gold Band" shows after resume.
        edit.fields[0].setText("Gold Band");
        edit.findViewById(R.id.mbOrderSave).performClick();
        TestServer.idle();
        controller.pause().resume();
        TestServer.idle();
        assertEquals("Gold Band|Sales person: Suresh Patel|Priya Sharma|", texts(activity.findViewById(R.id.main), R.id.tvCustomOrderName, R.id.tvCustomOrderSalesPerson, R.id.tvSalesCustomOrderName));

        activity.findViewById(R.id.mbSalesCustomOrderDelete).performClick();
        // button1 is the alert dialog's positive button, which confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestServer.idle();
        assertEquals(true, activity.isFinishing());
        // Against the starting tiles 12|10|7|7|4|6|5|8, deleting order 1 lowers Pending to 11,
        // Overdue to 4 and Urgent to 7.
        assertEquals("11|10|7|7|4|6|4|7|", counts(home(), R.id.rvSalesHome));
    }

    @Test
    public void addOrderRefusesEmptyFieldAndSaves() {
        var add = start(AddSalesCustomOrderActivity.class, tap(home(), R.id.mbSalesHomeAdd));
        // The split words fill fields 0 to 4 in order, while field 5, the customer, stays empty,
        // so the first save is refused with a toast.
        String[] values = "Ring 4.2 1 pcs 2030-01-15".split(" ");
        for (int i = 0; i < 5; i++) {
            add.fields[i].setText(values[i]);
        }
        add.findViewById(R.id.mbOrderSave).performClick();
        assertEquals("Please enter Customer", ShadowToast.getTextOfLatestToast());

        // Customers are looked up only at ten digits.
        add.fields[5].performClick();
        SelectCustomerFragment sheet = sheet(add);
        sheet.binding.etSelectCustomOrderOptionSearch.setText("987654321");
        TestServer.idle();
        assertEquals(0, sheet.adapter.getItemCount());
        choose(sheet, "9876543210");
        // Field 6 opens a second sheet that lists two entries before anything is typed and narrows
        // to one for "meena".
        add.fields[6].performClick();
        sheet = sheet(add);
        await(sheet.binding.rvSelectCustomOrderOption, 2);
        choose(sheet, "meena");
        assertEquals("Priya Sharma|Meena Iyer", add.fields[5].getText() + "|" + add.fields[6].getText());
        add.findViewById(R.id.mbOrderSave).performClick();
        TestServer.idle();
        assertEquals(true, add.isFinishing());
        // Only Pending rises, from 12 to 13; every other tile keeps its starting count.
        assertEquals("13|10|7|7|4|6|5|8|", counts(home(), R.id.rvSalesHome));
    }

    @Test
    public void salesPersonOpensTheirCountsAndList() {
        Activity persons = start(SalesPersonsActivity.class, tap(home(), R.id.llSalesDashboardSales));
        // Tapping the second of the two salespersons opens a count screen for that person only.
        row(await(persons.findViewById(R.id.rvSalesPersons), 2), 1).performClick();
        Activity counts = start(SalesCustomOrderCountActivity.class, next(persons));
        assertEquals("6|5|3|4|2|3|1|2|", counts(counts, R.id.rvSSalesCustomOrderCount));
        row(counts.findViewById(R.id.rvSSalesCustomOrderCount), 0).performClick();
        // The first tile there shows 6, so the list it opens must reach 6 rows.
        await(list(next(counts)), 6);
    }

    @Test
    public void customerFoundByMobileOpensTheirCounts() {
        var activity = start(CustomersActivity.class, tap(home(), R.id.llSalesDashboardCustomers));
        choose(sheet(activity), "9876543210");
        // The customer matched by the ten-digit number opens counts for that customer, different
        // from the salesperson's counts.
        assertEquals("4|4|2|2|2|2|2|4|", counts(start(SalesCustomOrderCountActivity.class, next(activity)), R.id.rvSSalesCustomOrderCount));
    }
}
