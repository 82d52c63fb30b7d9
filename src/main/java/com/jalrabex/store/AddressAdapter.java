/*
 * A list adapter for saved addresses that diffs rows with AddressModel.diff. It binds each address
 * into one radio button whose text joins name, street, city, state, pincode and mobile over three
 * lines. The check mark follows isDefault. Taps on the row and on its delete button both go to the
 * AddressCallBack with the current position and the bound model.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrabex.store.models.AddressModel;

/**
 * The customer's saved addresses; a row is checked when it is the default. A tap on the row or on
 * its delete button goes to the callback.
 */
public class AddressAdapter extends ListAdapter<AddressModel, RecyclerView.ViewHolder> {
    AddressCallBack callBack;

    public AddressAdapter(AddressCallBack callBack) {
        super(AddressModel.diff);
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough, because every bind looks its views up again with
        // findViewById.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressModel model = getItem(position);
        RadioButton rbAddress = holder.itemView.findViewById(R.id.rbAddress);
        rbAddress.setText(model.ca_name + "\n" + model.ca_address + ", " + model.ca_city + ", " + model.ca_state
                + " - " + model.ca_pincode + "\n" + model.ca_mno);
        rbAddress.setChecked(model.isDefault());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read with getBindingAdapterPosition when the tap happens, not at
                // bind time, so it tracks moves; it can be RecyclerView.NO_POSITION if the row has
                // been removed.
                callBack.onAddressClick(holder.getBindingAdapterPosition(), model);
            }
        });
        holder.itemView.findViewById(R.id.mbAddressDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onDeleteAddressClick(holder.getBindingAdapterPosition(), model);
            }
        });
    }
}
