/*
 * Holds a person's id, name and mobile number; its diff treats equal ids as the same row and
 * rebinds only when the name or mobile number differs.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * A customer or a sales person, as the sales app lists them.
 */
public class Customer {
    public String id;
    public String name;
    public String mno;

    public static DiffUtil.ItemCallback<Customer> diff = new DiffUtil.ItemCallback<Customer>() {
        @Override
        public boolean areItemsTheSame(@NonNull Customer oldItem, @NonNull Customer newItem) {
            // Two null ids count as the same item, since Objects.equals treats nulls as equal.
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Customer oldItem, @NonNull Customer newItem) {
            return Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.mno, newItem.mno);
        }
    };
}
