/*
 * Category id and name, with a diff callback that matches rows by cat_id and treats a row as
 * changed only when cat_name differs.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class CategoryModel {
    public String cat_id;
    public String cat_name;

    public static DiffUtil.ItemCallback<CategoryModel> diff = new DiffUtil.ItemCallback<CategoryModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CategoryModel oldItem, @NonNull CategoryModel newItem) {
            return Objects.equals(oldItem.cat_id, newItem.cat_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CategoryModel oldItem, @NonNull CategoryModel newItem) {
            return Objects.equals(oldItem.cat_name, newItem.cat_name);
        }
    };
}
