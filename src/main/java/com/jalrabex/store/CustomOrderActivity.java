/*
 * Starts a titled screen named Custom Order with the shared activity_titled layout and no extras;
 * nothing else is set up.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Custom orders; opened from the home's chit options.
 */
public class CustomOrderActivity extends TitledActivity {
    public static void open(Context context) {
        context.startActivity(new Intent(context, CustomOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitledView(R.layout.activity_titled, "Custom Order");
    }
}
