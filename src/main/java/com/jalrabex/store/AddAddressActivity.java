/*
 * Shows a six-field address form, checks that each field is non-empty, and posts the values with
 * the address id to the server's add-address endpoint, closing on success. open passes the id and
 * the toolbar title as intent extras. onCreate runs fromXml before listener because both click
 * handlers read the views it finds. sendData pairs each EditText with the key at the same index in
 * keys.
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
import com.google.android.material.button.MaterialButton;
import com.jalrabex.store.models.AddressModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Address form: saves the address on the server under the model's ca_id (empty for a new one) and
 * returns. Every field is required.
 */
public class AddAddressActivity extends BaseActivity {
    MaterialToolbar mtAddAddress;
    EditText[] fields;
    /**
     * Parallel to fields: keys[i] is the form parameter for fields[i], so both arrays must keep
     * the same order and length; for example, index 1 sends the mobile box under ca_mno.
     */
    String[] keys = {"ca_name", "ca_mno", "ca_address", "ca_city", "ca_state", "ca_pincode"};
    MaterialButton mbAddAddressSave;

    public static void open(Context context, AddressModel model, String title) {
        context.startActivity(new Intent(context, AddAddressActivity.class)
                .putExtra("ca_id", model.getCa_id())
                .putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        fromXml();
        listener();
        // The caller supplies the title, so the same form can be labelled for adding or for
        // editing.
        mtAddAddress.setTitle(getIntent().getStringExtra("title"));
    }

    private void fromXml() {
        mtAddAddress = findViewById(R.id.mtAddAddress);
        fields = new EditText[]{findViewById(R.id.etAddAddressName), findViewById(R.id.etAddAddressMobile), findViewById(R.id.etAddAddressAddress),
                findViewById(R.id.etAddAddressCity), findViewById(R.id.etAddAddressState), findViewById(R.id.etAddAddressPincode)};
        mbAddAddressSave = findViewById(R.id.mbAddAddressSave);
    }

    private void listener() {
        mtAddAddress.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mbAddAddressSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
    }

    private void sendData() {
        Map<String, String> hash = new HashMap<>();
        // ca_id is sent as given; GsonRequest turns a missing (null) extra into empty text.
        hash.put("ca_id", getIntent().getStringExtra("ca_id"));
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getText().toString().trim();
            // Validation stops at the first field that is empty after trimming and names it by its
            // hint, so a blank city box shows "Please enter" plus that box's hint and nothing is
            // sent.
            if (value.isEmpty()) {
                Toast.makeText(context, "Please enter " + fields[i].getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            hash.put(keys[i], value);
        }
        new GsonRequest<>(context, Request.Method.POST, MyConfig.URL + "customer-app/add_customer_address", hash, Object.class, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object body) {
                // Success only closes the form; the body is parsed as a plain Object and never
                // read.
                finish();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
