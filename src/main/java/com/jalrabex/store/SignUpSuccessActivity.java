/*
 * Static confirmation screen whose only behaviour is the toolbar's back arrow.
 */
package com.jalrabex.store;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Shown after a sign-up that waits for the store's approval.
 */
public class SignUpSuccessActivity extends BaseActivity {
    MaterialToolbar mtSignUpSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_success);
        // The views can only be found after setContentView, and listener needs mtSignUpSuccess to
        // be set first.
        fromXml();
        listener();
    }

    private void fromXml() {
        mtSignUpSuccess = findViewById(R.id.mtSignUpSuccess);
    }

    private void listener() {
        mtSignUpSuccess.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
