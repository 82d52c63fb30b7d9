package com.jalrabex.store.models;

import java.util.HashMap;
import java.util.Map;

/**
 * The custom order list's filter; url is the endpoint, every other field is sent as a param.
 */
public class SalesCustomOrderFilter {
    /**
     * url only picks the endpoint and is never put in the params.
     */
    public String url = "";
    public String status = "";
    public String due = "";
    public String overdue = "";
    public String is_urgent = "";
    public String c_id = "";
    public String type = "";
    public String sales_id = "";
    public String search_str = "";

    /**
     * Every field but url, an unset one as empty text.
     */
    public Map<String, String> getParams() {
        // A HashMap keeps no key order.
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("due", due);
        params.put("overdue", overdue);
        params.put("is_urgent", is_urgent);
        params.put("c_id", c_id);
        params.put("type", type);
        params.put("sales_id", sales_id);
        params.put("search_str", search_str);
        // A field set to null is sent as "", so all eight keys are always present with non-null
        // values.
        params.replaceAll((key, value) -> value == null ? "" : value);
        return params;
    }
}
