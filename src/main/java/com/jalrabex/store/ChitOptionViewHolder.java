/*
 * Binds one option card (icon, title, subtitle, fill and stroke colours) from a ChitOption and
 * opens a screen on tap, chosen by the model's type code. create inflates the card layout for a
 * RecyclerView parent.
 */
package com.jalrabex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jalrabex.store.models.ChitOption;

class ChitOptionViewHolder extends RecyclerView.ViewHolder {

    ImageView ivChitOption;
    TextView tvChitOptionTitle, tvChitOptionSubTitle;
    MaterialCardView cardChitOption;

    public ChitOptionViewHolder(View itemView) {
        super(itemView);
        ivChitOption = itemView.findViewById(R.id.ivChitOption);
        tvChitOptionTitle = itemView.findViewById(R.id.tvChitOptionTitle);
        tvChitOptionSubTitle = itemView.findViewById(R.id.tvChitOptionSubTitle);
        cardChitOption = itemView.findViewById(R.id.cardChitOption);
    }


    public void bind(ChitOption model) {
        // getImage, getColor and getStrokeColor are used as resource ids and resolved against the
        // item view's context.
        ivChitOption.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), model.getImage()));
        tvChitOptionTitle.setText(model.name);
        tvChitOptionSubTitle.setText(model.getSubtitle());
        cardChitOption.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), model.getColor()));
        cardChitOption.setStrokeColor(ContextCompat.getColor(itemView.getContext(), model.getStrokeColor()));


        // A new listener is set on every bind, so a recycled holder opens the screen for the model
        // it now shows rather than an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "1" and "4" open the same dashboard, with "gold" or "silver" passed as its
                // argument. Any value outside "1" to "7" leaves the tap without effect.
                switch (model.type) {
                    case "1":
                        DigitalGoldDashboardActivity.open(itemView.getContext(), "gold");
                        break;
                    case "2":
                        MySavingPlansActivity.open(itemView.getContext());
                        break;
                    case "3":
                        GiftCardActivity.open(itemView.getContext());
                        break;
                    case "4":
                        DigitalGoldDashboardActivity.open(itemView.getContext(), "silver");
                        break;
                    case "5":
                        CustomOrderActivity.open(itemView.getContext());
                        break;
                    case "6":

                        AdvancePaymentDashboardActivity.open(itemView.getContext());
                        break;
                    case "7":
                        CalculatorActivity.open(itemView.getContext());
                        break;
                }
            }
        });
    }


    /**
     * viewType is not read. attachToRoot is false because RecyclerView adds the row to the parent
     * itself.
     */
    public static ChitOptionViewHolder create(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ChitOptionViewHolder(inflater.inflate(R.layout.layout_chit_option, parent, false));
    }
}
