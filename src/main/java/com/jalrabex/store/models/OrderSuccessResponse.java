/*
 * Holds the order id returned when an order is placed.
 */
package com.jalrabex.store.models;

public class OrderSuccessResponse {
    public String order_id;
}
