package com.jalrabex.store;

import androidx.fragment.app.DialogFragment;

public class SavingPlanUpiIdFragment extends DialogFragment {
    public SavingPlanUpiIdFragment(String upiId) {}
}
