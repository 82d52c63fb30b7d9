package com.jalrabex.store;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.jalrabex.store.models.CategoryModel;

public class CategoryAdapter extends ListAdapter<CategoryModel, RecyclerView.ViewHolder> {
    public CategoryAdapter(int layoutRes) {
        super(CategoryModel.diff);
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
