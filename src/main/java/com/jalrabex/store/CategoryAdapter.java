/*
 * A list adapter for categories whose row layout is chosen by the caller, so one adapter can back
 * lists of different shapes as long as each layout has a tvCategoryName text view. Rows are diffed
 * with CategoryModel.diff, and a tap opens SubCategoryActivity for that category using the tapped
 * view's context.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.models.CategoryModel;

/**
 * Category chips in the given row layout (its tvCategoryName); a tap opens the category's
 * subcategories.
 */
public class CategoryAdapter extends ListAdapter<CategoryModel, RecyclerView.ViewHolder> {
    int layoutRes;

    public CategoryAdapter(int layoutRes) {
        super(CategoryModel.diff);
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // layoutRes is inflated as given; a layout without tvCategoryName would make the bind fail
        // at setText.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryModel model = getItem(position);
        TextView tvCategoryName = holder.itemView.findViewById(R.id.tvCategoryName);
        tvCategoryName.setText(model.cat_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubCategoryActivity.open(v.getContext(), model);
            }
        });
    }
}
