package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class OrderSuccessActivity extends BaseActivity {
    public static void open(Context context, String orderId) {
        context.startActivity(new Intent(context, OrderSuccessActivity.class));
    }
}
