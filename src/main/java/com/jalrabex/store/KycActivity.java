/*
 * Collects the KYC details typed into three fields and posts them to update_kyc through
 * GsonRequest. On success it sets a result intent and finishes, so a caller that started it for a
 * result learns the details were accepted. On error it stays open with a toast so the user can
 * correct the fields and submit again. fromXml must run before listener because the listeners are
 * attached to the views it finds.
 */
package com.jalrabex.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.Map;

/**
 * KYC form: stores the name, PAN and Aadhaar on the server and returns RESULT_OK with "status"
 * true.
 */
public class KycActivity extends BaseActivity {
    MaterialToolbar mtKyc;
    EditText etKycName, etKycPan, etKycAadhaar;
    MaterialButton mbKycSubmit;
    /**
     * Built from MyConfig.URL when the activity object is constructed, so a changed base URL only
     * applies to activities created after the change.
     */
    String url = MyConfig.URL + "customer-scheme/update_kyc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        fromXml();
        listener();
    }

    private void fromXml() {
        mtKyc = findViewById(R.id.mtKyc);
        etKycName = findViewById(R.id.etKycName);
        etKycPan = findViewById(R.id.etKycPan);
        etKycAadhaar = findViewById(R.id.etKycAadhaar);
        mbKycSubmit = findViewById(R.id.mbKycSubmit);
    }

    private void listener() {
        mtKyc.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mbKycSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Values are trimmed but not checked, so empty fields are posted as empty strings and the
     * server's answer decides the outcome.
     */
    private void submit() {
        Map<String, String> param = new HashMap<>();
        param.put("name", etKycName.getText().toString().trim());
        param.put("pan", etKycPan.getText().toString().trim());
        param.put("aadhaar", etKycAadhaar.getText().toString().trim());

        // The response is parsed as a String and its content is not read; reaching onSuccess alone
        // counts as accepted.
        new GsonRequest<>(context, Request.Method.POST, url, param, String.class, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String object) {
                setResult(RESULT_OK, new Intent().putExtra("status", true));
                finish();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
