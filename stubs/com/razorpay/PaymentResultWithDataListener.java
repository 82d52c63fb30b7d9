/*
 * Stand-in for Razorpay's result listener (see Checkout): the activity that opens a checkout
 * implements it.
 */
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String paymentId, PaymentData data);

    void onPaymentError(int code, String message, PaymentData data);
}
