/*
 * A callback for a filter choice, passed as a type string.
 */
package com.jalrabex.store;

public interface CustomOrderFilterCallback {
    void onFilterClick(String type);
}
