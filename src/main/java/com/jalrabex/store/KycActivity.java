package com.jalrabex.store;

public class KycActivity extends BaseActivity {
}
