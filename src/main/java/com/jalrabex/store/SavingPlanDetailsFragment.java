package com.jalrabex.store;

import androidx.fragment.app.DialogFragment;

public class SavingPlanDetailsFragment extends DialogFragment {
    public static SavingPlanDetailsFragment newInstance(String planJson, String param2) { return new SavingPlanDetailsFragment(); }
}
