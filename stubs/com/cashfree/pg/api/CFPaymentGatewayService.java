/*
 * Stand-in for Cashfree's payment gateway, whose SDK no registry here serves. It takes no payment:
 * doPayment() answers onPaymentFailure unless a test's own call has set paid, in which case it
 * answers onPaymentVerify with the order id. Results arrive on the main thread.
 */
package com.cashfree.pg.api;

import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

public class CFPaymentGatewayService {
    private static final CFPaymentGatewayService instance = new CFPaymentGatewayService();
    /**
     * Set only by a test: report payments as made.
     */
    public static boolean paid;
    private CFCheckoutResponseCallback callback;

    public static CFPaymentGatewayService getInstance() {
        return instance;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        this.callback = callback;
    }

    public void doPayment(String orderId) {
        CFCheckoutResponseCallback receiver = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                receiver.onPaymentVerify(orderId);
            } else {
                receiver.onPaymentFailure(new CFErrorResponse("Payment cancelled"), orderId);
            }
        });
    }
}
