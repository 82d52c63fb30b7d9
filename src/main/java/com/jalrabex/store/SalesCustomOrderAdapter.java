/*
 * Binds paged CustomOrder items to rows. The caller supplies the diff callback, and the view
 * holder builds and fills each row.
 */
package com.jalrabex.store;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.jalrabex.store.models.CustomOrder;

/**
 * Paged custom order rows.
 */
public class SalesCustomOrderAdapter extends PagingDataAdapter<CustomOrder, SalesCustomOrderViewHolder> {

    public SalesCustomOrderAdapter(@NonNull DiffUtil.ItemCallback<CustomOrder> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public SalesCustomOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SalesCustomOrderViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesCustomOrderViewHolder holder, int position) {
        CustomOrder order = getItem(position);
        // With placeholders, getItem can return null for an item not yet loaded, and such rows are
        // left unbound.
        if (order != null) {
            holder.bind(order);
        }
    }
}
