package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class DigitalGoldDashboardActivity extends BaseActivity {
    public static void open(Context context, String metal) {
        context.startActivity(new Intent(context, DigitalGoldDashboardActivity.class));
    }
}
