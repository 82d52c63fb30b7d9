package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class CustomOrderActivity extends BaseActivity {
    public static void open(Context context) {
        context.startActivity(new Intent(context, CustomOrderActivity.class));
    }
}
