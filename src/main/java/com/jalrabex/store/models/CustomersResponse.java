/*
 * Wraps the customer list under a data field.
 */
package com.jalrabex.store.models;

import java.util.List;

public class CustomersResponse {
    public List<Customer> data;
}
