/*
 * Dialog that shows the store's UPI id as its message, with a single OK button that only closes
 * it.
 */
package com.jalrabex.store;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the store's UPI id, for paying an installment by UPI.
 */
public class SavingPlanUpiIdFragment extends DialogFragment {
    /**
     * Set once through the constructor and read when the dialog is built.
     */
    private final String upiId;

    public SavingPlanUpiIdFragment(String upiId) {
        this.upiId = upiId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Pay by UPI")
                .setMessage(upiId)
                .setPositiveButton("OK", null)
                .create();
    }
}
