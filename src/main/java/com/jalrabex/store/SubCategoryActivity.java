package com.jalrabex.store;

public class SubCategoryActivity extends BaseActivity {
}
