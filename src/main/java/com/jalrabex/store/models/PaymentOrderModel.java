package com.jalrabex.store.models;

/**
 * A payment gateway order made by the server; gateway is "razorpay" or "cashfree".
 */
public class PaymentOrderModel {
    public String order_id;
    /**
     * Amount is kept as text, in the form the server sends it.
     */
    public String amount;
    public String gateway;
}
