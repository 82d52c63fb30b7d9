package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.jalrabex.store.models.CustomOrder;
import com.jalrabex.store.models.Customer;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a custom order, or edits the given one when it has an id; customer and sales person are
 * picked with SelectCustomerFragment.
 */
public class AddSalesCustomOrderActivity extends BaseActivity {

    EditText etOrderName, etOrderWeight, etOrderCount, etOrderCountType, etOrderDueDate,
            etOrderCustomer, etOrderSalesPerson;
    CustomOrder order;

    public static void open(Context context, CustomOrder order) {
        Intent intent = new Intent(context, AddSalesCustomOrderActivity.class);
        intent.putExtra("order", new Gson().toJson(order));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sales_custom_order);
        order = new Gson().fromJson(getIntent().getStringExtra("order"), CustomOrder.class);
        fromXml();
        listener();
    }

    private void fromXml() {
        etOrderName = findViewById(R.id.etOrderName);
        etOrderWeight = findViewById(R.id.etOrderWeight);
        etOrderCount = findViewById(R.id.etOrderCount);
        etOrderCountType = findViewById(R.id.etOrderCountType);
        etOrderDueDate = findViewById(R.id.etOrderDueDate);
        etOrderCustomer = findViewById(R.id.etOrderCustomer);
        etOrderSalesPerson = findViewById(R.id.etOrderSalesPerson);
        etOrderName.setText(order.pro_name);
        etOrderWeight.setText(order.weight);
        etOrderCount.setText(order.count);
        etOrderCountType.setText(order.count_type);
        etOrderDueDate.setText(order.due_date);
        etOrderCustomer.setText(order.c_name);
        etOrderSalesPerson.setText(order.sales_name);
    }

    private void listener() {
        ((MaterialToolbar) findViewById(R.id.mtAddOrder)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick(view == etOrderCustomer, (EditText) view);
            }
        };
        etOrderCustomer.setOnClickListener(pick);
        etOrderSalesPerson.setOnClickListener(pick);
        findViewById(R.id.mbOrderSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is required; the first empty one is named by its hint.
                for (EditText field : new EditText[]{etOrderName, etOrderWeight, etOrderCount, etOrderCountType,
                        etOrderDueDate, etOrderCustomer, etOrderSalesPerson}) {
                    if (field.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, "Please enter " + field.getHint(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                save();
            }
        });
    }

    private void pick(boolean isCustomer, EditText field) {
        SelectCustomerFragment fragment = SelectCustomerFragment.newInstance(isCustomer, isCustomer ? "Customer's mobile number" : "Sales person");
        fragment.selectCustomerListener = new SelectCustomerListener() {
            @Override
            public void onSelection(Customer customer) {
                if (isCustomer) {
                    order.c_id = customer.id;
                } else {
                    order.sales_id = customer.id;
                }
                field.setText(customer.name);
            }
        };
        fragment.show(getSupportFragmentManager(), "select_customer");
    }

    private void save() {
        // An empty id creates an order; the server trims every value.
        Map<String, String> params = new HashMap<>();
        params.put("id", order.id);
        params.put("pro_name", etOrderName.getText().toString());
        params.put("weight", etOrderWeight.getText().toString());
        params.put("count", etOrderCount.getText().toString());
        params.put("count_type", etOrderCountType.getText().toString());
        params.put("due_date", etOrderDueDate.getText().toString());
        params.put("c_id", order.c_id);
        params.put("sales_id", order.sales_id);
        new GsonRequest<>(context, Request.Method.POST, MyConfig.URL + "sales-app/add_custom_order", params, CustomOrder.class, new ApiCallBack<CustomOrder>() {
            @Override
            public void onSuccess(CustomOrder response) {
                Toast.makeText(context, "Custom order saved", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
