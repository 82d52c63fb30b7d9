/*
 * Binds one saving-plan card: name, amount, tenure, an optional group code and two buttons.
 * Details opens a dialog fragment with the plan serialized to JSON. Buy shows a spinner and
 * fetches the store switches, then sends the user to KYC (request code 212), to online sign-up, or
 * to chat. Both buttons cast the item view's context to an activity type, so the list must be
 * hosted directly in one.
 */
package com.jalrabex.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.jalrabex.store.models.SavingPlan;
import com.jalrabex.store.models.SavingSwitchModel;

class SavingPlanViewHolder extends RecyclerView.ViewHolder {
    TextView tvSavingPlanName, tvSavingPlanAmount, tvSavingPlanPeriod, tvSavingPlanGroupCode;
    MaterialButton mbSavingPlanDetails, mbSavingPlanBuy;

    SavingPlanViewHolder(View itemView) {
        super(itemView);
        tvSavingPlanName = itemView.findViewById(R.id.tvSavingPlanName);
        tvSavingPlanAmount = itemView.findViewById(R.id.tvSavingPlanAmount);
        tvSavingPlanPeriod = itemView.findViewById(R.id.tvSavingPlanPeriod);
        mbSavingPlanDetails = itemView.findViewById(R.id.mbSavingPlanDetails);
        mbSavingPlanBuy = itemView.findViewById(R.id.mbSavingPlanBuy);
        tvSavingPlanGroupCode = itemView.findViewById(R.id.tvSavingPlanGroupCode);
    }

    public void bind(SavingPlan model) {
        tvSavingPlanName.setText(model.sp_name);
        tvSavingPlanAmount.setText(model.getAmount());
        // sp_months is the tenure count, and its unit depends on isDailyPlan; for example, 30 on a
        // daily plan prints "(Tenure - 30 days)".
        tvSavingPlanPeriod.setText("(Tenure - " + model.sp_months + (model.isDailyPlan() ? " days" : " months") + ")");
        // The group code view is hidden when the code is null or empty, and its text is set only
        // when a code exists.
        tvSavingPlanGroupCode.setVisibility(model.sp_group_code == null || model.sp_group_code.isEmpty() ? View.GONE : View.VISIBLE);
        if(model.sp_group_code != null && !model.sp_group_code.isEmpty()) {
            tvSavingPlanGroupCode.setText(String.format("Group Code - %s", model.sp_group_code));
        }
        mbSavingPlanDetails.setOnClickListener(v -> {
            // The whole plan travels as a Gson JSON string, with an empty second argument.
            SavingPlanDetailsFragment savingPlanDetailsFragment = SavingPlanDetailsFragment.newInstance(new Gson().toJson(model), "");
            // This cast requires the item view's context to be a FragmentActivity.
            savingPlanDetailsFragment.show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "saving_plan_details_fragment");
        });
        mbSavingPlanBuy.setOnClickListener(v -> {
            Context context = itemView.getContext();
            // Each tap creates its own non-cancellable dialog, and both callbacks dismiss it.
            ProgressDialog dialog = ProgressDialog.show(context, null, "Processing...", false, false);
            getSwitchData(context, new ApiCallBack<SavingSwitchModel>() {
                @Override
                public void onSuccess(SavingSwitchModel object) {
                    // Dismissing first keeps the spinner from outliving any of the routes below;
                    // the KYC result comes back to the host activity under request code 212.
                    dialog.dismiss();
                    // KYC is required only when the store setting is "1" and the customer reports
                    // "0" or nothing; any other has_kyc value skips it.
                    if(new SessionManager(context).getSettings().switches.cwd_kyc.equalsIgnoreCase("1") && (object.has_kyc == null || object.has_kyc.equalsIgnoreCase("0"))) {
                        ((AppCompatActivity) context).startActivityForResult(new Intent(context, KycActivity.class), 212);
                        return;
                    }
                    // Online sign-up opens only when both sign-up and payment switches are "1";
                    // for example, sign-up "1" with payment "0" falls through to the chat screen.
                    if(object.spc_has_online_signup.equalsIgnoreCase("1") && object.spc_has_online_payment.equalsIgnoreCase("1")) {
                        AddSavingCustomerActivity.open(context, model.sp_id);
                        return;
                    }
                    context.startActivity(new Intent(context, ChatActivity.class));
                }

                @Override
                public void onError(String message) {
                    dialog.dismiss();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Uses the same switches endpoint as the payment history screen, with no query parameters.
     */
    private void getSwitchData(Context context, ApiCallBack<SavingSwitchModel> apiCallBack) {
        String url = MyConfig.URL + "customer-scheme/get_saving_switches";
        new GsonRequest<SavingSwitchModel>(context, Request.Method.GET, url, null, SavingSwitchModel.class, apiCallBack);
    }
}
