package com.jalrabex.store;

public class CustomersActivity extends BaseActivity {
}
