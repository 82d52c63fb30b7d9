/*
 * Shows one customer scheme's payment history, chosen by the "id" extra, with a totals header and
 * payable instalments. onCreate reads sc_id and requests the history, which is stored in data.
 * setData then fills the header and, when payments exist, fetches the store switches. Those
 * switches decide the pay button, the KYC flag and the UPI icon before setRecyclerView builds the
 * list. Tapping pay creates an order through PaymentUtils. A Razorpay success (onPaymentSuccess)
 * or a Cashfree verification (onPaymentVerify) records tr_id and calls getData again, which
 * repeats the whole chain.
 */
package com.jalrabex.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.jalrabex.store.models.SavingPaymentHistoryModel;
import com.jalrabex.store.models.SavingPlanPaymentData;
import com.jalrabex.store.models.SavingSwitchModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SavingPlanPaymentHistoryActivity extends BaseActivity implements PaymentResultWithDataListener, CFCheckoutResponseCallback {

    ImageView ivSavingPlanPaymentHistoryBack, ivSavingPlanPaymentHistoryUpi, ivSavingPaymentHistoryIcon;
    Context context;
    RecyclerView rvSavingPlanPaymentHistory;
    SessionManager sessionManager;
    /**
     * url is the history endpoint; scp_id holds the instalment id most recently chosen for
     * payment.
     */
    String url = MyConfig.URL + "customer-scheme/get_payment_history", scp_id;
    /**
     * sc_id comes from the launching intent; tr_id is overwritten by each successful payment
     * callback.
     */
    String sc_id = "", tr_id = "", payment_mode = "Razorpay";
    TextView tvSavingPlanPaymentHistoryPurity, tvSavingPlanPaymentHistoryWeight, tvSavingPaymentHistoryTitle;
    /**
     * Holds the last history response; setData and setRecyclerView read it, so it must be assigned
     * first.
     */
    SavingPlanPaymentData data;

    public static void open(Context context, String id) {
        Intent i = new Intent(context, SavingPlanPaymentHistoryActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_plan_payment_history);
        // open() always puts "id", and the empty-string default applies only if that key is absent
        // from the extras.
        sc_id = getIntent().getExtras().getString("id", "");
        context = this;
        sessionManager = new SessionManager(context);

        fromXml();
        listener();
        getData();
        // Registering with the Cashfree SDK is wrapped so that an exception is only printed and
        // the screen still loads.
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fromXml() {
        ivSavingPlanPaymentHistoryBack = findViewById(R.id.ivSavingPlanPaymentHistoryBack);
        rvSavingPlanPaymentHistory = findViewById(R.id.rvSavingPlanPaymentHistory);
        tvSavingPlanPaymentHistoryPurity = findViewById(R.id.tvSavingPlanPaymentHistoryPurity);
        tvSavingPlanPaymentHistoryWeight = findViewById(R.id.tvSavingPlanPaymentHistoryWeight);
        tvSavingPaymentHistoryTitle = findViewById(R.id.tvSavingPaymentHistoryTitle);
        ivSavingPaymentHistoryIcon = findViewById(R.id.ivSavingPaymentHistoryIcon);
        ivSavingPlanPaymentHistoryUpi = findViewById(R.id.ivSavingPlanPaymentHistoryUpi);
    }

    private void listener() {
        // The back icon behaves the same as the system back action.
        ivSavingPlanPaymentHistoryBack.setOnClickListener(v -> onBackPressed());
    }

    private void getData() {
        Map<String, String> param = new HashMap<>();
        param.put("sc_id", sc_id);

        new GsonRequest<SavingPlanPaymentData>(context, Request.Method.GET, url, param, SavingPlanPaymentData.class, new ApiCallBack<SavingPlanPaymentData>() {
            @Override
            public void onSuccess(SavingPlanPaymentData object) {
                // The response is assigned before setData runs, because setData reads the field
                // rather than a parameter.
                data = object;
                setData();
            }

            @Override
            public void onError(String message) {
                // Every error shows a fixed "Not found" toast and closes the screen.
                Toast.makeText(context, "Not found", Toast.LENGTH_SHORT).show();
                SavingPlanPaymentHistoryActivity.this.onBackPressed();
            }
        });
    }

    private void setData() {
        // showMetalDeposit switches the header between a metal view (gold brick icon, purity,
        // total_metal in grams) and a money view (rupee icon, "Paid", total_paid). A missing total
        // prints as zero, for example a null total_metal gives "0 gm".
        if(data.saving_plan.showMetalDeposit()) {
            ivSavingPaymentHistoryIcon.setImageResource(R.drawable.gold_brick);
            tvSavingPaymentHistoryTitle.setText("Total metal deposits");
            tvSavingPlanPaymentHistoryPurity.setText(data.saving_plan.sp_purity);
            tvSavingPlanPaymentHistoryWeight.setText(String.format("%s gm", data.total_metal != null ? data.total_metal.total : "0"));
            // Purity is hidden when the metal is silver, compared case-insensitively; the money
            // branch does not change this visibility.
            tvSavingPlanPaymentHistoryPurity.setVisibility(data.saving_plan.sp_metal.equalsIgnoreCase("silver") ? View.GONE : View.VISIBLE);
        } else {
            ivSavingPaymentHistoryIcon.setImageResource(R.drawable.rupee_gold_icon);
            tvSavingPaymentHistoryTitle.setText("Total amount");
            tvSavingPlanPaymentHistoryPurity.setText("Paid");
            tvSavingPlanPaymentHistoryWeight.setText(String.format("%s /-", data.total_paid != null ? data.total_paid.total : "0"));
        }

        // With no payments, the switches request is skipped, and the list and UPI icon keep their
        // current state.
        if(data == null || data.payments.isEmpty()) {
            return;
        }

        // This local url shadows the history endpoint field.
        String url = MyConfig.URL + "customer-scheme/get_saving_switches";
        new GsonRequest<SavingSwitchModel>(context, Request.Method.GET, url, null, SavingSwitchModel.class, new ApiCallBack<SavingSwitchModel>() {
            @Override
            public void onSuccess(SavingSwitchModel model) {
                // has_kyc goes through Objects.equals, so a missing value counts as no KYC;
                // spc_has_online_payment is compared directly against "1".
                setRecyclerView(model.spc_has_online_payment.equals("1"), Objects.equals(model.has_kyc, "1"));
                if(model.cc_show_upi.equals("1")) {
                    ivSavingPlanPaymentHistoryUpi.setVisibility(View.VISIBLE);
                    // The UPI dialog gets the store's UPI id from the switches; the listener is
                    // set again on every reload.
                    ivSavingPlanPaymentHistoryUpi.setOnClickListener(v -> {
                        SavingPlanUpiIdFragment dialogFragment = new SavingPlanUpiIdFragment(model.cc_upi_id);
                        dialogFragment.show(getSupportFragmentManager(), "saving_plan_upi_id_fragment");
                    });
                } else {
                    ivSavingPlanPaymentHistoryUpi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setRecyclerView(boolean hasOnlinePayment, boolean hasKyc) {
        // Online payment is offered only when the store allows it and sc_status equals "1",
        // ignoring case; the adapter then limits it further per row.
        SavingPlanPaymentHistoryAdapter adapter = new SavingPlanPaymentHistoryAdapter(data.saving_plan.showMetalDeposit(), hasOnlinePayment && data.sc_status.equalsIgnoreCase("1"), data.saving_plan.sp_metal, hasKyc, data.saving_plan, model -> {
            // The progress dialog cannot be cancelled by the user and is dismissed in both order
            // callbacks.
            ProgressDialog dialog = ProgressDialog.show(context, null, "Processing...", false, false);
            // The chosen instalment id is kept in a field before the order is created.
            scp_id = model.scp_id;
            // Only order creation is handled here; the checkout outcome arrives through this
            // activity's Razorpay and Cashfree listener methods.
            PaymentUtils.createSavingHistoryOrder(SavingPlanPaymentHistoryActivity.this, data.saving_plan.sp_id, scp_id, new ApiCallBack<Object>() {
                @Override
                public void onSuccess(Object object) {
                    dialog.dismiss();
                }

                @Override
                public void onError(String message) {
                    dialog.dismiss();
                }
            });
        });

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        rvSavingPlanPaymentHistory.setLayoutAnimation(controller);
        rvSavingPlanPaymentHistory.setAdapter(adapter);
        // submitList hands the payments to the ListAdapter, which diffs them against any previous
        // list.
        adapter.submitList(data.payments);
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // Stores the Razorpay payment id, then reloads so the totals and row statuses reflect the
        // new payment.
        tr_id = paymentData.getPaymentId();
        Toast.makeText(context, "Payment Successful", Toast.LENGTH_SHORT).show();
        getData();
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

    }

    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse, String s) {

    }

    @Override
    public void onPaymentVerify(String orderId) {
        // Cashfree reports the order id rather than a payment id; it is stored in tr_id the same
        // way before reloading.
        tr_id = orderId;
        Toast.makeText(context, "Payment Successful", Toast.LENGTH_SHORT).show();
        getData();
    }
}
