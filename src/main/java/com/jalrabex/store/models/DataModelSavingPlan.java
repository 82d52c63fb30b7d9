/*
 * Wraps the list of saving plans under a data field.
 */
package com.jalrabex.store.models;

import java.util.List;

public class DataModelSavingPlan {
    public List<SavingPlan> data;
}
