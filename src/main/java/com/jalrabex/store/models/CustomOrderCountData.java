package com.jalrabex.store.models;

import com.jalrabex.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom order counts per status and per due flag, and the obtained customers count.
 */
public class CustomOrderCountData {
    /**
     * Counts are text and start at "0", so a tile shows zero unless a count is set.
     */
    public String pending = "0", in_progress = "0", ready = "0", delivered = "0", cancelled = "0";
    public String due_soon = "0", overdue = "0", urgent = "0";
    /**
     * obt_count gets no tile in getFilterItems.
     */
    public String obt_count = "0";

    /**
     * One tile per status, then due soon, overdue and urgent. Every caller passes false; the flag
     * changes nothing.
     */
    public List<CustomOrderFilterModel> getFilterItems(boolean withAll) {
        // The order of the tiles is fixed. The status values "1" to "5" match CustomOrder's codes.
        // The last three match the flags that CustomOrderFilterModel reads.
        List<CustomOrderFilterModel> list = new ArrayList<>();
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_pending, pending, "Pending", "1"));
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_in_progress, in_progress, "In Progress", "2"));
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_ready, ready, "Ready", "3"));
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_delivered, delivered, "Delivered", "4"));
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_cancelled, cancelled, "Cancelled", "5"));
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_due_soon, due_soon, "Due Soon", "due_soon"));
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_overdue, overdue, "Overdue", "overdue"));
        list.add(new CustomOrderFilterModel(R.drawable.ic_order_urgent, urgent, "Urgent", "urgent"));
        return list;
    }
}
