package com.jalrabex.store.models;

import java.util.List;

/**
 * One enrolled scheme: its plan, totals, status and installments.
 */
public class SavingPlanPaymentData {
    public SavingPlan saving_plan;
    public Total total_metal;
    public Total total_paid;
    public List<SavingPaymentHistoryModel> payments;
    public String sc_status;

    /**
     * Wraps one total, kept as text.
     */
    public static class Total {
        public String total;
    }
}
