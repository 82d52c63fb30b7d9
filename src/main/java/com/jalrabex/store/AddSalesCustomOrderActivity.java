package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class AddSalesCustomOrderActivity extends BaseActivity {
    public static void open(Context context, com.jalrabex.store.models.CustomOrder order) {
        context.startActivity(new Intent(context, AddSalesCustomOrderActivity.class));
    }
}
