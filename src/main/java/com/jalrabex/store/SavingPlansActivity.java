/*
 * Lists every saving plan in the category given by the "id" extra, using SavingPlanAdapter rows.
 * onCreate reads the category, binds the views and requests the plans. An empty result or an error
 * shows an empty-page message instead of the list. startPayment opens Razorpay checkout for a
 * given order id, and this activity receives the outcome as the Razorpay listener.
 */
package com.jalrabex.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.jalrabex.store.models.DataModelSavingPlan;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SavingPlansActivity extends BaseActivity implements PaymentResultWithDataListener {

    RecyclerView rvSavingPlans;
    Context context;
    SessionManager sessionManager;
    /**
     * Keeps the last plans response.
     */
    DataModelSavingPlan dataModelSavingPlan;
    ImageView ivSavingPlansBack;

    String url = MyConfig.URL + "customer-scheme/get_all_saving_plans";
    /**
     * getStringExtra returns null when the extra is absent, and that null then becomes the cat_id
     * parameter.
     */
    String cat_id = "";

    public static void open(Context context, String id) {
        Intent i = new Intent(context, SavingPlansActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_plans);
        cat_id = getIntent().getStringExtra("id");
        context = this;
        sessionManager = new SessionManager(context);

        fromXml();
        listener();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the KYC request code 212 with RESULT_OK is handled here.
        if (requestCode == 212 && resultCode == RESULT_OK) {
            data.getBooleanExtra("status", false);
        }
    }

    private void fromXml() {
        rvSavingPlans = findViewById(R.id.rvSavingPlans);
        ivSavingPlansBack = findViewById(R.id.ivSavingPlansBack);
    }

    private void listener() {
        ivSavingPlansBack.setOnClickListener(v -> onBackPressed());
    }

    private void getData() {
        Map<String, String> param = new HashMap<>();
        param.put("cat_id", cat_id);

        new GsonRequest<DataModelSavingPlan>(context, Request.Method.GET, url, param, DataModelSavingPlan.class, new ApiCallBack<DataModelSavingPlan>() {
            @Override
            public void onSuccess(DataModelSavingPlan object) {
                dataModelSavingPlan = object;
                // A null or empty plan list shows the no-plans message and attaches no adapter.
                if (dataModelSavingPlan.data == null || dataModelSavingPlan.data.isEmpty()) {
                    MyConfig.showEmptyPage(context, rvSavingPlans, "Unfortunately, there are no saving plans available for the selected category at the moment");
                    return;
                }
                // A fresh adapter is made per response, and the animation is set before the
                // adapter so the first rows animate.
                SavingPlanAdapter adapter = new SavingPlanAdapter();
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
                rvSavingPlans.setLayoutAnimation(controller);
                rvSavingPlans.setAdapter(adapter);
                adapter.submitList(object.data);
            }

            @Override
            public void onError(String message) {
                MyConfig.showEmptyPage(context, rvSavingPlans, message);
            }
        });
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // A successful payment is only logged, as the full PaymentData JSON.
        Log.e("payr", new Gson().toJson(paymentData));
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

    }

    /**
     * id is passed as order_id, so it must be an order id already created for Razorpay.
     */
    public void startPayment(String id) {
        final Activity activity = this;

        final Checkout co = new Checkout();
        co.setImage(R.drawable.ic_top_logo);

        try {
            JSONObject options = new JSONObject();
            // Name, description, image and theme colour are fixed literals; only order_id and the
            // prefilled contact vary per call.
            options.put("name", "Sample Store");
            options.put("description", "Reference No. #123456");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.jpg");
            options.put("order_id", id);
            options.put("theme.color", "#3399cc");
            options.put("currency", "INR");
            // The contact field is prefilled from the mobile number stored in the session.
            options.put("prefill.contact", sessionManager.getMobile());
            // Lets the customer retry within checkout up to four times before it reports failure.
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            // Checkout results return to this activity's onPaymentSuccess or onPaymentError.
            co.open(activity, options);

        } catch (Exception e) {
            // Any failure while building the options or opening checkout is only logged, with no
            // message to the user.
            Log.e("raz", "Error in starting Razorpay Checkout", e);
        }
    }
}
