/*
 * Fetches the cart with a GET to get_cart and passes the parsed CartModel or the error message on
 * to the caller.
 */
package com.jalrabex.store;

import android.content.Context;

import com.android.volley.Request;
import com.jalrabex.store.models.CartModel;

/**
 * The customer's cart on the server; getCart's callBack may be null.
 */
public class ProductRepository {
    public static void getCart(Context context, ApiCallBack<CartModel> callBack) {
        new GsonRequest<>(context, Request.Method.GET, MyConfig.URL + "customer-app/get_cart", null, CartModel.class, new ApiCallBack<CartModel>() {
            @Override
            public void onSuccess(CartModel body) {
                // With a null callBack the request is still sent, and both outcomes are dropped.
                if (callBack != null) {
                    callBack.onSuccess(body);
                }
            }

            @Override
            public void onError(String message) {
                if (callBack != null) {
                    callBack.onError(message);
                }
            }
        });
    }
}
