/*
 * Bottom sheet that shows one saving plan's name and amounts. The plan is handed over as a JSON
 * string in the fragment arguments, and onCreateView parses it back with Gson before filling two
 * text views.
 */
package com.jalrabex.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.jalrabex.store.models.SavingPlan;

/**
 * Sheet with a plan's amounts, rebuilt from the plan's JSON.
 */
public class SavingPlanDetailsFragment extends BottomSheetDialogFragment {

    private static final String ARG_PLAN = "plan";
    TextView tvSavingPlanDetailsName, tvSavingPlanDetails;

    public static SavingPlanDetailsFragment newInstance(String planJson, String param2) {
        SavingPlanDetailsFragment fragment = new SavingPlanDetailsFragment();
        Bundle args = new Bundle();
        // Arguments survive when the system recreates the fragment, which plain constructor fields
        // would not.
        args.putString(ARG_PLAN, planJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saving_plan_details, container, false);
        fromXml(view);
        // requireArguments throws if the sheet was created without the arguments that newInstance
        // sets.
        SavingPlan plan = new Gson().fromJson(requireArguments().getString(ARG_PLAN), SavingPlan.class);
        tvSavingPlanDetailsName.setText(plan.sp_name);
        // Builds four lines. The first two labels come from the plan's own title methods, while
        // Incentive and Total are fixed labels.
        tvSavingPlanDetails.setText(plan.getAmountTitle() + ": " + plan.getAmount()
                + "\n" + plan.getPayableAmountTitle() + ": " + plan.getPayableAmount()
                + "\nIncentive: " + plan.getIncentiveAmount()
                + "\nTotal: " + plan.getTotalAmount());
        return view;
    }

    private void fromXml(View view) {
        tvSavingPlanDetailsName = view.findViewById(R.id.tvSavingPlanDetailsName);
        tvSavingPlanDetails = view.findViewById(R.id.tvSavingPlanDetails);
    }
}
