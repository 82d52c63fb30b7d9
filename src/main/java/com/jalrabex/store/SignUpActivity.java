/*
 * Registers a user in two server steps. First the form is checked and the details are posted to
 * get an OTP, which shows an OTPFragment. Then the entered OTP is posted with the mobile number to
 * verify it. After verification, the user either goes to a success screen when signup approval is
 * switched on, or a login session is created and the user is routed by c_type to one of three home
 * screens, with the task cleared. checkForm stores the trimmed inputs in fields, so sendData
 * (including resends) and verifyOTP reuse the values that were checked.
 */
package com.jalrabex.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.jalrabex.store.models.SessionModel;

import java.util.HashMap;
import java.util.Map;

public class SignUpActivity extends BaseActivity {
    CoordinatorLayout colSignUpMain;
    ImageView ivSignUpBack;
    EditText etSignUpFullName, etSignUpMobile, etSignUpEmail, etSignUpCmpName;
    MaterialCardView mcvSignUpButton;
    LinearLayout mcvSignUpCompany;
    MaterialButton mbSignUpSignIn;
    Context context;
    SessionManager sessionManager;
    /**
     * Endpoint that creates the signup OTP, and endpoint that verifies it.
     */
    String url = MyConfig.URL + "customer-login/generate_signup_otp", urlVerify = MyConfig.URL + "customer-login/verify_signup_otp";
    /**
     * Filled by checkForm; the network methods read these fields rather than the text boxes.
     */
    String mno = "", name = "", email = "", cmp_name = "", otp = "";
    CountDownTimer cTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme letter picks the layout, and any unknown value falls back to the default
        // sign-up layout.
        switch (getResources().getString(R.string.jalrabex_app_theme)) {
            case "a" -> setContentView(R.layout.activity_sign_up_a);
            case "b" -> setContentView(R.layout.activity_sign_up_b);
            case "c" -> setContentView(R.layout.activity_sign_up_c);
            default -> setContentView(R.layout.activity_sign_up);
        }
        context = this;
        sessionManager = new SessionManager(context);
        fromXml();
        listener();
    }

    private void fromXml() {
        ivSignUpBack = findViewById(R.id.ivSignUpBack);
        etSignUpCmpName = findViewById(R.id.etSignUpCmpName);
        etSignUpFullName = findViewById(R.id.etSignUpFullName);
        etSignUpMobile = findViewById(R.id.etSignUpMobile);
        etSignUpEmail = findViewById(R.id.etSignUpEmail);
        mcvSignUpButton = findViewById(R.id.mcvSignUpButton);
        mbSignUpSignIn = findViewById(R.id.mbSignUpSignIn);
        colSignUpMain = findViewById(R.id.colSignUpMain);
        mcvSignUpCompany = findViewById(R.id.mcvSignUpCompany);
    }

    private void listener() {
        ivSignUpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mcvSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    sendData();
                }
            }
        });
        // The sign-in button just goes back, the same as the back arrow.
        mbSignUpSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Business type "1" hides the company field. cmp_name is still read and sent, and it is
        // empty if the field was never filled.
        if (sessionManager.getSettings().corp_cmp_business_type.equalsIgnoreCase("1")) {
            mcvSignUpCompany.setVisibility(View.GONE);
        } else {
            mcvSignUpCompany.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trims all four inputs into fields, then checks them in order and stops at the first failure
     * with a snackbar. Name and mobile are required, email is checked only when it is non-empty,
     * and company name is never checked.
     */
    private boolean checkForm() {
        name = etSignUpFullName.getText().toString().trim();
        mno = etSignUpMobile.getText().toString().trim();
        email = etSignUpEmail.getText().toString().trim();
        cmp_name = etSignUpCmpName.getText().toString().trim();

        if (name.isEmpty()) {
            showSnackBar("must provide name");
            return false;
        }
        if (mno.isEmpty()) {
            showSnackBar("must provide mobile number");
            return false;
        }
        // The number must be exactly 10 characters and also pass MyConfig.myMobileValid; for
        // example "98765" fails the length test first.
        if (mno.length() != 10 || !MyConfig.myMobileValid(mno)) {
            showSnackBar("invalid mobile number");
            return false;
        }
        if (!email.isEmpty()) {
            if (!MyConfig.myEmailValid(email)) {
                showSnackBar("invalid email address");
                return false;
            }
        }
        return true;
    }

    void showSnackBar(String msg) {
        Snackbar.make(colSignUpMain, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows a blocking, non-cancelable progress dialog and posts the stored form fields. On
     * success it shows the OTP sheet. Resend calls this method again with the same fields, which
     * sends a new request and shows a fresh OTP sheet.
     */
    public void sendData() {
        ProgressDialog progressDialog = ProgressDialog.show(context, null, "Processing...", false, false);
        Map<String, String> params = new HashMap<>();
        params.put("mno", mno);
        params.put("email", email);
        params.put("name", name);
        params.put("cmp_name", cmp_name);
        new GsonRequest<>(context, Request.Method.POST, url, params, Object.class, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                progressDialog.dismiss();

                OTPFragment otpFragment = new OTPFragment(mno, new OtpSubmitClickListener() {
                    @Override
                    public void onClick(String otp) {
                        verifyOTP(otp);
                    }
                }, new OTPResendClickListener() {
                    @Override
                    public void onClick() {
                        sendData();
                    }
                });
                // Non-cancelable, so the user must submit an OTP or resend to leave the sheet.
                otpFragment.setCancelable(false);
                otpFragment.show(getSupportFragmentManager(), "otp_fragment");
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                // Only these two server messages, matched whole and ignoring case, open an alert
                // dialog; any other error appears as a toast.
                if (errorMsg.equalsIgnoreCase("Mobile number already exists, Please login") || errorMsg.equalsIgnoreCase("Email id already exists, Please login")) {
                    MessageAlertFragment fragment = MessageAlertFragment.newInstance(errorMsg, "");
                    fragment.show(getSupportFragmentManager(), "alert_fragment");
                } else {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the stored mobile number with the entered OTP and dismisses the progress dialog on
     * either outcome.
     */
    public void verifyOTP(String otp) {
        ProgressDialog progressDialog = ProgressDialog.show(context, null, "Processing...", false, false);
        Map<String, String> params = new HashMap<>();
        params.put("mno", mno);
        params.put("otp", otp);
        new GsonRequest<>(context, Request.Method.POST, urlVerify, params, SessionModel.class, new ApiCallBack<SessionModel>() {
            @Override
            public void onSuccess(SessionModel response) {
                progressDialog.dismiss();
                // When the approval switch is "1", no login session is created and the user only
                // sees the success screen.
                if (sessionManager.getSettings().switches.cwd_signup_approval.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, SignUpSuccessActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back cannot
                    // return to the sign-up flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    sessionManager.createLoginSession(response);
                    // c_type "2" opens the karigar home, "3" or "4" opens the sales home, and any
                    // other value opens the customer home.
                    if (response.c_type.equals("2")) {
                        //go to karigar App
                        Intent intent = new Intent(context, KarigarHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else if (response.c_type.equals("3") || response.c_type.equals("4")) {
                        // go to sales app
                        Intent intent = new Intent(context, SalesHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
