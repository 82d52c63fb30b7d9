package com.jalrabex.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.models.SavingPaymentHistoryModel;
import com.jalrabex.store.models.SavingPlan;

public class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {
    public PaymentHistoryViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(SavingPaymentHistoryModel model, boolean showGoldRate, boolean showPayButton, String metal, boolean isTurn, Boolean hasKyc, SavingPlan savingPlan, PendingPaymentClickListener listener) {
    }
}
