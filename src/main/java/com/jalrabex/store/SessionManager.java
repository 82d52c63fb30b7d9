/*
 * Stores the session and the settings as Gson JSON strings under two keys of one private
 * preferences file. Writes use apply, so reads made right afterwards already see the new value in
 * memory while the disk write happens in the background.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalrabex.store.models.SessionModel;
import com.jalrabex.store.models.SettingsModel;

/**
 * The logged-in user and the store's settings, kept in SharedPreferences.
 */
public class SessionManager {
    private static final String KEY_SESSION = "session", KEY_SETTINGS = "settings";
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("jalrabex_session", Context.MODE_PRIVATE);
    }

    /**
     * Never null: before the first fetch every field is empty text.
     */
    public SettingsModel getSettings() {
        // Missing settings parse from "{}". A result whose switches field is null, whether from
        // empty or incomplete JSON, is replaced by a fresh SettingsModel.
        SettingsModel settings = new Gson().fromJson(preferences.getString(KEY_SETTINGS, "{}"), SettingsModel.class);
        return settings.switches == null ? new SettingsModel() : settings;
    }

    public void setSettings(SettingsModel settings) {
        preferences.edit().putString(KEY_SETTINGS, new Gson().toJson(settings)).apply();
    }

    /**
     * Null when logged out.
     */
    public SessionModel getSessionModel() {
        // Gson returns null when the stored string is null, which is how a missing key reads as
        // logged out.
        return new Gson().fromJson(preferences.getString(KEY_SESSION, null), SessionModel.class);
    }

    public boolean isLoggedIn() {
        // Parses the stored JSON again on every call.
        return getSessionModel() != null;
    }

    public void createLoginSession(SessionModel session) {
        preferences.edit().putString(KEY_SESSION, new Gson().toJson(session)).apply();
    }

    public void logoutUser() {
        // Removes only the session; the settings stay stored.
        preferences.edit().remove(KEY_SESSION).apply();
    }

    public String getMobile() {
        SessionModel session = getSessionModel();
        return session != null ? session.c_mno : "";
    }
}
