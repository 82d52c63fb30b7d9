package com.jalrabex.store;

public class SignUpSuccessActivity extends BaseActivity {
}
