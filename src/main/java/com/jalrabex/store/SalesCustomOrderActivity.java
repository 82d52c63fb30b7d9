package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class SalesCustomOrderActivity extends BaseActivity {
    public static void open(Context context, String id) {
        context.startActivity(new Intent(context, SalesCustomOrderActivity.class));
    }
}
