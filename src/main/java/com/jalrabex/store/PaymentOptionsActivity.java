/*
 * Offers two ways to pay the amount given to open; amount and remarks travel in the intent extras
 * and are used by both. Online payment starts an order through CheckOutActivity.createOrder, and
 * results from the Razorpay and Cashfree checkouts reach this activity through the two listener
 * interfaces it implements. Both success callbacks place the order in "online" mode, and both
 * failure callbacks only show a toast. Paying at the store goes to
 * CheckOutActivity.confirmPlaceOrder in "store" mode without any gateway.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

/**
 * Pays for the order online or at the store; receives the online payment's result and, once paid,
 * places the order.
 */
public class PaymentOptionsActivity extends BaseActivity implements PaymentResultWithDataListener, CFCheckoutResponseCallback {
    MaterialToolbar mtPaymentOptions;
    MaterialButton mbPaymentOptionsOnline, mbPaymentOptionsStore;
    /**
     * Read once from the intent in onCreate; remarks is passed unchanged to every order call.
     */
    String amount, remarks;

    public static void open(Context context, String amount, String remarks) {
        context.startActivity(new Intent(context, PaymentOptionsActivity.class)
                .putExtra("amount", amount)
                .putExtra("remarks", remarks));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_options);
        amount = getIntent().getStringExtra("amount");
        remarks = getIntent().getStringExtra("remarks");
        fromXml();
        listener();
        mtPaymentOptions.setSubtitle("Amount: ₹" + amount);
        // The Cashfree callback is registered on every create, so results go to the current
        // instance, for example after a rotation.
        CFPaymentGatewayService.getInstance().setCheckoutCallback(this);
    }

    private void fromXml() {
        mtPaymentOptions = findViewById(R.id.mtPaymentOptions);
        mbPaymentOptionsOnline = findViewById(R.id.mbPaymentOptionsOnline);
        mbPaymentOptionsStore = findViewById(R.id.mbPaymentOptionsStore);
    }

    private void listener() {
        mtPaymentOptions.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mbPaymentOptionsOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed so that a Razorpay checkout opened from it reports to the
                // PaymentResultWithDataListener methods below.
                CheckOutActivity.createOrder(PaymentOptionsActivity.this, amount, remarks, "online");
            }
        });
        mbPaymentOptionsStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store path asks for confirmation before placing the order, and only remarks
                // and the mode are passed, not the amount.
                CheckOutActivity.confirmPlaceOrder(context, remarks, "store");
            }
        });
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData data) {
        // Razorpay success: the order is placed in "online" mode with the same remarks.
        CheckOutActivity.placeOrder(context, remarks, "online");
    }

    @Override
    public void onPaymentError(int code, String message, PaymentData data) {
        // A failed payment places nothing, and the user stays here and can try either option
        // again.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentVerify(String orderId) {
        // Cashfree success ends in the same placeOrder call as the Razorpay one, so both gateways
        // produce the same order request.
        CheckOutActivity.placeOrder(context, remarks, "online");
    }

    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderId) {
        // As with Razorpay, a failure only shows a toast and leaves the options open for another
        // try.
        Toast.makeText(context, cfErrorResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
