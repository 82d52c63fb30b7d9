package com.jalrabex.store;

import com.jalrabex.store.models.SavingPaymentHistoryModel;

/**
 * Pay tapped on an installment.
 */
public interface PendingPaymentClickListener {
    /**
     * Called with the installment whose Pay was tapped.
     */
    void onPayClick(SavingPaymentHistoryModel model);
}
