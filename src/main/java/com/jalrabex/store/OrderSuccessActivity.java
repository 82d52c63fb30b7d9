/*
 * Confirmation screen: open puts the order id into the intent extras, and onCreate reads it into
 * the message text. The toolbar's back arrow closes the screen.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Shown once an order is placed, with the order id the server made.
 */
public class OrderSuccessActivity extends BaseActivity {
    MaterialToolbar mtOrderSuccess;
    TextView tvOrderSuccessId;

    public static void open(Context context, String orderId) {
        context.startActivity(new Intent(context, OrderSuccessActivity.class).putExtra("order_id", orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        fromXml();
        listener();
        // A missing order_id extra shows as the text "null", because string concatenation turns a
        // null into "null".
        tvOrderSuccessId.setText("Your order has been placed\nOrder ID: " + getIntent().getStringExtra("order_id"));
    }

    private void fromXml() {
        mtOrderSuccess = findViewById(R.id.mtOrderSuccess);
        tvOrderSuccessId = findViewById(R.id.tvOrderSuccessId);
    }

    private void listener() {
        mtOrderSuccess.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
