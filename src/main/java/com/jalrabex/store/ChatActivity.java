/*
 * A Contact Us screen that fetches the store's contacts with a GET and, when they arrive, sets a
 * ContactUsAdapter over them on the shared titled list.
 */
package com.jalrabex.store;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalrabex.store.models.ContactModel;

import java.util.List;

/**
 * Where a customer is sent to talk to the store: its contacts, each number ready to tap.
 */
public class ChatActivity extends TitledActivity {
    RecyclerView rvTitled;
    private final String url = MyConfig.URL + "customer-app/get_corp_contacts";

    static class ContactResponse {
        /**
         * Gson fills this from the response's data array.
         */
        List<ContactModel> data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitledView(R.layout.activity_titled, "Contact Us");
        rvTitled = findViewById(R.id.rvTitled);
        // rvTitled must be found before getData, since the success callback sets its adapter.
        getData();
    }

    private void getData() {
        new GsonRequest<>(context, Request.Method.GET, url, null, ContactResponse.class, new ApiCallBack<ContactResponse>() {
            @Override
            public void onSuccess(ContactResponse response) {
                rvTitled.setAdapter(new ContactUsAdapter(context, response.data));
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
