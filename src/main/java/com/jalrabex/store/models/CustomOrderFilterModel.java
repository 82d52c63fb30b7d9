/*
 * Describes one filter tile and tells a list when tiles match: status is the tile's identity,
 * count and title are its content, and flag turns the status into the "1" or empty value that the
 * due, overdue and urgent getters return.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One dashboard tile: a status code, or "due_soon", "overdue" or "urgent", with its order count.
 */
public class CustomOrderFilterModel {
    public int icon;
    public String count;
    public String title;
    public String status;

    public CustomOrderFilterModel(int icon, String count, String title, String status) {
        this.icon = icon;
        this.count = count;
        this.title = title;
        this.status = status;
    }

    public static DiffUtil.ItemCallback<CustomOrderFilterModel> diff = new DiffUtil.ItemCallback<CustomOrderFilterModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CustomOrderFilterModel oldItem, @NonNull CustomOrderFilterModel newItem) {
            return Objects.equals(oldItem.status, newItem.status);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CustomOrderFilterModel oldItem, @NonNull CustomOrderFilterModel newItem) {
            // The icon is not compared, so an icon change alone does not rebind a tile.
            return Objects.equals(oldItem.count, newItem.count) && Objects.equals(oldItem.title, newItem.title);
        }
    };

    public String getIsDue() {
        return flag("due_soon");
    }

    public String getIsOverdue() {
        return flag("overdue");
    }

    public String getIsUrgent() {
        return flag("urgent");
    }

    private String flag(String name) {
        // Status "overdue" gives "1" from getIsOverdue and "" from the other two; a null status
        // gives "" for all three.
        return name.equals(status) ? "1" : "";
    }
}
