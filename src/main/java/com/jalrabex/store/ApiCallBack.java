package com.jalrabex.store;

/**
 * Result of one server call: exactly one of the two methods is called.
 */
public interface ApiCallBack<T> {
    void onSuccess(T body);

    /**
     * Receives text ready to show the user.
     */
    void onError(String message);
}
