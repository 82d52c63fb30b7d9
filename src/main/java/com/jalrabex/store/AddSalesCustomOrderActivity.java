/*
 * An order form that is prefilled from a CustomOrder passed as JSON in the intent, lets the user
 * pick the customer and sales person through SelectCustomerFragment, and posts the order to the
 * sales add-custom-order endpoint. The parsed order is the shared state: each pick writes c_id or
 * sales_id into it, and save reads id and those two ids from it while the five keyed text fields
 * supply the rest. onCreate must parse order before fromXml, because fromXml reads its fields to
 * fill the boxes.
 */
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
 * Adds a custom order, or edits one with an id; customer and sales person are picked with
 * SelectCustomerFragment.
 */
public class AddSalesCustomOrderActivity extends BaseActivity {

    // The five fields sent under keys, then customer and sales person.
    EditText[] fields;
    /**
     * Only the first five fields have keys; customer and sales person are sent by id from order,
     * so their text boxes are checked for emptiness but never posted.
     */
    String[] keys = {"pro_name", "weight", "count", "count_type", "due_date"};
    CustomOrder order;

    public static void open(Context context, CustomOrder order) {
        // The whole order travels as one Gson JSON string extra and is rebuilt in onCreate.
        context.startActivity(new Intent(context, AddSalesCustomOrderActivity.class).putExtra("order", new Gson().toJson(order)));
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
        fields = new EditText[]{findViewById(R.id.etOrderName), findViewById(R.id.etOrderWeight), findViewById(R.id.etOrderCount),
                findViewById(R.id.etOrderCountType), findViewById(R.id.etOrderDueDate), findViewById(R.id.etOrderCustomer),
                findViewById(R.id.etOrderSalesPerson)};
        // values lines up with fields index by index; for example, values[5] (c_name) fills the
        // customer box at fields[5].
        String[] values = {order.pro_name, order.weight, order.count, order.count_type, order.due_date, order.c_name, order.sales_name};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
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
                // One listener serves both picker boxes; comparing the tapped view with fields[5]
                // tells a customer pick from a sales-person pick.
                pick(view == fields[5], (EditText) view);
            }
        };
        fields[5].setOnClickListener(pick);
        fields[6].setOnClickListener(pick);
        findViewById(R.id.mbOrderSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All seven boxes, the two picker boxes included, must be non-empty after trimming
                // before save runs.
                for (EditText field : fields) {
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
        SelectCustomerFragment fragment = SelectCustomerFragment.newInstance(isCustomer, isCustomer ? "Customer mobile number" : "Sales person");
        fragment.selectCustomerListener = new SelectCustomerListener() {
            @Override
            public void onSelection(Customer customer) {
                // isCustomer and field are captured from this pick call, so the selection writes
                // the right id into order and the name into the box that was tapped.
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
        // An empty id creates an order.
        Map<String, String> params = new HashMap<>();
        // id, c_id and sales_id come from the parsed order or from picks; GsonRequest sends null
        // ones as empty text.
        params.put("id", order.id);
        params.put("c_id", order.c_id);
        params.put("sales_id", order.sales_id);
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], fields[i].getText().toString());
        }
        new GsonRequest<>(context, Request.Method.POST, MyConfig.URL + "sales-app/add_custom_order", params, CustomOrder.class, new ApiCallBack<CustomOrder>() {
            @Override
            public void onSuccess(CustomOrder response) {
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
