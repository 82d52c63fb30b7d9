/*
 * A titled screen for digital gold and silver that shows the metal name its caller put in the
 * metal extra, run through MyConfig.capitalizeWord.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Digital gold and silver; shows the metal its caller handed it.
 */
public class DigitalGoldDashboardActivity extends TitledActivity {
    TextView tvTitled;

    public static void open(Context context, String metal) {
        Intent intent = new Intent(context, DigitalGoldDashboardActivity.class);
        intent.putExtra("metal", metal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitledView(R.layout.activity_titled, "Digital Gold & Silver");
        tvTitled = findViewById(R.id.tvTitled);
        // tvTitled is looked up after setTitledView, which installs the layout that holds it.
        tvTitled.setText(MyConfig.capitalizeWord(getIntent().getStringExtra("metal")));
    }
}
