package com.jalrabex.store.models;

/**
 * The answer of get_cart: total is the sum of the cart's amounts, in whole rupees.
 */
public class CartModel {
    /**
     * Kept as the server's text and not parsed here.
     */
    public String total;
}
