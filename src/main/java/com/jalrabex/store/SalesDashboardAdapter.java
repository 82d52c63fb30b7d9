/*
 * Supplies the dashboard tiles to a RecyclerView, using CustomOrderFilterModel's diff callback to
 * compare lists. It keeps the customer-or-salesperson flag and id given to its constructor and
 * passes them to every bind, so any tapped tile can build an order filter for that person.
 */
package com.jalrabex.store;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.jalrabex.store.models.CustomOrderFilterModel;

public class SalesDashboardAdapter extends ListAdapter<CustomOrderFilterModel, SalesDashboardViewHolder> {

    boolean isCustomer;
    String c_id;

    public SalesDashboardAdapter(boolean isCustomer, String c_id) {
        super(CustomOrderFilterModel.diff);
        this.isCustomer = isCustomer;
        this.c_id = c_id;
    }

    @NonNull
    @Override
    public SalesDashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SalesDashboardViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesDashboardViewHolder holder, int position) {
        // The same flag and id go to every position; only the tile model changes.
        holder.bind(getItem(position), isCustomer, c_id);
    }
}
