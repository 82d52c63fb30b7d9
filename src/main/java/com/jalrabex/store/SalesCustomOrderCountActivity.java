/*
 * Shows the dashboard count tiles for one customer or one salesperson in a two-column grid. open()
 * puts the id, the title and the isCustomer flag into the intent, and onCreate reads them back
 * before listener() sets the toolbar title and getData() sends the request, so those fields are
 * filled before either runs. The flag chooses which query key carries the id. The adapter gets the
 * same flag and id, so a tapped tile opens an order list limited to that person.
 */
package com.jalrabex.store;

import android.content.Context;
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
import com.jalrabex.store.databinding.ActivitySalesCustomOrderCountBinding;
import com.jalrabex.store.models.CustomOrderCountData;

import java.util.HashMap;
import java.util.Map;

public class SalesCustomOrderCountActivity extends BaseActivity {

    ActivitySalesCustomOrderCountBinding binding;

    /**
     * This is the same dashboard endpoint that SalesHomeActivity calls; here getData() adds one
     * parameter to limit the counts.
     */
    String url = MyConfig.URL + "sales-app/get_sales_dashboard";

    String c_id = "", title = "";
    boolean isCustomer = true;

    public static void open(Context context, String c_id, String title, boolean isCustomer) {
        Intent intent = new Intent(context, SalesCustomOrderCountActivity.class);
        intent.putExtra("c_id", c_id);
        intent.putExtra("title", title);
        intent.putExtra("isCustomer", isCustomer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivitySalesCustomOrderCountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Relies on the extras written by open(); the bundle is read directly.
        Bundle bundle = getIntent().getExtras();
        c_id = bundle.getString("c_id");
        title = bundle.getString("title");
        // Defaults to true, the same as the field's initial value, when the extra is absent.
        isCustomer = bundle.getBoolean("isCustomer", true);

        listener();
        getData();
    }

    private void listener() {
        binding.mtSalesCustomOrderCount.setTitle(title);
        binding.mtSalesCustomOrderCount.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getData() {
        MyConfig.showLoaderPage(context, binding.rvSSalesCustomOrderCount);
        Map<String, String> params = new HashMap<>();
        // Only one key is sent. For example, with the id "15", isCustomer true sends c_id=15 and
        // false sends sales_id=15.
        params.put(isCustomer ? "c_id" : "sales_id", c_id);
        new GsonRequest<>(context, Request.Method.GET, url, params, CustomOrderCountData.class, new ApiCallBack<CustomOrderCountData>() {
            @Override
            public void onSuccess(CustomOrderCountData data) {
                // Each successful response builds a fresh adapter and layout manager. The adapter
                // receives the flag and id so its tiles can pass them on into an order filter.
                SalesDashboardAdapter adapter = new SalesDashboardAdapter(isCustomer, c_id);
                adapter.submitList(data.getFilterItems(false));
                binding.rvSSalesCustomOrderCount.setLayoutManager(new GridLayoutManager(context, 2));
                binding.rvSSalesCustomOrderCount.setAdapter(adapter);
            }

            @Override
            public void onError(String errorMessage) {
                // On failure only the server's message is shown as a toast; this callback sets no
                // adapter.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
