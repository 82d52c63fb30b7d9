package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class PaymentOptionsActivity extends BaseActivity {
    public static void open(Context context, String amount, String remarks) {
        context.startActivity(new Intent(context, PaymentOptionsActivity.class));
    }
}
