package com.jalrabex.store;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * What the product list shows: every key of the product list's Bundle, empty when unused.
 */
public class ProductFilter {
    /**
     * Every field starts empty, not null, because Gson leaves null fields out and getBundle would
     * then drop that key.
     */
    public String cat_id = "", subcat_id = "", store_id = "", slimit = "", elimit = "", search_str = "", title = "", sort = "", rec_pro = "", is_new = "",
            tag_id = "", is_men = "", is_women = "", is_kids = "", diamond_wt_from = "", diamond_wt_to = "", pro_wt_from = "", pro_wt_to = "";

    /**
     * The keys as SubCategoryAdapterLinear sends them.
     */
    public Bundle getBundle() {
        Bundle args = new Bundle();
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(this).getAsJsonObject().entrySet()) {
            // Every field is a String, so each JSON value is a primitive that getAsString can
            // read.
            args.putString(entry.getKey(), entry.getValue().getAsString());
        }
        return args;
    }
}
