package com.jalrabex.store;

public class ChatActivity extends BaseActivity {
}
