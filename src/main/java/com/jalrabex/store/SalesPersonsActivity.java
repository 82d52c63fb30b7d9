package com.jalrabex.store;

public class SalesPersonsActivity extends BaseActivity {
}
