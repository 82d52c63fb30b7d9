/*
 * Runs the sales home screen. onCreate loads the settings, then wires the buttons for adding a
 * custom order, listing salespeople, listing customers and logging out, then fetches the dashboard
 * counts. The counts fill a two-column grid of tiles and the obtained-customers figure. No
 * customer or salesperson id is sent, so the tiles open order lists without a person filter.
 */
package com.jalrabex.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Request;
import com.jalrabex.store.databinding.ActivitySalesHomeBinding;
import com.jalrabex.store.models.CustomOrder;
import com.jalrabex.store.models.CustomOrderCountData;

public class SalesHomeActivity extends BaseActivity {

    ActivitySalesHomeBinding binding;

    String url = MyConfig.URL + "sales-app/get_sales_dashboard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivitySalesHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        AppConfig.getSettings(context);
        listener();
        getData();
    }

    private void listener() {
        binding.mbSalesHomeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen receives a new, empty CustomOrder.
                AddSalesCustomOrderActivity.open(context, new CustomOrder());
            }
        });
        binding.llSalesDashboardSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SalesPersonsActivity.class));
            }
        });
        binding.llSalesDashboardCustomers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, CustomersActivity.class));
            }
        });
        binding.llSalesLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogOutFragment logOutFragment = LogOutFragment.newInstance("", "");
                // The dialog is shown under the tag "logout_fragment" in this activity's fragment
                // manager.
                logOutFragment.show(getSupportFragmentManager(), "logout_fragment");
            }
        });
    }

    private void getData() {
        MyConfig.showLoaderPage(context,binding.rvSalesHome);
        // Passing null sends no query parameters, so the counts cover all orders, unlike the
        // single-person request in SalesCustomOrderCountActivity.
        new GsonRequest<>(context, Request.Method.GET, url, null, CustomOrderCountData.class, new ApiCallBack<CustomOrderCountData>() {
            @Override
            public void onSuccess(CustomOrderCountData data) {
                // Passing true with an empty id makes tapped tiles send empty c_id and sales_id
                // values in their filters.
                SalesDashboardAdapter adapter = new SalesDashboardAdapter(true, "");
                adapter.submitList(data.getFilterItems(false));
                binding.rvSalesHome.setLayoutManager(new GridLayoutManager(context, 2));
                binding.rvSalesHome.setAdapter(adapter);
                // The obtained-customers count arrives in the same response as the tiles and is
                // shown at the same time.
                binding.tvSalesObtainedCustomersCount.setText(data.obt_count);
            }

            @Override
            public void onError(String errorMessage) {
                // On failure only a toast is shown; this callback sets no adapter and no count.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
