package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class ProductsActivity extends BaseActivity {
    public static void open(Context context, ProductFilter filter) {
        context.startActivity(new Intent(context, ProductsActivity.class));
    }
}
