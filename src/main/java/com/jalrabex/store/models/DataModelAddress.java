package com.jalrabex.store.models;

import java.util.List;

public class DataModelAddress {
    public List<AddressModel> data;

    /**
     * True when one of the addresses is flagged as the default.
     */
    public boolean checkDefaultSet() {
        // A null list counts as having no default.
        if (data != null) {
            for (AddressModel address : data) {
                if (address.isDefault()) {
                    return true;
                }
            }
        }
        return false;
    }
}
