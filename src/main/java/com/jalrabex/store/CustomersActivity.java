/*
 * A screen that opens the customer picker at once, and again each time the search button is
 * pressed. Picking a customer opens SalesCustomOrderCountActivity for that customer's id and name.
 */
package com.jalrabex.store;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalrabex.store.models.Customer;

/**
 * Finds a customer by mobile number and opens that customer's order counts.
 */
public class CustomersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customers);
        listener();
        // The picker opens on creation, without waiting for a tap.
        search();
    }

    private void listener() {
        ((MaterialToolbar) findViewById(R.id.mtCustomers)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.mbCustomersSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    private void search() {
        // true asks the picker for customers rather than sales persons, the same flag
        // AddSalesCustomOrderActivity passes for its customer box.
        SelectCustomerFragment fragment = SelectCustomerFragment.newInstance(true, "Customer mobile number");
        fragment.selectCustomerListener = new SelectCustomerListener() {
            @Override
            public void onSelection(Customer customer) {
                SalesCustomOrderCountActivity.open(context, customer.id, customer.name, true);
            }
        };
        fragment.show(getSupportFragmentManager(), "select_customer");
    }
}
