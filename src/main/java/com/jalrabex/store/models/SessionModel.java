package com.jalrabex.store.models;

/**
 * The logged-in user. c_type: "2" karigar, "3" or "4" sales, anything else a customer.
 */
public class SessionModel {
    public String c_id;
    public String c_name;
    public String c_mno;
    public String c_type;
    /**
     * The token belongs to this login.
     */
    public String token;
}
