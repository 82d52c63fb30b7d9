package com.jalrabex.store;

public class LoginActivity extends BaseActivity {
}
