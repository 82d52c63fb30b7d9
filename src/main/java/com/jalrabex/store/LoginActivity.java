/*
 * Handles sign-in in two server round trips. sendData posts the mobile number to request an OTP
 * and, on success, shows OTPFragment, whose submit calls verifyOTP and whose resend calls sendData
 * again. verifyOTP posts the number with the OTP, stores the returned SessionModel through
 * SessionManager and opens the home for that session. The mno field is shared by both requests and
 * the resend, and it changes only when Send OTP is tapped. An already stored session skips the
 * form entirely.
 */
package com.jalrabex.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jalrabex.store.models.SessionModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher and login page: shows the message it was opened with, logs in by mobile number
 * and OTP, and routes a session to its home by customer type as SignUpActivity does.
 */
public class LoginActivity extends BaseActivity {
    MaterialToolbar mtLogin;
    TextView tvLoginMessage;
    EditText etLoginMobile;
    MaterialButton mbLoginSendOtp, mbLoginSignUp;
    SessionManager sessionManager;
    /**
     * Both endpoints are built on MyConfig.URL: the first asks for an OTP, the second exchanges
     * the OTP for a session.
     */
    String url = MyConfig.URL + "customer-login/generate_login_otp", urlVerify = MyConfig.URL + "customer-login/verify_login_otp";
    /**
     * The number the current OTP was sent to; it stays empty until Send OTP is tapped.
     */
    String mno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(context);
        // Called before the session check, so it runs on both the logged-in path and the form
        // path.
        AppConfig.getSettings(context);
        // With a stored session, this opens its home and finishes; the return keeps the login
        // layout from being set on a finishing activity.
        if (sessionManager.isLoggedIn()) {
            openHome(sessionManager.getSessionModel());
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        fromXml();
        listener();
    }

    private void fromXml() {
        mtLogin = findViewById(R.id.mtLogin);
        tvLoginMessage = findViewById(R.id.tvLoginMessage);
        etLoginMobile = findViewById(R.id.etLoginMobile);
        mbLoginSendOtp = findViewById(R.id.mbLoginSendOtp);
        mbLoginSignUp = findViewById(R.id.mbLoginSignUp);
    }

    private void listener() {
        String message = getIntent().getStringExtra("message");
        // Without a message extra, the default login text shows.
        tvLoginMessage.setText(message != null ? message : getString(R.string.login_default_message));
        mtLogin.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mbLoginSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mno is captured here rather than in sendData, so a resend from the OTP sheet
                // reuses the number the first OTP went to.
                mno = etLoginMobile.getText().toString().trim();
                sendData();
            }
        });
        mbLoginSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SignUpActivity.class));
            }
        });
    }

    public void sendData() {
        // Not cancelable, so each callback below must dismiss it first.
        ProgressDialog progressDialog = ProgressDialog.show(context, null, "Processing...", false, false);
        Map<String, String> params = new HashMap<>();
        params.put("mno", mno);
        new GsonRequest<>(context, Request.Method.POST, url, params, Object.class, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                progressDialog.dismiss();
                // A new sheet is built on each successful send. Resend dismisses the current sheet
                // before calling sendData, so a resend replaces the sheet instead of stacking a
                // second one.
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
                // Not cancelable, so it stays up after a wrong OTP, which only shows a toast. It
                // leaves through resend or when openHome clears the task.
                otpFragment.setCancelable(false);
                otpFragment.show(getSupportFragmentManager(), "otp_fragment");
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void verifyOTP(String otp) {
        ProgressDialog progressDialog = ProgressDialog.show(context, null, "Processing...", false, false);
        Map<String, String> params = new HashMap<>();
        params.put("mno", mno);
        params.put("otp", otp);
        new GsonRequest<>(context, Request.Method.POST, urlVerify, params, SessionModel.class, new ApiCallBack<SessionModel>() {
            @Override
            public void onSuccess(SessionModel response) {
                progressDialog.dismiss();
                // The session is saved before navigating, so the next launch takes the isLoggedIn
                // path in onCreate.
                sessionManager.createLoginSession(response);
                openHome(response);
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * c_type "2" opens the karigar home, "3" or "4" the sales home, and any other value the
     * customer home, on a new task.
     */
    private void openHome(SessionModel session) {
        // Example: c_type "3" fails the first test and matches the second, so it opens
        // SalesHomeActivity; "5" matches neither and opens HomeActivity.
        Class<?> home = session.c_type.equals("2") ? KarigarHomeActivity.class
                : session.c_type.equals("3") || session.c_type.equals("4") ? SalesHomeActivity.class : HomeActivity.class;
        Intent intent = new Intent(context, home);
        // CLEAR_TASK together with NEW_TASK removes this activity and everything under it, so back
        // from the home does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
