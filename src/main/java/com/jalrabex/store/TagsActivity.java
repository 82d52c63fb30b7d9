package com.jalrabex.store;

public class TagsActivity extends BaseActivity {
}
