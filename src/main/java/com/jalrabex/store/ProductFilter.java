package com.jalrabex.store;

public class ProductFilter {
    public String title = "", search_str = "";
}
