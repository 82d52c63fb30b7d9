/*
 * ListAdapter for saving-plan payment rows, diffed with SavingPaymentHistoryModel.diff.
 * Screen-wide flags, the metal, the KYC flag, the plan and the pay-click listener are fixed at
 * construction. Each bind forwards them, together with a per-row payability flag, to
 * PaymentHistoryViewHolder.bind.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.jalrabex.store.models.SavingPaymentHistoryModel;
import com.jalrabex.store.models.SavingPlan;

public class SavingPlanPaymentHistoryAdapter extends ListAdapter<SavingPaymentHistoryModel, PaymentHistoryViewHolder> {

    /**
     * showPayButton is the screen-wide permission from the activity and is separate from the
     * per-row flag computed in onBindViewHolder.
     */
    private final boolean showGoldRate, showPayButton;
    private final String metal;
    private final PendingPaymentClickListener pendingPaymentClickListener;
    private final Boolean hasKyc;

    public SavingPlanPaymentHistoryAdapter(boolean showGoldRate, boolean showPayButton, String metal, Boolean hasKyc, SavingPlan saving_plan, PendingPaymentClickListener pendingPaymentClickListener) {
        super(SavingPaymentHistoryModel.diff);
        this.showGoldRate = showGoldRate;
        this.showPayButton = showPayButton;
        this.metal = metal;
        this.hasKyc = hasKyc;
        this.pendingPaymentClickListener = pendingPaymentClickListener;
        this.saving_plan = saving_plan;
    }

    /**
     * The plan is public and mutable, although the constructor sets it.
     */
    public SavingPlan saving_plan;

    @NonNull
    @Override
    public PaymentHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_saving_plan_payment_history_item, parent, false);
        return new PaymentHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHistoryViewHolder holder, int position) {
        // an item is payable only when the previous one has been paid
        boolean showPayButton = position == 0 || getItem(position - 1).scp_status.equalsIgnoreCase("paid");
        // The local showPayButton shadows the field, so this.showPayButton passes the screen-wide
        // value and the local passes the per-row one. For rows [paid, pending, pending], position
        // 0 gives true, position 1 gives true and position 2 gives false.
        holder.bind(getItem(position), showGoldRate, this.showPayButton, metal, showPayButton, hasKyc, saving_plan, pendingPaymentClickListener);
    }
}
