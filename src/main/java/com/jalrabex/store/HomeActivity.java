package com.jalrabex.store;

public class HomeActivity extends BaseActivity {
}
