/*
 * Shows a paged list of custom orders that match a filter, which open() passes as JSON. onCreate
 * restores the title and filter and gets the ViewModel, then listener() applies the filter,
 * attaches the adapter, observes the paged data and listens to load states. Typed search text goes
 * to the ViewModel's delayed search. The activity keeps the latest filter, including the search
 * text, in its field, and onFilterClick applies it again at once.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;

import com.google.gson.Gson;
import com.jalrabex.store.databinding.ActivitySalesCustomOrdersBinding;
import com.jalrabex.store.models.CustomOrder;
import com.jalrabex.store.models.SalesCustomOrderFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SalesCustomOrdersActivity extends BaseActivity implements CustomOrderFilterCallback {

    ActivitySalesCustomOrdersBinding binding;

    String title;
    SalesCustomOrderFilter filter;

    private SalesCustomOrderViewModel viewModel;
    public static void open(Context context, SalesCustomOrderFilter filter , String title) {
        Intent intent = new Intent(context, SalesCustomOrdersActivity.class);
        // Gson turns the filter into a string so it can travel as a plain intent extra; onCreate
        // reads it back the same way.
        intent.putExtra("filter", new Gson().toJson(filter));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivitySalesCustomOrdersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        // Fields absent from the JSON keep the defaults set by Gson when it builds the object.
        filter = new Gson().fromJson(bundle.getString("filter"), SalesCustomOrderFilter.class);

        // A ViewModelProvider tied to this activity returns the same ViewModel after the activity
        // is recreated.
        viewModel = new ViewModelProvider(this).get(SalesCustomOrderViewModel.class);
        listener();
    }

    private void listener() {
        binding.mtSalesCustomOrders.setTitle(title);
        binding.mtSalesCustomOrders.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The filter is set before observing. LiveData hands its latest value to a new observer,
        // so the first page loads as soon as observation starts.
        viewModel.setFilter(filter);
        SalesCustomOrderAdapter adapter = new SalesCustomOrderAdapter(CustomOrder.diff);
        binding.rvSalesCustomOrders.setAdapter(adapter);
        viewModel.pagingData.observe(SalesCustomOrdersActivity.this, new Observer<PagingData<CustomOrder>>() {
            @Override
            public void onChanged(PagingData<CustomOrder> customOrderPagingData) {

                if (!(binding.rvSalesCustomOrders.getAdapter() instanceof CustomOrderAdapter)) {
                    binding.rvSalesCustomOrders.setAdapter(adapter);
                }
                // Each new PagingData from switchMap replaces the one the adapter showed before,
                // so the list follows the latest filter.
                adapter.submitData(getLifecycle(), customOrderPagingData);
            }
        });
        adapter.addLoadStateListener(new Function1<CombinedLoadStates, Unit>() {
            @Override
            public Unit invoke(CombinedLoadStates combinedLoadStates) {
                // Only refresh errors are handled here, and only the "empty" message from
                // SalesCustomOrderSource's empty first page shows the empty page. Errors on later
                // pages, and other messages, produce no UI here.
                if (combinedLoadStates.getRefresh() instanceof LoadState.Error) {
                    LoadState.Error error = (LoadState.Error) combinedLoadStates.getRefresh();
                    String str_error = "";
                    if (error.getError().getMessage() != null) {
                        str_error = error.getError().getMessage();
                        try {
                            if (str_error.equalsIgnoreCase("empty")) {
                                MyConfig.showEmptyPage(context, binding.rvSalesCustomOrders, "No custom orders found based on filters");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }
        });

        binding.etCustomOrdersSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A copy of the filter takes the text, so pages that the current source loads
                // meanwhile keep the old search. Every keystroke restarts the 700 ms wait.
                filter = new Gson().fromJson(new Gson().toJson(filter), SalesCustomOrderFilter.class);
                // The search text goes into the copy, while the activity's field keeps it for
                // onFilterClick.
                filter.search_str = charSequence.toString();
                viewModel.search(filter);

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onFilterClick(String type) {
        // The type argument is ignored. The current filter, with its latest search text, is
        // applied without the 700 ms wait.
        viewModel.setFilter(filter);
    }
}
