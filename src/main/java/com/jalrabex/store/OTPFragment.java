package com.jalrabex.store;

import androidx.fragment.app.DialogFragment;

public class OTPFragment extends DialogFragment {
    public OTPFragment(String mno, OtpSubmitClickListener submit, OTPResendClickListener resend) {}
}
