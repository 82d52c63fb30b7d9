/*
 * Describes a savings plan as raw strings and turns its amounts and titles into display text. The
 * sp_rate_cut code picks the unit: "2" and "3" mark a metal-weight plan, for which toDisplayAmount
 * shows grams, and any other value shows rupees. An sp_type of "2" marks a daily plan and changes
 * the time words in the titles. The static diff callback matches plans by sp_id and compares their
 * Gson serialisations for content changes.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;

import java.util.Objects;

public class SavingPlan {

    public String sp_id;
    public String sp_name;
    public String sp_corp_id;
    public String sp_group_code;
    public String sp_metal;
    public String sp_purity;
    public String sp_amount;
    public String sp_months;
    public String sp_sub_total;
    public String sp_insentive;
    public String sp_total;
    public String sp_status;
    public String sp_short_desc;
    public String sp_created;
    public String sp_free_months;
    public String sp_rate_cut;
    public String sp_type;

    public static DiffUtil.ItemCallback<SavingPlan> diff = new DiffUtil.ItemCallback<SavingPlan>() {
        @Override
        public boolean areItemsTheSame(@NonNull SavingPlan oldItem, @NonNull SavingPlan newItem) {
            return oldItem.sp_id.equals(newItem.sp_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SavingPlan oldItem, @NonNull SavingPlan newItem) {
            return new Gson().toJson(oldItem).equals(new Gson().toJson(newItem));
        }
    };

    public boolean isRateCut() {
        return Objects.equals(sp_rate_cut, "2") || Objects.equals(sp_rate_cut, "3");
    }

    public boolean isDailyPlan() {
        return Objects.equals(sp_type, "2");
    }

    /**
     * Code "1" enables the metal-deposit display without making the plan rate-cut, so its amounts
     * stay in rupees.
     */
    public boolean showMetalDeposit() {
        return Objects.equals(sp_rate_cut, "1") ||
                Objects.equals(sp_rate_cut, "2") ||
                Objects.equals(sp_rate_cut, "3");
    }

    public String getAmount() {
        return toDisplayAmount(sp_amount);
    }

    public String getAmountTitle() {
        final String timeUnit = isDailyPlan() ? "daily" : "month";
        // A daily rate-cut plan gives "Weight in grams/daily"; a monthly rupee plan gives "Plan
        // amount/month".
        return (isRateCut() ? "Weight in grams" : "Plan amount") + "/" + timeUnit;
    }

    public String getPayableAmount() {
        return toDisplayAmount(sp_sub_total);
    }

    public String getPayableAmountTitle() {
        String timeUnit;
        if (isDailyPlan()) {
            timeUnit = "days";
        } else {
            timeUnit = "months";
        }
        // sp_months is the count for either unit, so a daily plan with sp_months "30" reads "… for
        // 30 days".
        if (isRateCut()) {
            return String.format("Total locked metal for %s %s", sp_months, timeUnit);
        }
        return String.format("Total payable amount for %s %s", sp_months, timeUnit);
    }

    public String getIncentiveAmount() {
        return toDisplayAmount(sp_insentive);
    }

    public String getTotalAmount() {
        return toDisplayAmount(sp_total);
    }

    public String toDisplayAmount(String value) {
        // A missing sp_rate_cut falls to the rupee default.
        switch (sp_rate_cut == null ? "" : sp_rate_cut) {
            case "2":
                return value + " gm";
            case "3":
                // An unparseable value, null included, leaves v at 0 and shows "0.0 gm".
                double v = 0;
                try {
                    v = Double.parseDouble(value);
                } catch (Exception ignored) {
                }
                // Dividing and then multiplying by 1000 leaves v unchanged up to floating-point
                // error, so the result is v rounded to a whole number and shown in thousandths:
                // "2500" gives "2.5 gm" and "1234.6" gives "1.235 gm".
                double gm = v / 1000;
                gm = gm * 1000;
                return Math.round(gm) / 1000.0 + " gm";
            default:
                return "₹ " + value + " /-";
        }
    }

}
