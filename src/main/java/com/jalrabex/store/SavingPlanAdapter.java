/*
 * Shows saving plans in a list, using SavingPlan.diff to diff them and inflating
 * layout_saving_plan for each row.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.jalrabex.store.models.SavingPlan;

/**
 * Saving plan rows.
 */
public class SavingPlanAdapter extends ListAdapter<SavingPlan, SavingPlanViewHolder> {

    public SavingPlanAdapter() {
        super(SavingPlan.diff);
    }

    @NonNull
    @Override
    public SavingPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SavingPlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_saving_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SavingPlanViewHolder holder, int position) {
        // The view holder fills the row from the plan at this position.
        holder.bind(getItem(position));
    }
}
