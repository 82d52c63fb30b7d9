package com.jalrabex.store;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;


public class SearchListAdapter extends ListAdapter<String, RecyclerView.ViewHolder> {
    public SearchListAdapter(android.content.Context context) {
        super((androidx.recyclerview.widget.DiffUtil.ItemCallback<String>) null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
