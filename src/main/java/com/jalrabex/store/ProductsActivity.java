package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The product list, started with a filter's Bundle and titled by its title.
 */
public class ProductsActivity extends TitledActivity {
    /**
     * Every filter field becomes a string extra, and onCreate here reads only title.
     */
    public static void open(Context context, ProductFilter filter) {
        Intent intent = new Intent(context, ProductsActivity.class);
        intent.putExtras(filter.getBundle());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitledView(R.layout.activity_titled, getIntent().getStringExtra("title"));
    }
}
