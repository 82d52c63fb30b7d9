package com.jalrabex.store.models;

/**
 * The saving-plan switches of the store and the customer's KYC state; "1" means on.
 */
public class SavingSwitchModel {
    public String spc_has_online_payment;
    public String spc_has_online_signup;
    public String has_kyc;
    public String cc_show_upi;
    /**
     * The UPI id is a value, not a switch.
     */
    public String cc_upi_id;
}
