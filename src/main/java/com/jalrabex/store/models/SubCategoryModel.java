/*
 * Exposes a subcategory's id, name, icon and two counts, all strings, through getters that return
 * the package-private fields unchanged.
 */
package com.jalrabex.store.models;

public class SubCategoryModel {
    String subcat_id, subcat_name, subcat_icon, p_count, tag_count;

    public String getSubcat_id() {
        return subcat_id;
    }

    public String getSubcat_name() {
        return subcat_name;
    }

    public String getSubcat_icon() {
        return subcat_icon;
    }

    public String getP_count() {
        return p_count;
    }

    public String getTag_count() {
        return tag_count;
    }
}
