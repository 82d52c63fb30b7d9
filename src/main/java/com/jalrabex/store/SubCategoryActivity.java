/*
 * Shows a category's subcategories under the category's name. open puts the category's id and name
 * into the Intent. onCreate sets up the titled layout and then calls getData, which sends cat_id
 * and hands the reply's list and the title to SubCategoryAdapterLinear.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.jalrabex.store.models.CategoryModel;
import com.jalrabex.store.models.SubCategoryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A category's subcategories, opened by its chip; a row opens its products or its tags.
 */
public class SubCategoryActivity extends TitledActivity {
    RecyclerView rvTitled;
    private final String url = MyConfig.URL + "customer-app/get_subcategories";

    /**
     * Gson fills data from the reply's data array.
     */
    static class SubCategoryResponse {
        List<SubCategoryModel> data;
    }

    public static void open(Context context, CategoryModel category) {
        Intent intent = new Intent(context, SubCategoryActivity.class);
        intent.putExtra("cat_id", category.cat_id);
        // Stored under "title", the key that onCreate reads back for the toolbar.
        intent.putExtra("title", category.cat_name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitledView(R.layout.activity_titled, getIntent().getStringExtra("title"));
        // Looked up only after setTitledView has set the content view.
        rvTitled = findViewById(R.id.rvTitled);
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", getIntent().getStringExtra("cat_id"));
        new GsonRequest<>(context, Request.Method.GET, url, params, SubCategoryResponse.class, new ApiCallBack<SubCategoryResponse>() {
            @Override
            public void onSuccess(SubCategoryResponse response) {
                // The adapter is attached only on success; until then, and after an error, the
                // list stays empty.
                rvTitled.setAdapter(new SubCategoryAdapterLinear(context, response.data, getIntent().getStringExtra("title")));
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
