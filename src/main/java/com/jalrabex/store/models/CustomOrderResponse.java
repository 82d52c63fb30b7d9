/*
 * Wraps the list of custom orders under a data field.
 */
package com.jalrabex.store.models;

import java.util.List;

public class CustomOrderResponse {
    public List<CustomOrder> data;
}
