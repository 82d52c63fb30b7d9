package com.jalrabex.store;

import android.os.Bundle;

import com.google.gson.Gson;
import com.jalrabex.store.models.SalesCustomOrderFilter;

/**
 * The karigar's home: the sales custom order list of all orders, whose rows show the karigar due
 * dates for a karigar session.
 */
public class KarigarHomeActivity extends SalesCustomOrdersActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the url is set, so the filter selects all orders.
        SalesCustomOrderFilter filter = new SalesCustomOrderFilter();
        filter.url = "sales-app/get_custom_orders";
        // SalesCustomOrdersActivity reads its title and filter from the extras open() would put.
        getIntent().putExtra("filter", new Gson().toJson(filter)).putExtra("title", "Custom Orders");
        // Must come after the extras are put, because the superclass reads them during its
        // onCreate.
        super.onCreate(savedInstanceState);
    }
}
