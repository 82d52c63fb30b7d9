/*
 * A chit option with a type code that picks a drawable and colours. The diff callback matches rows
 * by type and compares name and subtitle to find changes.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.jalrabex.store.R;

import java.util.Objects;

/**
 * One of the home's chit options; its type code ("1" to "7") picks the screen, the art and the
 * colours.
 */
public class ChitOption {
    public String name, type, subtitle;

    public ChitOption(String type, String name, String subtitle) {
        this.type = type;
        this.name = name;
        this.subtitle = subtitle;
    }

    public static DiffUtil.ItemCallback<ChitOption> diff = new DiffUtil.ItemCallback<ChitOption>() {
        @Override
        public boolean areItemsTheSame(@NonNull ChitOption oldItem, @NonNull ChitOption newItem) {
            return Objects.equals(oldItem.type, newItem.type);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChitOption oldItem, @NonNull ChitOption newItem) {
            // type is the row's identity, so the content check leaves it out.
            return Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.subtitle, newItem.subtitle);
        }
    };

    public int getImage() {
        // Types 1 and 4 share the gold brick and types 2 and 6 the rupee icon; every other code,
        // including 3, 5 and 7, falls back to the logo.
        switch (type) {
            case "1":
            case "4":
                return R.drawable.gold_brick;
            case "2":
            case "6":
                return R.drawable.rupee_gold_icon;
            default:
                return R.drawable.ic_top_logo;
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getColor() {
        // Only type 4 is silver; every other type gets the gold fill, and its stroke below uses
        // the primary colour.
        return type.equals("4") ? R.color.chit_silver : R.color.chit_gold;
    }

    public int getStrokeColor() {
        return type.equals("4") ? R.color.chit_silver_stroke : R.color.colorPrimary;
    }
}
