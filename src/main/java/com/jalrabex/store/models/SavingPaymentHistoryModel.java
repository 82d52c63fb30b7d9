/*
 * Holds one installment row of a savings plan as raw strings and derives display text and
 * payment-window checks from it. The monthly checks pass the due date through getModifiedDueDate,
 * convert it to milliseconds with MyConfig and compare it with the current clock, while the daily
 * checks use scp_due_date unchanged. The static diff callback matches rows by scp_id and treats
 * any field change as new content.
 */
package com.jalrabex.store.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.jalrabex.store.MyConfig;

import java.util.Calendar;
import java.util.Objects;

public class SavingPaymentHistoryModel {

    public String scp_created;
    public String scp_due_date;
    public String scp_gold_gram;
    public String scp_gold_rate;
    public String scp_gross;
    public String scp_paid_at;
    public String scp_total;

    public String scp_id;
    public String scp_order_id;
    public String scp_payment_mode;
    public String scp_received_at;
    public String scp_status;
    public String scp_receipt;
    public String scp_received_by;
    public String scp_inst_no;
    public String scp_transaction_id;
    public String scp_sc_id;
    public String scp_discount;

    /**
     * Two null scp_id values also count as the same item; contents are compared through the Gson
     * serialisation of every instance field.
     */
    public static DiffUtil.ItemCallback<SavingPaymentHistoryModel> diff = new DiffUtil.ItemCallback<SavingPaymentHistoryModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull SavingPaymentHistoryModel oldItem, @NonNull SavingPaymentHistoryModel newItem) {
            return Objects.equals(oldItem.scp_id, newItem.scp_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SavingPaymentHistoryModel oldItem, @NonNull SavingPaymentHistoryModel newItem) {
            return new Gson().toJson(newItem).equals(new Gson().toJson(oldItem));
        }
    };

    /**
     * Only the exact string "0" switches to grams, so "0.00" or a null total still show as a rupee
     * amount.
     */
    public String getAmount() {
        if (Objects.equals(scp_total, "0")) {
            return String.format("%s gm", scp_gold_gram);
        }
        return String.format("₹ %s /-", scp_total);
    }

    public String getMetalLocked(String rate) {
        return String.format("(%s locked for you - %s gm)", rate, scp_gold_gram);
    }

    /**
     * Replaces the last two characters with "01", so a value ending in 15 becomes one ending in
     * 01; null or empty comes back unchanged.
     */
    public String getModifiedDueDate() {
        if (scp_due_date == null || scp_due_date.isEmpty())
            return scp_due_date;
        return scp_due_date.substring(0, scp_due_date.length() - 2) + "01";
    }

    public String getPaymentEndDateToShow() {
        // due date plus 30 days
        return MyConfig.getDate(MyConfig.convertLongToDate(MyConfig.convertDateToLong(getModifiedDueDate()) + 2592000000L));
    }

    /**
     * At the exact start instant both this and hasNotCrossedStartDueDate return false.
     */
    public boolean isPaymentOpen() {
        final Long startDay = MyConfig.convertDateToLong(getModifiedDueDate());
        final Long presentTime = Calendar.getInstance().getTimeInMillis();
        Long timeLeft = presentTime - startDay;
        return timeLeft > 0L;
    }

    public boolean isPaymentOpenForDaily() {
        return Calendar.getInstance().getTimeInMillis() - MyConfig.convertDateToLong(scp_due_date) > 0L;
    }

    public boolean hasNotCrossedStartDueDate() {
        final Long startDay = MyConfig.convertDateToLong(getModifiedDueDate());
        final Long presentTime = Calendar.getInstance().getTimeInMillis();
        return presentTime < startDay;
    }

    /**
     * The 60 days are counted from the month-start value, not from scp_due_date itself.
     */
    public boolean hasExceededLastDueDate() {
        final Long startDay = MyConfig.convertDateToLong(getModifiedDueDate());
        final Long presentTime = Calendar.getInstance().getTimeInMillis();
        Long timeLeft = presentTime - startDay;
        // more than 60 days past the due date
        return timeLeft > 5184000000L;
    }

    /**
     * An empty string means no alert, so once the month start has passed nothing is shown even
     * when hasExceededLastDueDate is true.
     */
    public String getAlertMessage() {
        if (hasNotCrossedStartDueDate())
            return "Payments will be enabled on the 1st of every month";
        return "";
    }

    public String getAlertMessageForDaily() {
        if (!isPaymentOpenForDaily())
            return "You can only pay for today's due installment";
        return "";
    }

}
