package com.jalrabex.store;

import android.os.Bundle;

/**
 * The tags of a subcategory, started with the product filter's Bundle and titled by its title.
 */
public class TagsActivity extends TitledActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only title is read here, and the filter's other keys stay in the intent.
        setTitledView(R.layout.activity_titled, getIntent().getStringExtra("title"));
    }
}
