/*
 * Shows one custom order, loaded by the id in the launching Intent, and offers actions on it.
 * onCreate puts that id into params, and getData and delete both send that same map. Each
 * successful fetch replaces order, which the call, WhatsApp and edit handlers read when they are
 * tapped. Delete asks for confirmation first and closes the screen once the server succeeds.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.jalrabex.store.databinding.ActivitySalesCustomOrderBinding;
import com.jalrabex.store.models.CustomOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom order's details, read on every resume so an edit shows; buttons call or message the
 * customer, edit or delete the order.
 */
public class SalesCustomOrderActivity extends BaseActivity {

    ActivitySalesCustomOrderBinding binding;

    /**
     * Null until the first fetch succeeds, then replaced on every later fetch.
     */
    CustomOrder order;
    /**
     * Holds only the id; the GET and the delete POST both send this map.
     */
    Map<String, String> params = new HashMap<>();

    public static void open(Context context, String id) {
        context.startActivity(new Intent(context, SalesCustomOrderActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySalesCustomOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Filled before onResume runs, because getData there sends this map.
        params.put("id", getIntent().getStringExtra("id"));
        listener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is the first load too.
        getData();
    }

    private void listener() {
        binding.mtSalesCustomOrder.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.mbSalesCustomOrderPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialler and places no call. The +91 prefix is
                // prepended here, so c_mno is used without a country code.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+91" + order.c_mno)));
            }
        });
        binding.mbSalesCustomOrderWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the wa.me link with the same +91-prefixed number, and the system picks
                // the app that opens it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/+91" + order.c_mno)));
            }
        });
        binding.mbSalesCustomOrderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the loaded order. Any edit shows up here when onResume refetches on
                // return.
                AddSalesCustomOrderActivity.open(context, order);
            }
        });
        binding.mbSalesCustomOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the Delete button calls delete(); Cancel passes a null listener, so it just
                // dismisses the dialog.
                new AlertDialog.Builder(context).setMessage("Delete this custom order?")
                        .setPositiveButton("Delete", (dialog, which) -> delete()).setNegativeButton("Cancel", null).show();
            }
        });
    }

    private void getData() {
        new GsonRequest<>(context, Request.Method.GET, MyConfig.URL + "sales-app/get_custom_order", params, CustomOrder.class, new ApiCallBack<CustomOrder>() {
            @Override
            public void onSuccess(CustomOrder data) {
                order = data;
                binding.mtSalesCustomOrder.setTitle(order.getOrderId());
                binding.tvCustomOrderName.setText(order.pro_name);
                // Tints the label's current background drawable with the status colour. SRC_ATOP
                // keeps the drawable's shape and replaces its colour.
                binding.tvCustomOrderStatus.getBackground().setColorFilter(ContextCompat.getColor(context, order.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
                binding.tvCustomOrderStatus.setText(order.getStatus());
                binding.tvCustomOrderDate.setText("Ordered: " + MyConfig.getDate(order.ordered_at));
                binding.tvCustomOrderDueDate.setText("Due date: " + order.getDueDate(false));
                binding.tvCustomOrderKarigarDueDate.setText("Karigar due date: " + order.getDueDate(true));
                // Only the text "1" reads as Urgent; any other value shows Normal.
                binding.tvCustomOrderPriority.setText("Priority: " + (order.is_urgent.equals("1") ? "Urgent" : "Normal"));
                binding.tvCustomOrderQuantity.setText(String.format("Qty: %s %s", order.count, order.count_type));
                binding.tvCustomOrderWeight.setText("Weight: " + order.getWeight());
                binding.tvCustomOrderPurity.setText("Purity: " + order.purity);
                binding.tvCustomOrderSize.setText("Size: " + order.size);
                binding.tvCustomOrderWidth.setText("Width: " + order.width);
                binding.tvCustomOrderSampleWt.setText("Sample wt: " + order.sample_wt);
                binding.tvCustomOrderStoneWt.setText("Stone wt: " + order.stone_wt);
                binding.tvCustomOrderSeal.setText("Seal: " + order.seal);
                binding.tvCustomOrderMetalRate.setText("Metal rate: ₹" + order.metal_rate);
                // A non-empty metal_rate counts as a locked rate, and empty text shows No.
                binding.tvCustomOrderMetalLocked.setText("Rate locked: " + (order.metal_rate.isEmpty() ? "No" : "Yes"));
                // Hides the advance row when adv_amount is empty, but the amount text below is set
                // either way.
                binding.rlAdvAmt.setVisibility(order.adv_amount.isEmpty() ? View.GONE : View.VISIBLE);
                binding.tvCustomOrderAdvanceAmount.setText("₹" + order.adv_amount);
                binding.tvCustomOrderRemarks.setText("Remarks: " + order.remarks);
                binding.tvCustomOrderSalesPerson.setText("Sales person: " + order.sales_name);
                binding.tvSalesCustomOrderName.setText(order.c_name);
                binding.tvSalesCustomOrderMobile.setText(order.c_mno);
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void delete() {
        new GsonRequest<>(context, Request.Method.POST, MyConfig.URL + "sales-app/delete_custom_order", params, String.class, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // Closes the screen after a successful delete; the reply text is not read.
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
