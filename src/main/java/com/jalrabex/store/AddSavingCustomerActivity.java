package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class AddSavingCustomerActivity extends BaseActivity {
    public static void open(Context context, String sp_id) {
        context.startActivity(new Intent(context, AddSavingCustomerActivity.class));
    }
}
