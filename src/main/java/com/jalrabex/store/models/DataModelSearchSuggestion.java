package com.jalrabex.store.models;

import java.util.List;

/**
 * Product names that match the typed text.
 */
public class DataModelSearchSuggestion {
    /**
     * Plain names only, with no ids, under the field data.
     */
    public List<String> data;
}
