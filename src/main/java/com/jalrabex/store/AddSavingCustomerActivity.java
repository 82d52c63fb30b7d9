/*
 * A screen with no form that posts the plan id from its intent to the add-saving-customer endpoint
 * as soon as it is created. On success it opens the payment history for the returned scheme id and
 * closes itself. On failure it shows the message and closes as well, so the user does not stay on
 * this screen after the call either way.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * Enrols the customer in a plan online, then shows the new scheme's installments.
 */
public class AddSavingCustomerActivity extends BaseActivity {
    MaterialToolbar mtAddSavingCustomer;
    String url = MyConfig.URL + "customer-scheme/add_saving_customer";

    public static void open(Context context, String sp_id) {
        context.startActivity(new Intent(context, AddSavingCustomerActivity.class).putExtra("sp_id", sp_id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_saving_customer);
        fromXml();
        listener();
        // The request starts right away; context was already set by BaseActivity's onCreate
        // through the super call.
        addCustomer();
    }

    private void fromXml() {
        mtAddSavingCustomer = findViewById(R.id.mtAddSavingCustomer);
    }

    private void listener() {
        mtAddSavingCustomer.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void addCustomer() {
        Map<String, String> param = new HashMap<>();
        param.put("sp_id", getIntent().getStringExtra("sp_id"));

        new GsonRequest<>(context, Request.Method.POST, url, param, Scheme.class, new ApiCallBack<Scheme>() {
            @Override
            public void onSuccess(Scheme object) {
                SavingPlanPaymentHistoryActivity.open(context, object.sc_id);
                finish();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * The server's answer: the new scheme's id.
     */
    static class Scheme {
        /**
         * Only sc_id is read from the response; Gson leaves it null if the server omits it.
         */
        String sc_id;
    }
}
