package com.jalrabex.store;

import android.content.Context;

/**
 * Per-screen access to the app's stored settings.
 */
public class AppSetting {
    /**
     * Kept for reading settings for this screen.
     */
    Context context;

    public AppSetting(Context context) {
        this.context = context;
    }
}
