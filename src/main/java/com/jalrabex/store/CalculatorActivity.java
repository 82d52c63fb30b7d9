package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class CalculatorActivity extends BaseActivity {
    public static void open(Context context) {
        context.startActivity(new Intent(context, CalculatorActivity.class));
    }
}
