package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class AddAddressActivity extends BaseActivity {
    public static void open(Context context, com.jalrabex.store.models.AddressModel model, String title) {
        context.startActivity(new Intent(context, AddAddressActivity.class));
    }
}
