package com.jalrabex.store;

import android.content.Context;

public class ProductRepository {
    public static void getCart(Context context, ApiCallBack<Object> callBack) {
    }
}
