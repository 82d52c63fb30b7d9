/*
 * Shows the store's bank accounts in a list, diffing rows with BankAccount.diff. Each row inflates
 * layout_store_bank_account. The holder looks up its five text views once, so binding only sets
 * text and adds labels to the number, IFSC and branch.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.models.StoreBankAccountResponse;

/**
 * One row per store bank account: bank, account name and number, IFSC and branch.
 */
public class StoreBankAccountAdapter extends ListAdapter<StoreBankAccountResponse.BankAccount, StoreBankAccountAdapter.ViewHolder> {
    public StoreBankAccountAdapter() {
        super(StoreBankAccountResponse.BankAccount.diff);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_store_bank_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreBankAccountResponse.BankAccount account = getItem(position);
        // The bank name and account name are shown without a label.
        holder.tvBankName.setText(account.cb_bank_name);
        holder.tvBankAccName.setText(account.cb_acc_name);
        // With %s, a null field is written out as the text "null".
        holder.tvBankAccNo.setText(String.format("A/c No: %s", account.cb_acc_no));
        holder.tvBankIfsc.setText(String.format("IFSC: %s", account.cb_ifsc));
        holder.tvBankBranch.setText(String.format("Branch: %s", account.cb_branch));
    }

    /**
     * Keeps the view lookups from construction, so rebinding a recycled row does not call
     * findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName, tvBankAccName, tvBankAccNo, tvBankIfsc, tvBankBranch;

        ViewHolder(View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvBankAccName = itemView.findViewById(R.id.tvBankAccName);
            tvBankAccNo = itemView.findViewById(R.id.tvBankAccNo);
            tvBankIfsc = itemView.findViewById(R.id.tvBankIfsc);
            tvBankBranch = itemView.findViewById(R.id.tvBankBranch);
        }
    }
}
