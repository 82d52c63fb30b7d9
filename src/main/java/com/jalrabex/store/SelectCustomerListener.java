package com.jalrabex.store;

import com.jalrabex.store.models.Customer;

/**
 * Callback fired once with the customer chosen from a selection list.
 */
public interface SelectCustomerListener {
   void onSelection(Customer customer);
}
