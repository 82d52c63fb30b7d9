package com.jalrabex.store;

public class KarigarHomeActivity extends BaseActivity {
}
