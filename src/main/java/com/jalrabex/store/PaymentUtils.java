/*
 * Turns a product purchase or a saving-plan installment into a payment gateway order, then opens
 * that gateway's checkout. Both public methods build a POST parameter map and pass it, with their
 * endpoint path, to createOrder. createOrder reads the reply as a PaymentOrderModel, and the
 * order's gateway field chooses between Cashfree and Razorpay's Checkout. The caller's callBack
 * gets onSuccess as soon as checkout has been launched, not when the payment itself completes.
 */
package com.jalrabex.store;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.cashfree.pg.api.CFPaymentGatewayService;
import com.jalrabex.store.models.PaymentOrderModel;
import com.razorpay.Checkout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a payment gateway order, then opens that gateway's checkout on the activity,
 * which receives the result (PaymentResultWithDataListener or CFCheckoutResponseCallback).
 */
public class PaymentUtils {

    public static void createProductOrder(AppCompatActivity activity, String amount, String remarks, String delv_type, ApiCallBack<Object> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("remarks", remarks);
        params.put("delv_type", delv_type);
        createOrder(activity, "customer-app/create_product_order", params, callBack);
    }

    public static void createSavingHistoryOrder(AppCompatActivity activity, String sp_id, String scp_id, ApiCallBack<Object> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sp_id", sp_id);
        params.put("scp_id", scp_id);
        createOrder(activity, "customer-scheme/create_saving_order", params, callBack);
    }

    private static void createOrder(AppCompatActivity activity, String path, Map<String, String> params, ApiCallBack<Object> callBack) {
        new GsonRequest<>(activity, Request.Method.POST, MyConfig.URL + path, params, PaymentOrderModel.class, new ApiCallBack<PaymentOrderModel>() {
            @Override
            public void onSuccess(PaymentOrderModel order) {
                // Only the exact text "cashfree" takes this branch. Null, a case variant or any
                // other gateway name goes to Razorpay.
                if ("cashfree".equals(order.gateway)) {
                    CFPaymentGatewayService.getInstance().doPayment(order.order_id);
                } else {
                    try {
                        JSONObject options = new JSONObject();
                        options.put("order_id", order.order_id);
                        // The amount is passed exactly as the server returned it, with no unit
                        // conversion here.
                        options.put("amount", order.amount);
                        options.put("currency", "INR");
                        // When no one is logged in, getMobile gives empty text rather than null,
                        // so the prefill is blank.
                        options.put("prefill.contact", new SessionManager(activity).getMobile());
                        new Checkout().open(activity, options);
                    } catch (JSONException e) {
                        // A JSON failure is reported to the caller, and the return stops onSuccess
                        // from also firing for the same order.
                        callBack.onError(e.getMessage());
                        return;
                    }
                }
                // Reached after either gateway's checkout has been launched, with the server's
                // order, not a payment result.
                callBack.onSuccess(order);
            }

            @Override
            public void onError(String message) {
                callBack.onError(message);
            }
        });
    }
}
