/*
 * Callback receiving the trimmed OTP the user typed and submitted.
 */
package com.jalrabex.store;

public interface OtpSubmitClickListener {
    void onClick(String otp);
}
