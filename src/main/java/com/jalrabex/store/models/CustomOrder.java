/*
 * Models one custom order as public string fields with display helpers over them. getStatus and
 * getStatusColor map the same five status codes to a label and a color resource, falling back to
 * the raw code and black. The due-date helpers choose the karigar or the customer date from one
 * flag and leave parsing and formatting to MyConfig. The static diff callback matches list rows by
 * id and compares their whole serialized state.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.jalrabex.store.MyConfig;
import com.jalrabex.store.R;

import java.util.Calendar;
import java.util.Objects;

/**
 * A custom jewellery order. status: "1" pending, "2" in progress, "3" ready, "4" delivered,
 * "5" cancelled; dates are "yyyy-MM-dd".
 */
public class CustomOrder {
    public String id = "";
    public String order_no;
    public String ordered_at;
    public String pro_name = "";
    public String weight = "";
    public String count = "";
    public String count_type = "";
    public String status = "1";
    public String due_date = "";
    public String karigar_due_date = "";
    public String is_urgent = "0";
    public String c_id = "";
    public String c_name = "";
    public String c_mno = "";
    public String sales_id = "";
    public String sales_name = "";
    public String purity = "";
    public String size = "";
    public String width = "";
    public String seal = "";
    public String stone_wt = "";
    public String sample_wt = "";
    public String metal_rate = "";
    public String adv_amount = "";
    public String remarks = "";
    public Image image;

    public static DiffUtil.ItemCallback<CustomOrder> diff = new DiffUtil.ItemCallback<CustomOrder>() {
        @Override
        public boolean areItemsTheSame(@NonNull CustomOrder oldItem, @NonNull CustomOrder newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CustomOrder oldItem, @NonNull CustomOrder newItem) {
            // Serializes both orders with Gson and compares the text, so a change in any
            // serialized field, the nested image included, counts as new content.
            return new Gson().toJson(oldItem).equals(new Gson().toJson(newItem));
        }
    };

    public static class Image {
        public String path;

        public String getImageString() {
            // The relative path is appended to MyConfig.CLOUDINARY_DEFAULT with no separator
            // added.
            return MyConfig.CLOUDINARY_DEFAULT + path;
        }
    }

    public String getOrderId() {
        return "#" + order_no;
    }

    public String getWeight() {
        return weight + " gm";
    }

    public String getStatus() {
        switch (status) {
            case "1":
                return "Pending";
            case "2":
                return "In Progress";
            case "3":
                return "Ready";
            case "4":
                return "Delivered";
            case "5":
                return "Cancelled";
            default:
                // An unknown code is shown as it stands, e.g. "7" reads "7".
                return status;
        }
    }

    public int getStatusColor() {
        switch (status) {
            case "1":
                return R.color.status_pending;
            case "2":
                return R.color.status_in_progress;
            case "3":
                return R.color.status_ready;
            case "4":
                return R.color.status_delivered;
            case "5":
                return R.color.status_cancelled;
            default:
                return R.color.black;
        }
    }

    /**
     * A karigar works to the karigar due date, everyone else to the customer's.
     */
    public String getDueDate(boolean isKarigar) {
        return MyConfig.getDate(isKarigar ? karigar_due_date : due_date);
    }

    /**
     * True from three days before the due date up to the due day itself.
     */
    public boolean isDueInThreeDays(boolean isKarigar) {
        long due = MyConfig.convertDateToLong(isKarigar ? karigar_due_date : due_date);
        // Now is formatted to a date string and parsed back, so today goes through the same
        // conversion as the stored due date instead of being the current instant.
        long today = MyConfig.convertDateToLong(MyConfig.convertLongToDate(Calendar.getInstance().getTimeInMillis()));
        // Worked: three days is 3 × 86,400,000 = 259,200,000 ms; a due date three days ahead gives
        // exactly that difference and passes, four days ahead fails, a past date fails due >=
        // today, and a due of 0 never passes.
        return due != 0 && due >= today && due - today <= 3 * 86400000L;
    }
}
