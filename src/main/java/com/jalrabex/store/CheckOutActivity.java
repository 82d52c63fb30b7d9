/*
 * Shows the customer's saved delivery addresses and leads from a chosen default address to placing
 * an order. Each time the screen resumes, getAddress fetches the addresses, fills the list and
 * rebinds the place-order button, which goes on only when the response reports a default address.
 * Confirming goes through confirmAddress, which opens PaymentOptionsActivity when the
 * cwd_online_pay setting is "1", or otherwise asks once more and posts the order through
 * placeOrder with an empty delivery type. Setting a default or deleting a row calls the server and
 * then fetches again, so the list and the button's listener follow the server's state. The static
 * methods take a Context and keep no activity state, so other screens can call them.
 */
package com.jalrabex.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.jalrabex.store.models.AddressModel;
import com.jalrabex.store.models.DataModelAddress;
import com.jalrabex.store.models.OrderSuccessResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckOutActivity extends BaseActivity implements AddressCallBack {
    Context context;
    SessionManager sessionManager;
    MaterialButton mbCheckoutAddressAddNew, mbCheckoutPlaceOrder;
    RecyclerView rvCheckOut;
    MaterialToolbar mtCheckout;
    String urlSend = MyConfig.URL + "customer-app/place_order";
    String urlAddress = MyConfig.URL + "customer-app/get_customer_address";
    CartWeightAdapter cartWeightAdapter = new CartWeightAdapter();
    /**
     * The activity is passed as the AddressCallBack, so taps on a row's actions come back to
     * onAddressClick and onDeleteAddressClick below.
     */
    AddressAdapter adapter = new AddressAdapter(this);
    String tag = "1";
    String remarks = "";
    String amount = "";
    /**
     * The addresses from the last successful fetch. Positions given by the adapter index into it,
     * and onDeleteAddressClick shrinks it before the server answers.
     */
    List<AddressModel> list = new ArrayList<>();

    /**
     * Amount and remarks travel as string extras and onCreate reads them back; the amount stays a
     * string all the way to PaymentOptionsActivity.
     */
    public static void open(Context context, String amount, String remarks) {
        context.startActivity(new Intent(context, CheckOutActivity.class)
                .putExtra("remarks", remarks)
                .putExtra("amount", amount));
    }

    /**
     * Runs after onCreate on the first start, and again on each return, such as coming back from
     * AddAddressActivity, so a newly added address shows without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The views are bound by now, because onCreate has already run fromXml before the first
        // onResume.
        getAddress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        // Both extras are null if the activity is started without going through open.
        remarks = getIntent().getStringExtra("remarks");
        amount = getIntent().getStringExtra("amount");
        context = this;
        sessionManager = new SessionManager(context);
        // fromXml has to run before listener, which sets click handlers on the views it finds.
        fromXml();
        listener();
    }

    private void fromXml() {
        mtCheckout = findViewById(R.id.mtCheckout);
        rvCheckOut = findViewById(R.id.rvCheckOut);
        mbCheckoutPlaceOrder = findViewById(R.id.mbCheckoutPlaceOrder);
        mbCheckoutAddressAddNew = findViewById(R.id.mbCheckoutAddressAddNew);
    }

    private void listener() {
        mtCheckout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mbCheckoutAddressAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen gets a new, empty AddressModel and a title; the new address
                // appears through the fetch in onResume once the user comes back.
                AddAddressActivity.open(context, new AddressModel(), "Add New Address");
            }
        });
    }

    /**
     * Each successful response sets a new place-order listener that captures that response's
     * model, so the default-address check always uses the latest fetch.
     */
    private void getAddress() {
        new GsonRequest<>(context, Request.Method.GET, urlAddress, null, DataModelAddress.class, new ApiCallBack<DataModelAddress>() {
            @Override
            public void onSuccess(DataModelAddress model) {
                // A null and an empty list are handled alike. The adapter is not attached here,
                // the button is switched off and the empty page is shown instead.
                if (model.data == null || model.data.isEmpty()) {
                    mbCheckoutPlaceOrder.setEnabled(false);
                    MyConfig.showEmptyPage(context, rvCheckOut, "Add new address to continue");
                    return;
                }
                list = model.data;
                rvCheckOut.setAdapter(adapter);
                adapter.submitList(list);

                mbCheckoutPlaceOrder.setEnabled(true);
                mbCheckoutPlaceOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Placing an order needs a default address set on the server. After
                        // onAddressClick sets one, the refetch rebinds this listener to a model
                        // that reports it.
                        if (model.checkDefaultSet()) {
                            confirmAddress(context, amount, remarks);
                        } else {
                            Toast.makeText(context, "Select an address to continue", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks the tapped address as the default by its ca_id, then fetches again so the list and the
     * place-order check reflect the change.
     */
    @Override
    public void onAddressClick(int position, AddressModel model) {
        Map<String, String> hash = new HashMap<>();
        hash.put("id", model.getCa_id());
        hash.put("is_default", "1");

        new GsonRequest<>(context, Request.Method.POST,
                MyConfig.URL + "customer-app/update_customer_address", hash, Object.class, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object body) {
                getAddress();
                Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onDeleteAddressClick(int position, AddressModel model) {
        // The row is removed locally before the server answers, so the empty-state check below can
        // run at once; the list is not resubmitted to the adapter here, only refetched on the answer.
        list.remove(position);
        Map<String, String> hash = new HashMap<>();
        hash.put("id", model.getCa_id());
        new GsonRequest<>(context, Request.Method.POST, MyConfig.URL + "customer-app/delete_customer_address", hash, Object.class, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object body) {
                getAddress();
            }

            @Override
            public void onError(String message) {
                // The list is fetched again on failure as well, so the row removed locally comes
                // back from the server's copy.
                getAddress();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });

        // Checks the list as it is after the local removal. For example, deleting the only address
        // leaves a size of 0, so the button goes off before the server replies.
        if (list.isEmpty()) {
            mbCheckoutPlaceOrder.setEnabled(false);
            MyConfig.showEmptyPage(context, rvCheckOut, "Add new address to continue");
        }

    }

    /**
     * The amount must be a whole-number decimal string, because Integer.parseInt reads it. A value
     * such as "0" shows the toast and returns before any dialog or request is made.
     */
    public static void createOrder(AppCompatActivity context, String amount, String remarks, String delv_type) {
        if (Integer.parseInt(amount) <= 0) {
            Toast.makeText(context, "Amount should be greater than zero", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog cannot be cancelled, so it stays up until one of the callbacks below
        // dismisses it.
        ProgressDialog dialog = ProgressDialog.show(context, null, "Processing...", false, false);

        PaymentUtils.createProductOrder(context, amount, remarks, delv_type, new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object body) {
                // On success the method only dismisses the dialog and takes no further step
                // itself.
                dialog.dismiss();
            }

            @Override
            public void onError(String message) {
                dialog.dismiss();
                // An empty error message is replaced with a generic text, so the toast is never
                // blank.
                Toast.makeText(context, message.isEmpty() ? "something went wrong" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cancel only closes the dialog. Confirm posts the order with the given remarks and delivery
     * type.
     */
    public static void confirmPlaceOrder(Context context, String remarks, String delv_type) {
        new MaterialAlertDialogBuilder(context)
                .setTitle("Confirmation")
                .setMessage("Are you sure you want to place the order?")
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        placeOrder(context, remarks, delv_type);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
    }

    public static void confirmAddress(Context context, String amount, String remarks) {
        new MaterialAlertDialogBuilder(context)
                .setTitle("Confirm Address")
                .setMessage("Do you wish to proceed with the selected address for your order?")
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The settings are read from a new SessionManager each time, so the latest
                        // stored switch decides. The compare ignores case; any value other than
                        // "1" skips online payment, and the order then goes out with an empty
                        // delv_type and no amount.
                        if (new SessionManager(context).getSettings().switches.cwd_online_pay.equalsIgnoreCase("1")) {
                            PaymentOptionsActivity.open(context, amount, remarks);
                        } else {
                            confirmPlaceOrder(context, remarks, "");
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
    }

    /**
     * Posts remarks and delv_type, asks for the body as a raw String, then parses it with Gson
     * into OrderSuccessResponse to get the order_id for the success screen.
     */
    static void placeOrder(Context context, String remarks, String delv_type) {
        ProgressDialog dialog = ProgressDialog.show(context, null, "Processing...", false, false);
        // The URL is built here because a static method cannot read the instance field urlSend,
        // which holds the same path.
        String url = MyConfig.URL + "customer-app/place_order";
        Map<String, String> hash = new HashMap<>();
        hash.put("remarks", remarks);
        hash.put("delv_type", delv_type);

        new GsonRequest<>(context, Request.Method.POST, url, hash, String.class, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                dialog.dismiss();
                // ProductRepository.getCart is called with no callback before the success screen
                // opens.
                ProductRepository.getCart(context, null);

                OrderSuccessResponse response = new Gson().fromJson(body, OrderSuccessResponse.class);
                OrderSuccessActivity.open(context, response.order_id);
            }

            @Override
            public void onError(String message) {
                dialog.dismiss();
                // The server's message is ignored here; the user always sees the same generic
                // text.
                Toast.makeText(context, "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
