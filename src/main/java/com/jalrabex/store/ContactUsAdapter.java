/*
 * Lists the store's contact entries, one card per ContactModel. A theme string resource picks one
 * of four row layouts. Binding fills the name, a comma-joined address, mobile and WhatsApp numbers
 * shown with a "+91 " prefix, landlines, GST and timings. It hides each optional number row whose
 * value is null, empty or "0". Taps open the phone dialer, a wa.me link, or the model's location
 * URI through ACTION_VIEW intents started from the stored context.
 */
package com.jalrabex.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jalrabex.store.models.ContactModel;

import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is kept by reference; getItemCount reads its current size, so changes to it need a
     * notify call to show.
     */
    private List<ContactModel> contactModelList;
    SessionManager sessionManager;

    public ContactUsAdapter(Context ctx, List<ContactModel> list) {
        this.context = ctx;
        this.contactModelList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View v;
        // The theme value "a", "b" or "c" picks a matching layout, and any other value falls back
        // to the plain layout. Every variant is inflated without a parent, so the RecyclerView
        // gives the row its layout params when it attaches it.
        switch (context.getResources().getString(R.string.jalrabex_app_theme)) {
            case "a":
                v = layoutInflater.inflate(R.layout.layout_contact_us_item_a, null);
                break;
            case "b":
                v = layoutInflater.inflate(R.layout.layout_contact_us_item_b, null);
                break;
            case "c":
                v = layoutInflater.inflate(R.layout.layout_contact_us_item_c, null);
                break;
            default:
                v = layoutInflater.inflate(R.layout.layout_contact_us_item, null);
                break;
        }
        sessionManager = new SessionManager(context);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContactModel contactModel = contactModelList.get(position);
        holder.tvContactUsItemName.setText(contactModel.getCmp_name());
        // Five address parts are joined with ", " in a fixed order: address, area, city, state,
        // pincode.
        holder.tvContactUsFragAddress.setText(contactModel.getAddress() + ", " + contactModel.getArea() + ", " + contactModel.getCity() + ", " + contactModel.getState() + ", " + contactModel.getPincode());
        // The first mobile row has no visibility check, so it always shows. The other numbers are
        // set as text even when their row is hidden further down.
        holder.tvContactUsFragMno1.setText("+91 " + contactModel.getMno1());
        holder.tvContactUsFragMno2.setText("+91 " + contactModel.getMno2());
        holder.tvContactUsFragMno3.setText("+91 " + contactModel.getMno3());
        holder.tvContactUsFragWhatsApp.setText("+91 " + contactModel.getWsp());
        holder.tvContactUsFragLand1.setText(contactModel.getLand1());
        holder.tvContactUsFragLand2.setText(contactModel.getLand2());
        holder.tvContactUsFragLand3.setText(contactModel.getLand3());
        holder.tvContactUsFragGst.setText(contactModel.getGst());
        holder.tvContactUsFragTiming.setText(contactModel.getTimingText());

        // The same rule applies to each optional number: null, empty or "0" hides its row. VISIBLE
        // is set explicitly in the else branch because a recycled holder may still carry GONE from
        // an earlier entry.
        if (contactModel.getMno2() == null || contactModel.getMno2().isEmpty() || contactModel.getMno2().equalsIgnoreCase("0"))
            holder.llContactUsItemMob2.setVisibility(View.GONE);
        else holder.llContactUsItemMob2.setVisibility(View.VISIBLE);

        if (contactModel.getMno3() == null || contactModel.getMno3().isEmpty() || contactModel.getMno3().equalsIgnoreCase("0"))
            holder.llContactUsItemMob3.setVisibility(View.GONE);
        else holder.llContactUsItemMob3.setVisibility(View.VISIBLE);


        if (contactModel.getWsp() == null || contactModel.getWsp().isEmpty() || contactModel.getWsp().equalsIgnoreCase("0"))
            holder.llContactUsItemWhatsApp.setVisibility(View.GONE);
        else holder.llContactUsItemWhatsApp.setVisibility(View.VISIBLE);


        if (contactModel.getLand1() == null || contactModel.getLand1().isEmpty() || contactModel.getLand1().equalsIgnoreCase("0"))
            holder.llContactUsItemLand1.setVisibility(View.GONE);
        else holder.llContactUsItemLand1.setVisibility(View.VISIBLE);


        if (contactModel.getLand2() == null || contactModel.getLand2().isEmpty() || contactModel.getLand2().equalsIgnoreCase("0"))
            holder.llContactUsItemLand2.setVisibility(View.GONE);
        else holder.llContactUsItemLand2.setVisibility(View.VISIBLE);

        if (contactModel.getLand3() == null || contactModel.getLand3().isEmpty() || contactModel.getLand3().equalsIgnoreCase("0"))
            holder.llContactUsItemLand3.setVisibility(View.GONE);
        else holder.llContactUsItemLand3.setVisibility(View.VISIBLE);


        // The direction button shows when both lat and lon are present, but the click uses
        // getLocation. A row with coordinates and no location therefore shows the button and
        // answers a tap with the toast.
        if (contactModel.getLat() == null || contactModel.getLon() == null || contactModel.getLat().isEmpty() || contactModel.getLon().isEmpty()) {
            holder.mbContactUsFragDirection.setVisibility(View.GONE);
        } else {
            holder.mbContactUsFragDirection.setVisibility(View.VISIBLE);
        }
        holder.tvContactUsFragWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://wa.me/+91" + contactModel.getWsp());
                Log.e("Link", uri.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });

        holder.tvContactUsFragMno1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mobile numbers get "+91" with no space, unlike the displayed text. ACTION_DIAL
                // only opens the dialer with the number filled in and needs no call permission.
                String number = "+91" + contactModel.getMno1();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number.trim()));
                context.startActivity(callIntent);
            }
        });
        holder.tvContactUsFragMno2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = "+91" + contactModel.getMno2();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number.trim()));
                context.startActivity(callIntent);
            }
        });
        holder.tvContactUsFragMno3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = "+91" + contactModel.getMno3();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number.trim()));
                context.startActivity(callIntent);
            }
        });
        holder.tvContactUsFragLand1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Landline numbers are dialled as stored, without a country prefix; trim only
                // strips surrounding whitespace.
                String number = contactModel.getLand1();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number.trim()));
                context.startActivity(callIntent);
            }
        });
        holder.tvContactUsFragLand2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = contactModel.getLand2();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number.trim()));
                context.startActivity(callIntent);
            }
        });
        holder.tvContactUsFragLand3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = contactModel.getLand3();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number.trim()));
                context.startActivity(callIntent);
            }
        });
        holder.mbContactUsFragDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty location gives a toast instead of starting an intent.
                if (contactModel.getLocation() == null || contactModel.getLocation().isEmpty()) {
                    Toast.makeText(context, "Direction is not available", Toast.LENGTH_SHORT).show();
                } else {
                    // The location string is parsed as a URI and opened as is, so its scheme
                    // decides which app handles it.
                    Uri uri = Uri.parse(contactModel.getLocation());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactModelList.size();
    }

    /**
     * Looks up each view once per holder. Every one of the four row layouts must define all these
     * ids, because onBindViewHolder uses each field without a null check.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContactUsFragAddress, tvContactUsFragMno1, tvContactUsFragMno2, tvContactUsFragMno3, tvContactUsFragLand1, tvContactUsFragLand2, tvContactUsFragLand3, tvContactUsFragTiming, tvContactUsFragGst, tvContactUsFragWhatsApp, tvContactUsItemName;
        MaterialButton mbContactUsFragDirection;
        LinearLayout llContactUsItemMob2, llContactUsItemMob3, llContactUsItemWhatsApp, llContactUsItemLand1, llContactUsItemLand2, llContactUsItemLand3;

        MyViewHolder(View v) {
            super(v);
            tvContactUsFragAddress = v.findViewById(R.id.tvContactUsFragAddress);
            tvContactUsFragMno1 = v.findViewById(R.id.tvContactUsFragMno1);
            tvContactUsFragMno2 = v.findViewById(R.id.tvContactUsFragMno2);
            tvContactUsFragMno3 = v.findViewById(R.id.tvContactUsFragMno3);
            tvContactUsFragLand1 = v.findViewById(R.id.tvContactUsFragLand1);
            tvContactUsFragLand2 = v.findViewById(R.id.tvContactUsFragLand2);
            tvContactUsFragLand3 = v.findViewById(R.id.tvContactUsFragLand3);
            tvContactUsFragTiming = v.findViewById(R.id.tvContactUsFragTiming);
            tvContactUsFragGst = v.findViewById(R.id.tvContactUsFragGst);
            tvContactUsFragWhatsApp = v.findViewById(R.id.tvContactUsFragWhatsApp);
            mbContactUsFragDirection = v.findViewById(R.id.mbContactUsFragDirection);
            llContactUsItemMob2 = v.findViewById(R.id.llContactUsItemMob2);
            llContactUsItemMob3 = v.findViewById(R.id.llContactUsItemMob3);
            llContactUsItemWhatsApp = v.findViewById(R.id.llContactUsItemWhatsApp);
            llContactUsItemLand1 = v.findViewById(R.id.llContactUsItemLand1);
            llContactUsItemLand2 = v.findViewById(R.id.llContactUsItemLand2);
            llContactUsItemLand3 = v.findViewById(R.id.llContactUsItemLand3);
            tvContactUsItemName = v.findViewById(R.id.tvContactUsItemName);
        }
    }
}
