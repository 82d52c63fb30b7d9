/*
 * Fills a vertical list from a list of subcategories given to the constructor. Each row shows the
 * capitalized name, the product count and an icon loaded with Glide. Tapping a row opens either
 * the product list or the tags screen, chosen by the subcategory's tag count. Both screens get the
 * same Bundle of filter extras, in which only subcat_id and title have values.
 */
package com.jalrabex.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrabex.store.models.SubCategoryModel;

import java.util.List;

public class SubCategoryAdapterLinear extends RecyclerView.Adapter<SubCategoryAdapterLinear.MyViewHolder> {
    private Context context;
    private String category;
    private List<SubCategoryModel> subCategoryModelList;

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show only after the
     * adapter is notified.
     */
    public SubCategoryAdapterLinear(Context context,List<SubCategoryModel> subCategoryModelList, String category) {
        this.context = context;
        this.subCategoryModelList = subCategoryModelList;
        this.category = category;
    }

    @NonNull

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sub_category_linear, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        @SuppressLint("RecyclerView") SubCategoryModel subCategoryModel = subCategoryModelList.get(position);
        holder.tvSubCategoryLinearItemName.setText(MyConfig.capitalizeWord(subCategoryModel.getSubcat_name()));
        // For example, a p_count of "12" is shown as "12 Products".
        holder.tvSubCategoryLinearItemQuantity.setText(subCategoryModel.getP_count() + " Products");
        // Glide loads the icon from getSubcat_icon() into the row's image asynchronously.
        Glide.with(context).load(subCategoryModel.getSubcat_icon()).into(holder.ivSubCategoryLinearItemImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductsActivity.class);
                Intent tagIntent = new Intent(context, TagsActivity.class);
                // Fills in every filter key the target screens read; all are empty strings except
                // subcat_id and title.
                Bundle args = new Bundle();
                args.putString("cat_id", "");
                args.putString("subcat_id", subCategoryModel.getSubcat_id());
                args.putString("store_id", "");
                args.putString("slimit", "");
                args.putString("elimit", "");
                args.putString("search_str", "");
                args.putString("title", subCategoryModel.getSubcat_name());
                args.putString("sort", "");
                args.putString("rec_pro", "");
                args.putString("is_new", "");
                args.putString("tag_id", "");
                args.putString("is_men", "");
                args.putString("is_women", "");
                args.putString("is_kids", "");
                args.putString("diamond_wt_from", "");
                args.putString("diamond_wt_to", "");
                args.putString("pro_wt_from", "");
                args.putString("pro_wt_to", "");
                // Both intents get the same extras, and only one of them is started.
                intent.putExtras(args);
                tagIntent.putExtras(args);
                // A tag count of exactly "0" (ignoring case) opens the product list, and any other
                // value opens the tags screen.
                if (subCategoryModel.getTag_count().equalsIgnoreCase("0")) {
                    context.startActivity(intent);
                } else {
                    context.startActivity(tagIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryModelList.size();
    }

    /**
     * Looks up the three row views once, so binding can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubCategoryLinearItemName, tvSubCategoryLinearItemQuantity;
        ImageView ivSubCategoryLinearItemImage;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSubCategoryLinearItemName = itemView.findViewById(R.id.tvSubCategoryLinearItemName);
            tvSubCategoryLinearItemQuantity = itemView.findViewById(R.id.tvSubCategoryLinearItemQuantity);
            ivSubCategoryLinearItemImage = itemView.findViewById(R.id.ivSubCategoryLinearItemImage);
        }
    }
}
