/*
 * A list adapter that shows each Customer in the platform's two-line list row, name on the first
 * line and mobile on the second, and diffs rows with Customer.diff. A tap passes the bound
 * Customer to the SelectCustomerListener given at construction.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.models.Customer;

/**
 * Customers or sales persons, with name and mobile; a tap hands the person to the listener.
 */
public class CustomersAdapter extends ListAdapter<Customer, RecyclerView.ViewHolder> {

    SelectCustomerListener listener;

    public CustomersAdapter(SelectCustomerListener listener) {
        super(Customer.diff);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_2 supplies the text1 and text2 views that bind fills,
        // so no app layout is needed.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Customer customer = getItem(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(customer.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(customer.mno);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer captured at bind time is passed, so each row's listener reports its
                // own item.
                listener.onSelection(customer);
            }
        });
    }
}
