/*
 * Wraps the store's bank accounts under data; each account is a set of string fields with its own
 * diff callback keyed on cb_id.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class StoreBankAccountResponse {
    public List<BankAccount> data;

    public static class BankAccount {
        public String cb_id, cb_bank_name, cb_acc_name, cb_acc_no, cb_ifsc, cb_branch;

        public static DiffUtil.ItemCallback<BankAccount> diff = new DiffUtil.ItemCallback<BankAccount>() {
            @Override
            public boolean areItemsTheSame(@NonNull BankAccount oldItem, @NonNull BankAccount newItem) {
                return Objects.equals(oldItem.cb_id, newItem.cb_id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull BankAccount oldItem, @NonNull BankAccount newItem) {
                // Only the account number is compared, so a change limited to bank name, holder,
                // IFSC or branch leaves the row as drawn.
                return Objects.equals(oldItem.cb_acc_no, newItem.cb_acc_no);
            }
        };
    }
}
