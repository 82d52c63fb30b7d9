/*
 * Robolectric tests for the home screen and the screens it leads to. Each test builds an activity
 * and lays its RecyclerView out at a fixed size so that rows exist as child views. It then clicks
 * rows or buttons and reads the intent that the shadow activity recorded, instead of following it.
 * Where the next screen matters, launch checks that the intent names the expected class and then
 * builds that activity from the same intent, so its extras carry through. Tests that need data
 * call TestServer.start first, and tearDown calls TestServer.stop after every test, including one
 * that never started it.
 */
package com.jalrabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        // Runs after every test so a server started by one test does not carry into the next;
        // chitOptionsOpenTheirScreens also ends here without having started one.
        TestServer.stop();
    }

    /**
     * RecyclerView creates child views only during layout, so it is measured and laid out in a
     * 1080x1920 box first; the returned list holds only the rows that fit in that box, not every
     * adapter item.
     */
    private static List<View> rows(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /**
     * Fails the calling test with a ClassCastException if the id is not a TextView, or a
     * NullPointerException if the row lacks that id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads one text field from each laid-out row in child order, which for these unscrolled lists
     * is adapter order from the top.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        return rows(rv).stream().map(row -> text(row, id)).collect(Collectors.toList());
    }

    /**
     * Titled screens show their title on the MaterialToolbar with id mtTitled, so it is read from
     * there.
     */
    private static String title(Activity activity) {
        return ((MaterialToolbar) activity.findViewById(R.id.mtTitled)).getTitle().toString();
    }

    /**
     * Asserting the target class first means a click that opened the wrong screen fails here, not
     * in a later, more confusing assertion; setup then drives the activity through create, start
     * and resume.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void chitOptionsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<View> rows = rows(home.findViewById(R.id.rvHomeChitOptions));
        // Row 1 is checked on its own against MySavingPlansActivity and is not launched; the loop
        // below covers the other six rows.
        assertEquals(7, rows.size());
        rows.get(1).performClick();
        assertEquals(MySavingPlansActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        List<Class<? extends TitledActivity>> targets = List.of(DigitalGoldDashboardActivity.class, GiftCardActivity.class,
                DigitalGoldDashboardActivity.class, CustomOrderActivity.class, AdvancePaymentDashboardActivity.class, CalculatorActivity.class);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Maps the loop index to a row while skipping row 1: i=0 gives row 0, i=1 gives row 2,
            // and so on up to i=5, which gives row 6.
            View row = rows.get(i == 0 ? 0 : i + 1);
            row.performClick();
            TitledActivity target = launch(targets.get(i), shadowOf(home).getNextStartedActivity());
            // Each entry holds the row label, the opened screen's toolbar title and its tvTitled
            // text. The two Digital rows open the same screen and differ only in that text, Gold
            // or Silver.
            shown.add(text(row, R.id.tvChitOptionTitle) + ">" + title(target) + ":" + ((TextView) target.findViewById(R.id.tvTitled)).getText());
        }
        assertEquals(List.of("Digital Gold>Digital Gold & Silver:Gold", "Gift Card>Gift Card:", "Digital Silver>Digital Gold & Silver:Silver",
                "Custom Order>Custom Order:", "Advance Payment>Advance Payment:", "Calculator>Calculator:"), shown);
    }

    @Test
    public void searchSuggestsOpensProductsAndShowsCategories() {
        TestServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchFragment search = (SearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.fcvHomeSearch);
        RecyclerView suggestions = home.findViewById(R.id.rvSearchMain);
        // The default suggestions are read only after TestServer.idle has run following the
        // activity's setup.
        TestServer.idle();
        assertEquals(List.of("Diamond Ring", "Antique Necklace", "Temple Necklace", "Bridal Bangles", "Gold Chain", "Diamond Earrings",
                "Mangalsutra", "Silver Payal"), texts(suggestions, android.R.id.text1));
        // Setting the query without submitting should narrow the suggestions; the new list is
        // awaited rather than read at once, because the filtered rows do not arrive synchronously.
        search.searchView.setQuery("ring", false);
        TestServer.await(() -> texts(suggestions, android.R.id.text1).equals(List.of("Gold Ring", "Diamond Ring", "Diamond Earrings")));

        // Submitting the same text starts ProductsActivity with it as the search_str extra, and
        // that screen shows the text as its title.
        search.searchView.setQuery("ring", true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("ring", intent.getStringExtra("search_str"));
        assertEquals("ring", title(launch(ProductsActivity.class, intent)));

        View chipRow = home.findViewById(R.id.llSearchChip);
        assertEquals(View.VISIBLE, chipRow.getVisibility());
        assertEquals(List.of("Rings", "Necklaces", "Bangles"), texts(home.findViewById(R.id.rvSearchTags), R.id.tvCategoryName));
        // Asking the view model for a category name that matches nothing should hide the chip row;
        // the visibility is awaited because the result comes back asynchronously.
        search.viewModel.getCatalogues("no such category", "3");
        TestServer.await(() -> chipRow.getVisibility() == View.GONE);

        // The search box loses focus and the keyboard is shown on another view so that it is
        // visible; removing the search fragment must then hide it, which the last assertion
        // checks.
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        search.searchView.clearFocus();
        keyboard.showSoftInput(home.findViewById(R.id.rvHomeChitOptions), 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        home.getSupportFragmentManager().beginTransaction().remove(search).commitNow();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void categoryChipListsSubcategoriesThatOpenTagsOrProducts() {
        TestServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.idle();
        // The first category chip, Rings, opens SubCategoryActivity with that name as its title.
        rows(home.findViewById(R.id.rvSearchTags)).get(0).performClick();
        SubCategoryActivity rings = launch(SubCategoryActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Rings", title(rings));
        RecyclerView list = rings.findViewById(R.id.rvTitled);
        // The list's adapter is set only once data arrives, so its presence is awaited before the
        // rows are laid out.
        TestServer.await(() -> list.getAdapter() != null);
        List<View> rows = rows(list);
        assertEquals(List.of("Engagement Rings", "Casual Rings"), texts(list, R.id.tvSubCategoryLinearItemName));
        assertEquals(List.of("12 Products", "8 Products"), texts(list, R.id.tvSubCategoryLinearItemQuantity));

        // The two subcategories lead to different screens: subcat_id 1 opens TagsActivity and
        // subcat_id 2 opens ProductsActivity, each titled with the subcategory name.
        rows.get(0).performClick();
        Intent tags = shadowOf(rings).getNextStartedActivity();
        assertEquals("1", tags.getStringExtra("subcat_id"));
        assertEquals("Engagement Rings", title(launch(TagsActivity.class, tags)));
        rows.get(1).performClick();
        Intent products = shadowOf(rings).getNextStartedActivity();
        assertEquals("2", products.getStringExtra("subcat_id"));
        assertEquals("Casual Rings", title(launch(ProductsActivity.class, products)));
    }

    @Test
    public void contactsShowTheirRowsAndDialOpenOrWarn() {
        TestServer.start();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        RecyclerView list = chat.findViewById(R.id.rvTitled);
        TestServer.await(() -> list.getAdapter() != null);
        // The first contact has every optional field and the second has none, so each listed view
        // must be VISIBLE on one row and GONE on the other.
        View full = rows(list).get(0), bare = rows(list).get(1);
        assertEquals("Jalrabex Jewellers", text(full, R.id.tvContactUsItemName));
        assertEquals("221, Johari Bazar, Old City, Jaipur, Rajasthan, 302003", text(full, R.id.tvContactUsFragAddress));
        assertEquals("+91 9829012346", text(full, R.id.tvContactUsFragMno2));
        assertEquals("+91 9829012345", text(full, R.id.tvContactUsFragWhatsApp));
        for (int id : new int[]{R.id.llContactUsItemMob2, R.id.llContactUsItemMob3, R.id.llContactUsItemWhatsApp, R.id.llContactUsItemLand1,
                R.id.llContactUsItemLand2, R.id.llContactUsItemLand3, R.id.mbContactUsFragDirection}) {
            assertEquals(View.VISIBLE, full.findViewById(id).getVisibility());
            assertEquals(View.GONE, bare.findViewById(id).getVisibility());
        }

        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.tvContactUsFragMno2, R.id.tvContactUsFragLand1, R.id.tvContactUsFragWhatsApp, R.id.mbContactUsFragDirection}) {
            full.findViewById(id).performClick();
            Intent intent = shadowOf(chat).getNextStartedActivity();
            opened.add(intent.getAction() + " " + intent.getData());
        }
        // Shown numbers are dialled without their space, e.g. "+91 9829012346" becomes
        // tel:+919829012346; WhatsApp and directions open as ACTION_VIEW links instead of
        // dialling.
        assertEquals(List.of(Intent.ACTION_DIAL + " tel:+919829012346", Intent.ACTION_DIAL + " tel:01412561234",
                Intent.ACTION_VIEW + " https://wa.me/+919829012345", Intent.ACTION_VIEW + " https://maps.google.com/?q=26.9196,75.8267"), opened);
        // On the bare contact, the hidden direction button still runs its click when called
        // directly, and it shows a toast rather than starting an activity.
        bare.findViewById(R.id.mbContactUsFragDirection).performClick();
        assertEquals("Direction is not available", ShadowToast.getTextOfLatestToast());
    }
}
