package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalrabex.store.models.CustomOrder;
import com.jalrabex.store.models.SalesCustomOrderFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<View> rows(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The tile counts a dashboard shows once loaded. */
    private static List<String> counts(Activity activity, int id) {
        RecyclerView tiles = activity.findViewById(id);
        TestServer.await(() -> tiles.getAdapter() instanceof SalesDashboardAdapter);
        List<String> counts = new ArrayList<>();
        rows(tiles).forEach(row -> counts.add(text(row, R.id.tvSalesDashboardItemCount)));
        return counts;
    }

    /** Opens the order list a started intent asks for and waits for its first orders. */
    private static SalesCustomOrderAdapter list(Intent intent, int count) {
        RecyclerView rv = start(SalesCustomOrdersActivity.class, intent).findViewById(R.id.rvSalesCustomOrders);
        SalesCustomOrderAdapter adapter = (SalesCustomOrderAdapter) rv.getAdapter();
        TestServer.await(() -> adapter.getItemCount() == count);
        return adapter;
    }

    private static Intent listIntent(String search) {
        SalesCustomOrderFilter filter = new SalesCustomOrderFilter();
        filter.search_str = search;
        return new Intent(RuntimeEnvironment.getApplication(), SalesCustomOrdersActivity.class)
                .putExtra("filter", new Gson().toJson(filter)).putExtra("title", "All");
    }

    private static SelectCustomerFragment sheet(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SelectCustomerFragment) activity.getSupportFragmentManager().findFragmentByTag("select_customer");
    }

    /** Waits for the sheet's rows, picks the first and checks the sheet closed. */
    private static void choose(AppCompatActivity activity, SelectCustomerFragment sheet, int found) {
        TestServer.await(() -> sheet.adapter.getItemCount() == found);
        rows(sheet.binding.rvSelectCustomOrderOption).get(0).performClick();
        assertNull(sheet(activity));
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
    }

    @Test
    public void tilesOpenTheirListsAndLinksTheirScreens() {
        TestServer.start();
        TestServer.login("9123456780");
        SalesHomeActivity home = Robolectric.buildActivity(SalesHomeActivity.class).setup().get();
        counts(home, R.id.rvSalesHome);
        List<View> tiles = rows(home.findViewById(R.id.rvSalesHome));
        // tile, title, status|due|overdue|is_urgent, orders
        String[][] cases = {{"0", "Pending (12)", "1|||", "12"}, {"5", "Due Soon (6)", "|1||", "6"},
                {"6", "Overdue (5)", "||1|", "5"}, {"7", "Urgent (8)", "|||1", "8"}};
        for (String[] c : cases) {
            tiles.get(Integer.parseInt(c[0])).performClick();
            Intent intent = next(home);
            SalesCustomOrderFilter f = new Gson().fromJson(intent.getStringExtra("filter"), SalesCustomOrderFilter.class);
            assertEquals(c[1], intent.getStringExtra("title"));
            assertEquals(c[2], String.join("|", f.status, f.due, f.overdue, f.is_urgent));
            SalesCustomOrderAdapter adapter = list(intent, Integer.parseInt(c[3]));
            if (c[0].equals("6")) {
                List<String> numbers = new ArrayList<>();
                adapter.snapshot().getItems().forEach(o -> numbers.add(o.order_no));
                assertEquals(List.of("CO1023", "CO1014", "CO1013", "CO1002", "CO1001"), numbers);
            }
        }
        int[] links = {R.id.llSalesDashboardCustomers, R.id.llSalesDashboardSales, R.id.mbSalesHomeAdd};
        Class<?>[] screens = {CustomersActivity.class, SalesPersonsActivity.class, AddSalesCustomOrderActivity.class};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
    }

    @Test
    public void listPagesSearchesAndShowsRows() {
        TestServer.start();
        TestServer.login("9123456780");
        SalesCustomOrdersActivity activity = start(SalesCustomOrdersActivity.class, listIntent(""));
        RecyclerView rv = activity.findViewById(R.id.rvSalesCustomOrders);
        SalesCustomOrderAdapter adapter = (SalesCustomOrderAdapter) rv.getAdapter();
        TestServer.await(() -> adapter.getItemCount() >= 30);
        rv.scrollToPosition(29);
        rows(rv);
        TestServer.await(() -> adapter.getItemCount() == 40);
        assertEquals("CO1001", adapter.snapshot().get(39).order_no);

        ((TextView) activity.findViewById(R.id.etCustomOrdersSearch)).setText("CO1011");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        TestServer.idle();
        assertEquals(40, adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TestServer.await(() -> adapter.getItemCount() == 1);
        View row = rows(rv).get(0);
        assertEquals(List.of("#CO1011", day(-12), "Gold Pendant", "5.000 gm", "Qty: 1 pcs", "Pending", "Due Date: " + day(4)),
                List.of(text(row, R.id.tvCustomOrderNo), text(row, R.id.tvCustomOrderDate), text(row, R.id.tvCustomOrderName),
                        text(row, R.id.tvCustomOrderWeight), text(row, R.id.tvCustomOrderQuantity), text(row, R.id.tvCustomOrderStatus),
                        text(row, R.id.tvCustomOrderKarigarDueDate)));
        assertEquals(ContextCompat.getColor(activity, R.color.black), ((TextView) row.findViewById(R.id.tvCustomOrderKarigarDueDate)).getCurrentTextColor());
        row.performClick();
        Intent details = next(activity);
        assertEquals(SalesCustomOrderActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("11", details.getStringExtra("id"));

        ((TextView) activity.findViewById(R.id.etCustomOrdersSearch)).setText("no such order");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        TestServer.await(() -> !(rv.getAdapter() instanceof SalesCustomOrderAdapter));
        assertEquals("No custom orders found based on filters", ((TextView) rows(rv).get(0)).getText().toString());

        // A karigar sees the karigar due date, here within three days.
        TestServer.login("9123456782");
        RecyclerView karigar = start(SalesCustomOrdersActivity.class, listIntent("CO1011")).findViewById(R.id.rvSalesCustomOrders);
        TestServer.await(() -> karigar.getAdapter().getItemCount() == 1);
        TextView due = rows(karigar).get(0).findViewById(R.id.tvCustomOrderKarigarDueDate);
        assertEquals("Due Date: " + day(2), due.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.light_red_color), due.getCurrentTextColor());
    }

    @Test
    public void detailsCallEditAndDelete() throws Exception {
        TestServer.start();
        TestServer.login("9123456780");
        ActivityController<SalesCustomOrderActivity> controller = Robolectric.buildActivity(SalesCustomOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesCustomOrderActivity.class).putExtra("id", "1")).setup();
        SalesCustomOrderActivity activity = controller.get();
        View root = activity.findViewById(R.id.main);
        TestServer.await(() -> !text(root, R.id.tvCustomOrderName).isEmpty());
        assertEquals("#CO1001", ((MaterialToolbar) activity.findViewById(R.id.mtSalesCustomOrder)).getTitle().toString());
        assertEquals(List.of("Gold Ring", "Qty: 1 pcs", "Remarks: Engrave initials PS", "Sales person: Suresh Patel", "Priya Sharma"),
                List.of(text(root, R.id.tvCustomOrderName), text(root, R.id.tvCustomOrderQuantity), text(root, R.id.tvCustomOrderRemarks),
                        text(root, R.id.tvCustomOrderSalesPerson), text(root, R.id.tvSalesCustomOrderName)));

        activity.findViewById(R.id.mbSalesCustomOrderPhone).performClick();
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL + " tel:+919876543210", dial.getAction() + " " + dial.getDataString());
        activity.findViewById(R.id.mbSalesCustomOrderWhatsApp).performClick();
        assertEquals("https://wa.me/+919876543210", next(activity).getDataString());

        activity.findViewById(R.id.mbSalesCustomOrderEdit).performClick();
        AddSalesCustomOrderActivity edit = start(AddSalesCustomOrderActivity.class, next(activity));
        assertEquals("Priya Sharma", text(edit.findViewById(R.id.main), R.id.etOrderCustomer));
        ((TextView) edit.findViewById(R.id.etOrderName)).setText("Gold Band");
        edit.findViewById(R.id.mbOrderSave).performClick();
        TestServer.await(edit::isFinishing);
        controller.pause().resume();
        TestServer.await(() -> text(root, R.id.tvCustomOrderName).equals("Gold Band"));

        activity.findViewById(R.id.mbSalesCustomOrderDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestServer.await(activity::isFinishing);
        HttpURLConnection connection = (HttpURLConnection) new URL(MyConfig.URL + "sales-app/get_custom_order?id=1").openConnection();
        assertEquals(404, connection.getResponseCode());
    }

    @Test
    public void addOrderRefusesEmptyFieldsAndSaves() {
        TestServer.start();
        TestServer.login("9123456780");
        SalesHomeActivity home = Robolectric.buildActivity(SalesHomeActivity.class).setup().get();
        home.findViewById(R.id.mbSalesHomeAdd).performClick();
        AddSalesCustomOrderActivity add = start(AddSalesCustomOrderActivity.class, next(home));
        int[] fields = {R.id.etOrderName, R.id.etOrderWeight, R.id.etOrderCount, R.id.etOrderCountType, R.id.etOrderDueDate};
        String[] values = {"Gold Ring", "4.2", "1", "pcs", "2030-01-15"};
        for (int i = 0; i < fields.length; i++) {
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
        sheet.binding.etSelectCustomOrderOptionSearch.setText("9876543210");
        choose(add, sheet, 1);
        add.findViewById(R.id.etOrderSalesPerson).performClick();
        sheet = sheet(add);
        TestServer.await(() -> sheet(add).adapter.getItemCount() == 2);
        sheet.binding.etSelectCustomOrderOptionSearch.setText("meena");
        choose(add, sheet, 1);
        View root = add.findViewById(R.id.main);
        assertEquals("Priya Sharma Meena Iyer", text(root, R.id.etOrderCustomer) + " " + text(root, R.id.etOrderSalesPerson));
        add.findViewById(R.id.mbOrderSave).performClick();
        TestServer.await(add::isFinishing);
        assertEquals("13", counts(Robolectric.buildActivity(SalesHomeActivity.class).setup().get(), R.id.rvSalesHome).get(0));
    }

    @Test
    public void salesPersonOpensTheirCountsAndList() {
        TestServer.start();
        TestServer.login("9123456780");
        SalesPersonsActivity activity = Robolectric.buildActivity(SalesPersonsActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvSalesPersons);
        TestServer.await(() -> rv.getAdapter() instanceof CustomersAdapter);
        List<View> rows = rows(rv);
        assertEquals("Suresh Patel Meena Iyer", text(rows.get(0), android.R.id.text1) + " " + text(rows.get(1), android.R.id.text1));
        rows.get(1).performClick();
        SalesCustomOrderCountActivity counts = start(SalesCustomOrderCountActivity.class, next(activity));
        assertEquals(List.of("6", "5", "3", "4", "2", "3", "1", "2"), counts(counts, R.id.rvSSalesCustomOrderCount));
        rows(counts.findViewById(R.id.rvSSalesCustomOrderCount)).get(0).performClick();
        Intent intent = next(counts);
        assertEquals("6", new Gson().fromJson(intent.getStringExtra("filter"), SalesCustomOrderFilter.class).sales_id);
        list(intent, 6);
    }

    @Test
    public void customerFoundByMobileOpensTheirCounts() {
        TestServer.start();
        TestServer.login("9123456780");
        CustomersActivity activity = Robolectric.buildActivity(CustomersActivity.class).setup().get();
        SelectCustomerFragment sheet = sheet(activity);
        sheet.binding.etSelectCustomOrderOptionSearch.setText("9876543210");
        choose(activity, sheet, 1);
        Intent intent = next(activity);
        assertEquals("1 Priya Sharma true", intent.getStringExtra("c_id") + " " + intent.getStringExtra("title") + " " + intent.getBooleanExtra("isCustomer", false));
        assertEquals(List.of("4", "4", "2", "2", "2", "2", "2", "4"), counts(start(SalesCustomOrderCountActivity.class, intent), R.id.rvSSalesCustomOrderCount));
    }
}
