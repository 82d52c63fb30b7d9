/*
 * Inflates the OTP sheet, shows which number the code went to, and forwards button taps to the two
 * listeners the caller passes in. It makes no network calls itself.
 */
package com.jalrabex.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sheet asking for the OTP sent to mno: submit hands the typed OTP to the submit listener, resend
 * closes the sheet and calls the resend listener.
 */
public class OTPFragment extends BottomSheetDialogFragment {
    String mno;
    OtpSubmitClickListener otpSubmitClickListener;
    OTPResendClickListener otpResendClickListener;
    EditText etOtp;

    /**
     * Callers must supply both listeners, because they are called without null checks.
     */
    public OTPFragment(String mno, OtpSubmitClickListener otpSubmitClickListener, OTPResendClickListener otpResendClickListener) {
        this.mno = mno;
        this.otpSubmitClickListener = otpSubmitClickListener;
        this.otpResendClickListener = otpResendClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        ((TextView) view.findViewById(R.id.tvOtpMobile)).setText(String.format("Enter the OTP sent to %s", mno));
        etOtp = view.findViewById(R.id.etOtp);
        view.findViewById(R.id.mbOtpSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit leaves the sheet open and closing it is up to the caller, so a rejected
                // OTP can be typed again.
                otpSubmitClickListener.onClick(etOtp.getText().toString().trim());
            }
        });
        view.findViewById(R.id.mbOtpResend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the callback, so the caller can show a new sheet
                // without this one still on screen.
                dismiss();
                otpResendClickListener.onClick();
            }
        });
        return view;
    }
}
