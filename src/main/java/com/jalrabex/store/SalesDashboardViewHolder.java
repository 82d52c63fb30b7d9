/*
 * Shows one dashboard tile: its icon, count and title. Tapping the tile builds a
 * SalesCustomOrderFilter from the tile's status and due flags plus the person's id, then opens
 * SalesCustomOrdersActivity with a title that includes the count.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.models.CustomOrderFilterModel;
import com.jalrabex.store.models.SalesCustomOrderFilter;

import java.util.Objects;

class SalesDashboardViewHolder extends RecyclerView.ViewHolder {

    ImageView ivSalesDashboardItem;
    TextView tvSalesDashboardItemCount, tvSalesDashboardItemName;

    public SalesDashboardViewHolder(@NonNull View itemView) {
        super(itemView);
        ivSalesDashboardItem = itemView.findViewById(R.id.ivSalesDashboardItem);
        tvSalesDashboardItemCount = itemView.findViewById(R.id.tvSalesDashboardItemCount);
        tvSalesDashboardItemName = itemView.findViewById(R.id.tvSalesDashboardItemName);
    }

    public static SalesDashboardViewHolder create(ViewGroup parent, int type) {
        return new SalesDashboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sales_dashboard, parent, false));
    }

    public void bind(CustomOrderFilterModel customOrderFilterModel, boolean isCustomer, String c_id) {
        ivSalesDashboardItem.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), customOrderFilterModel.icon));
        tvSalesDashboardItemCount.setText(customOrderFilterModel.count);
        tvSalesDashboardItemName.setText(customOrderFilterModel.title);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalesCustomOrderFilter filter = new SalesCustomOrderFilter();
                filter.url = "sales-app/get_custom_orders";
                // The statuses due_soon, overdue and urgent are sent through the due, overdue and
                // is_urgent flags set next, so for them the status is empty. For example, an
                // "overdue" tile sends status "" with overdue taken from getIsOverdue(), while any
                // other status is sent unchanged.
                filter.status = !Objects.equals(customOrderFilterModel.status, "due_soon") && !Objects.equals(customOrderFilterModel.status, "overdue") && !Objects.equals(customOrderFilterModel.status, "urgent") ? customOrderFilterModel.status : "";
                filter.due = customOrderFilterModel.getIsDue();
                filter.overdue = customOrderFilterModel.getIsOverdue();
                filter.is_urgent = customOrderFilterModel.getIsUrgent();
                // The id goes into exactly one of c_id and sales_id, and the other is left empty.
                // With an empty id, as SalesHomeActivity passes, both are empty.
                filter.c_id = isCustomer ? c_id : "";
                filter.type = "";
                filter.sales_id = !isCustomer ? c_id : "";

                // The title joins the tile's title and count; for example, a title of Pending with
                // a count of 12 gives "Pending (12)".
                SalesCustomOrdersActivity.open(itemView.getContext(), filter, customOrderFilterModel.title + " (" + customOrderFilterModel.count + ")");
            }
        });
    }
}
