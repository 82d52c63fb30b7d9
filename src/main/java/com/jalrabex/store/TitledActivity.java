package com.jalrabex.store;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * A screen under a toolbar that shows its title and goes back; the plain screens of the customer's
 * home show activity_titled: the text their caller handed them, or a list.
 */
public class TitledActivity extends BaseActivity {
    MaterialToolbar mtTitled;

    /**
     * layoutRes must contain mtTitled. The toolbar shows title, and its arrow acts as back.
     */
    void setTitledView(int layoutRes, String title) {
        setContentView(layoutRes);
        mtTitled = findViewById(R.id.mtTitled);
        mtTitled.setTitle(title);
        mtTitled.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
