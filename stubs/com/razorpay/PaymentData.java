/*
 * Stand-in for Razorpay's payment result data (see Checkout).
 */
package com.razorpay;

public class PaymentData {
    private final String paymentId, orderId;

    public PaymentData(String paymentId, String orderId) {
        this.paymentId = paymentId;
        this.orderId = orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }
}
