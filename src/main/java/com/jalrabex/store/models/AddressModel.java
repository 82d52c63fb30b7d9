/*
 * A saved address whose fields start non-null, plus a diff callback for list adapters. Rows match
 * by ca_id. Contents are compared by serialising both objects with Gson, so a difference in any
 * field counts as a change.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * One saved delivery address of the customer; ca_is_default "1" marks the default one.
 */
public class AddressModel {
    public String ca_id = "";
    public String ca_name = "";
    public String ca_mno = "";
    public String ca_address = "";
    public String ca_city = "";
    public String ca_state = "";
    public String ca_pincode = "";
    public String ca_is_default = "0";

    public static DiffUtil.ItemCallback<AddressModel> diff = new DiffUtil.ItemCallback<AddressModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull AddressModel oldItem, @NonNull AddressModel newItem) {
            return Objects.equals(oldItem.ca_id, newItem.ca_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AddressModel oldItem, @NonNull AddressModel newItem) {
            // Two Gson instances with default settings write fields in the same order, so equal
            // fields give equal strings.
            return new Gson().toJson(oldItem).equals(new Gson().toJson(newItem));
        }
    };

    public String getCa_id() {
        return ca_id;
    }

    public boolean isDefault() {
        // Only the exact text "1" counts as the default; null, "0" or any other value gives false.
        return "1".equals(ca_is_default);
    }
}
