/*
 * Hosts the saving plan list fragment under a toolbar whose back arrow closes the screen. open is
 * the entry point and passes no extras.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The customer's active saving plans, listed by SavingPlanListFragment.
 */
public class MySavingPlansActivity extends BaseActivity {
    MaterialToolbar mtMySavingPlans;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MySavingPlansActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_saving_plans);
        fromXml();
        listener();
        // The fragment is added only on first creation. After a recreate, the fragment manager
        // restores the existing fragment, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            // "1" is the status of an active scheme.
            getSupportFragmentManager().beginTransaction().add(R.id.flMySavingPlans, SavingPlanListFragment.newInstance("1", "")).commit();
        }
    }

    private void fromXml() {
        mtMySavingPlans = findViewById(R.id.mtMySavingPlans);
    }

    private void listener() {
        mtMySavingPlans.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
