/*
 * Fills one installment row from a SavingPaymentHistoryModel and uses the plan to choose the daily
 * or the monthly rules. Dates, amount, metal and alert text all come from model helpers; the
 * holder only picks which helper applies and sets visibility. The pay button depends on four
 * conditions, and a tap hands the model back through PendingPaymentClickListener.
 */
package com.jalrabex.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jalrabex.store.models.SavingPaymentHistoryModel;
import com.jalrabex.store.models.SavingPlan;

/**
 * Row for one installment; pay shows for an unpaid installment whose turn has come and whose
 * payment window is open, when the screen allows paying at all.
 */
public class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {
    TextView tvPaymentHistoryInstNo, tvPaymentHistoryAmount, tvPaymentHistoryDueDate, tvPaymentHistoryMetalLocked, tvPaymentHistoryStatus, tvPaymentHistoryAlert;
    MaterialButton mbPaymentHistoryPay;

    public PaymentHistoryViewHolder(View itemView) {
        super(itemView);
        tvPaymentHistoryInstNo = itemView.findViewById(R.id.tvPaymentHistoryInstNo);
        tvPaymentHistoryAmount = itemView.findViewById(R.id.tvPaymentHistoryAmount);
        tvPaymentHistoryDueDate = itemView.findViewById(R.id.tvPaymentHistoryDueDate);
        tvPaymentHistoryMetalLocked = itemView.findViewById(R.id.tvPaymentHistoryMetalLocked);
        tvPaymentHistoryStatus = itemView.findViewById(R.id.tvPaymentHistoryStatus);
        tvPaymentHistoryAlert = itemView.findViewById(R.id.tvPaymentHistoryAlert);
        mbPaymentHistoryPay = itemView.findViewById(R.id.mbPaymentHistoryPay);
    }

    /**
     * showPayButton and isTurn come from the caller, since the row alone cannot tell which
     * installment is next.
     */
    public void bind(SavingPaymentHistoryModel model, boolean showGoldRate, boolean showPayButton, String metal, boolean isTurn, Boolean hasKyc, SavingPlan savingPlan, PendingPaymentClickListener listener) {
        boolean daily = savingPlan.isDailyPlan();
        // The status is compared ignoring case, so "Paid" and "PAID" both count as paid.
        boolean paid = model.scp_status.equalsIgnoreCase("paid");
        tvPaymentHistoryInstNo.setText("Installment " + model.scp_inst_no);
        tvPaymentHistoryStatus.setText(MyConfig.capitalizeWord(model.scp_status));
        tvPaymentHistoryAmount.setText(model.getAmount());
        // A monthly installment can be paid from the 1st of its month; a daily one on its day.
        tvPaymentHistoryDueDate.setText(daily ? "Due on " + MyConfig.getDate(model.scp_due_date)
                : "Due " + MyConfig.getDate(model.getModifiedDueDate()) + " - " + model.getPaymentEndDateToShow());
        tvPaymentHistoryMetalLocked.setVisibility(showGoldRate ? View.VISIBLE : View.GONE);
        tvPaymentHistoryMetalLocked.setText(model.getMetalLocked(metal));

        // Example: a monthly installment whose isPaymentOpen is true but which is past its last
        // due date gives open false, so no pay button; a daily installment uses only
        // isPaymentOpenForDaily.
        boolean open = daily ? model.isPaymentOpenForDaily() : model.isPaymentOpen() && !model.hasExceededLastDueDate();
        // A paid installment never shows an alert, whatever its dates.
        String alert = paid ? "" : daily ? model.getAlertMessageForDaily() : model.getAlertMessage();
        tvPaymentHistoryAlert.setText(alert);
        // An empty alert hides the view so it takes no space in the row.
        tvPaymentHistoryAlert.setVisibility(alert.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: showPayButton true, isTurn true and unpaid, but the window is closed, so the
        // button is GONE.
        mbPaymentHistoryPay.setVisibility(showPayButton && isTurn && !paid && open ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even when the button is hidden, so a recycled row
        // always points at its current model.
        mbPaymentHistoryPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayClick(model);
            }
        });
    }
}
