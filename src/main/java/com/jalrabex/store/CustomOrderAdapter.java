package com.jalrabex.store;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The custom order list's adapter type that SalesCustomOrdersActivity checks for; the list itself
 * uses SalesCustomOrderAdapter.
 */
public abstract class CustomOrderAdapter extends RecyclerView.Adapter<SalesCustomOrderViewHolder> {
}
