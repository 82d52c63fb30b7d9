/*
 * Callback fired when the user asks for the OTP to be sent again.
 */
package com.jalrabex.store;

public interface OTPResendClickListener {
    void onClick();
}
