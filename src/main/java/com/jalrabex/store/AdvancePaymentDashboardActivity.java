/*
 * A titled screen showing the shared activity_titled layout under the title Advance Payment; open
 * starts it with no extras.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Advance payments; opened from the home's chit options.
 */
public class AdvancePaymentDashboardActivity extends TitledActivity {
    public static void open(Context context) {
        context.startActivity(new Intent(context, AdvancePaymentDashboardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_titled is the same layout that the other simple titled screens pass.
        setTitledView(R.layout.activity_titled, "Advance Payment");
    }
}
