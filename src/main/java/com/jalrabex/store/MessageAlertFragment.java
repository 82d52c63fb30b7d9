/*
 * Shows a single-message dialog whose text is stored in the fragment's arguments under "message"
 * by newInstance and read back in onCreateDialog.
 */
package com.jalrabex.store;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog showing a message with an OK button.
 */
public class MessageAlertFragment extends DialogFragment {

    /**
     * The second parameter is not used; callers pass "".
     */
    public static MessageAlertFragment newInstance(String message, String param2) {
        MessageAlertFragment fragment = new MessageAlertFragment();
        Bundle args = new Bundle();
        // Keeping the text in arguments rather than in a field lets it survive the fragment being
        // recreated.
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton("OK", null)
                .create();
    }
}
