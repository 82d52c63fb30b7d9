/*
 * Lists the sales persons, fetched once in onCreate, using the customer list adapter because each
 * person arrives as a Customer. A tap opens SalesCustomOrderCountActivity with that person's id
 * and name.
 */
package com.jalrabex.store;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.jalrabex.store.databinding.ActivitySalesPersonsBinding;
import com.jalrabex.store.models.Customer;
import com.jalrabex.store.models.CustomersResponse;

/**
 * Lists the sales persons; a tap opens that person's order counts.
 */
public class SalesPersonsActivity extends BaseActivity {

    ActivitySalesPersonsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySalesPersonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        listener();
        getData();
    }

    private void listener() {
        binding.mtSalesPersons.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getData() {
        // Sent with no parameters. The reply uses the CustomersResponse shape, and its data list
        // fills the adapter.
        new GsonRequest<>(context, Request.Method.GET, MyConfig.URL + "sales-app/get_sales_persons", null, CustomersResponse.class, new ApiCallBack<CustomersResponse>() {
            @Override
            public void onSuccess(CustomersResponse response) {
                // Each successful fetch builds a new adapter, submits the list and only then
                // attaches the adapter to the RecyclerView.
                CustomersAdapter adapter = new CustomersAdapter(new SelectCustomerListener() {
                    @Override
                    public void onSelection(Customer customer) {
                        // The final false is passed as it stands; what it means is decided inside
                        // SalesCustomOrderCountActivity.
                        SalesCustomOrderCountActivity.open(context, customer.id, customer.name, false);
                    }
                });
                adapter.submitList(response.data);
                binding.rvSalesPersons.setAdapter(adapter);
            }

            @Override
            public void onError(String errorMessage) {
                // A failed fetch only shows a toast, and the list stays as it was.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
