/*
 * Builds a two-button confirmation dialog for logging out. The positive button clears the stored
 * session through SessionManager and then opens the login page with the default login message.
 * Cancel has a null listener, so it only closes the dialog.
 */
package com.jalrabex.store;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm the logout; on yes it ends the session and opens the login page.
 */
public class LogOutFragment extends DialogFragment {

    /**
     * The parameters are not used; callers pass "".
     */
    public static LogOutFragment newInstance(String param1, String param2) {
        // No arguments are stored, so a recreated fragment builds the same dialog.
        return new LogOutFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session is cleared before the login page opens, so a screen that
                        // checks isLoggedIn, as LoginActivity does, finds no session.
                        new SessionManager(requireContext()).logoutUser();
                        AppConfig.openLoginPage(requireContext(), getString(R.string.login_default_message));
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
