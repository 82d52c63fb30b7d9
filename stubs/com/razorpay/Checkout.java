/*
 * Stand-in for Razorpay's checkout, whose classes no registry here serves. It takes no payment:
 * open() answers onPaymentError ("Payment cancelled") unless a test's own call has set paymentId,
 * in which case it answers onPaymentSuccess with that id. Results arrive on the main thread.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    /**
     * Set only by a test: the payment id of a payment to report as made.
     */
    public static String paymentId;
    /**
     * The options of the last checkout opened.
     */
    public static JSONObject lastOptions;

    /**
     * Ignores the image, unlike Razorpay, which shows it as the checkout logo.
     */
    public void setImage(int image) {
    }

    public void open(Activity activity, JSONObject options) {
        lastOptions = options;
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        PaymentData data = new PaymentData(paymentId, options.optString("order_id"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId, data);
            } else {
                listener.onPaymentError(0, "Payment cancelled", data);
            }
        });
    }
}
