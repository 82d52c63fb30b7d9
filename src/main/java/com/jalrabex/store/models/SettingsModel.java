package com.jalrabex.store.models;

/**
 * The store's settings; every value is "" until the server sends it.
 */
public class SettingsModel {
    public String corp_cmp_business_type = "";
    /**
     * Starts as an empty Switches, so reading a switch does not need a null check.
     */
    public Switches switches = new Switches();

    public static class Switches {
        public String cwd_online_pay = "";
        public String cwd_kyc = "";
        public String cwd_signup_approval = "";
    }
}
