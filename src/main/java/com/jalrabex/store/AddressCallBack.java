package com.jalrabex.store;

import com.jalrabex.store.models.AddressModel;

/**
 * Taps on an address row: the row itself, or its delete control.
 */
public interface AddressCallBack {
    /**
     * The position is the adapter position read at the time of the tap.
     */
    void onAddressClick(int position, AddressModel model);

    void onDeleteAddressClick(int position, AddressModel model);
}
