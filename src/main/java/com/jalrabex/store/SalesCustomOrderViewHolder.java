/*
 * Binds one CustomOrder to a row of layout_sales_custom_order. It fills the text fields, loads the
 * image with Glide, tints the status label, and shows the due date in red when the order is due
 * within three days. Whether the user is a karigar is worked out once for each holder, from the
 * session's c_type being "2". That flag then picks the due date that both the text and its colour
 * use. Tapping a row opens SalesCustomOrderActivity with the order's id.
 */
package com.jalrabex.store;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.jalrabex.store.models.CustomOrder;

public class SalesCustomOrderViewHolder extends RecyclerView.ViewHolder {

    TextView tvCustomOrderNo, tvCustomOrderDate, tvCustomOrderName, tvCustomOrderWeight, tvCustomOrderQuantity,
            tvCustomOrderStatus, tvCustomOrderKarigarDueDate;
    ShapeableImageView sivCustomOrder;
    boolean isKarigar = false;

    public SalesCustomOrderViewHolder(View itemView) {
        super(itemView);
        tvCustomOrderNo = itemView.findViewById(R.id.tvCustomOrderNo);
        tvCustomOrderDate = itemView.findViewById(R.id.tvCustomOrderDate);
        tvCustomOrderName = itemView.findViewById(R.id.tvCustomOrderName);
        tvCustomOrderWeight = itemView.findViewById(R.id.tvCustomOrderWeight);
        tvCustomOrderQuantity = itemView.findViewById(R.id.tvCustomOrderQuantity);
        sivCustomOrder = itemView.findViewById(R.id.sivCustomOrder);
        tvCustomOrderStatus = itemView.findViewById(R.id.tvCustomOrderStatus);
        tvCustomOrderKarigarDueDate = itemView.findViewById(R.id.tvCustomOrderKarigarDueDate);
        // A missing session model gives false, because the && check stops before c_type is read.
        isKarigar = new SessionManager(itemView.getContext()).getSessionModel() != null && new SessionManager(itemView.getContext()).getSessionModel().c_type.equals("2");

    }

    /**
     * The view type is not used; every row inflates the same layout.
     */
    public static SalesCustomOrderViewHolder create(ViewGroup parent, int type) {
        return new SalesCustomOrderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sales_custom_order, parent, false));
    }

    public void bind(CustomOrder order) {
        tvCustomOrderNo.setText(order.getOrderId());
        tvCustomOrderDate.setText(MyConfig.getDate(order.ordered_at));
        tvCustomOrderName.setText(order.pro_name);
        tvCustomOrderWeight.setText(order.getWeight());
        tvCustomOrderQuantity.setText(String.format("Qty: %s %s", order.count, order.count_type));
        // When the order has no image, the default image address with "1" appended is loaded
        // instead.
        Glide.with(itemView.getContext()).load(order.image != null ? order.image.getImageString() : MyConfig.CLOUDINARY_DEFAULT + "1").into(sivCustomOrder);
        // SRC_ATOP paints the status colour over the label's background drawable and keeps that
        // drawable's shape.
        tvCustomOrderStatus.getBackground().setColorFilter(ContextCompat.getColor(itemView.getContext(), order.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
        tvCustomOrderStatus.setText(order.getStatus());
        // The same isKarigar flag goes to getDueDate and isDueInThreeDays, so the text and its red
        // or black colour refer to the same date.
        tvCustomOrderKarigarDueDate.setText(String.format("Due Date: %s", order.getDueDate(isKarigar)));
        tvCustomOrderKarigarDueDate.setTextColor(ContextCompat.getColor(itemView.getContext(), order.isDueInThreeDays(isKarigar) ? R.color.light_red_color : R.color.black));
        // The listener is set again on every bind, so a recycled row opens the order it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalesCustomOrderActivity.open(itemView.getContext(), order.id);
            }
        });
    }
}
