package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.jalrabex.store.models.SettingsModel;

/**
 * Store-wide actions: fetching the settings and opening the login page.
 */
public class AppConfig {

    /**
     * Fetches the store's settings and keeps them for SessionManager.getSettings().
     */
    public static void getSettings(Context context) {
        // GET with no parameters; the Authorization header is added when a session token exists.
        new GsonRequest<>(context, Request.Method.GET, MyConfig.URL + "customer-app/get_settings", null, SettingsModel.class, new ApiCallBack<SettingsModel>() {
            @Override
            public void onSuccess(SettingsModel settings) {
                new SessionManager(context).setSettings(settings);
            }

            // A failure is ignored, so any settings already stored stay in place.
            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Opens the login page on a new task, showing the message.
     */
    public static void openLoginPage(Context context, String message) {
        // Clearing the task means back cannot return to the screens left behind.
        context.startActivity(new Intent(context, LoginActivity.class)
                .putExtra("message", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
