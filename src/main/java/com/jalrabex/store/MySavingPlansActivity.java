package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

public class MySavingPlansActivity extends BaseActivity {
    public static void open(Context context) {
        context.startActivity(new Intent(context, MySavingPlansActivity.class));
    }
}
