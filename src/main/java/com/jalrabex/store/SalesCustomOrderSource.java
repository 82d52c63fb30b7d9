/*
 * Loads custom orders a page at a time for the Paging library, with one GET to the custom-orders
 * endpoint per page. Each request sends the page number together with every parameter of the
 * filter. The Volley-style callback is turned into the ListenableFuture that Paging expects
 * through CallbackToFutureAdapter. A first page with no rows is reported as an error whose message
 * is "empty", and SalesCustomOrdersActivity looks for that message to show its empty page.
 */
package com.jalrabex.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.paging.ListenableFuturePagingSource;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.android.volley.Request;
import com.google.common.util.concurrent.ListenableFuture;
import com.jalrabex.store.models.CustomOrder;
import com.jalrabex.store.models.CustomOrderResponse;
import com.jalrabex.store.models.SalesCustomOrderFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesCustomOrderSource extends ListenableFuturePagingSource<Integer, CustomOrder> {

    Application app;
    SalesCustomOrderFilter filter;

    public SalesCustomOrderSource(Application app, SalesCustomOrderFilter filter) {
        this.app = app;
        this.filter = filter;
    }

    /**
     * Works out the neighbouring keys. Page 1 has no previous key, and an empty page has no next
     * key, which stops appending. For example, page 3 with rows gives previous 2 and next 4, while
     * an empty page 3 gives previous 2 and next null.
     */
    private PagingSource.LoadResult<Integer, CustomOrder> toLoadResult(List<CustomOrder> data, int page) {
        return new PagingSource.LoadResult.Page<>(
                data, page == 1 ? null : page - 1,
                !data.isEmpty() ? page + 1 : null
        );
    }

    @NonNull
    @Override
    public ListenableFuture<PagingSource.LoadResult<Integer, CustomOrder>> loadFuture(@NonNull PagingSource.LoadParams<Integer> loadParams) {
        // The first load and a refresh arrive with a null key, so they start at page 1.
        int page = loadParams.getKey() != null ? loadParams.getKey() : 1;
        String url = MyConfig.URL + "sales-app/get_custom_orders";
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The filter's entries are added after "page", so a filter key with the same name would
        // replace the page number.
        params.putAll(filter.getParams());

        return CallbackToFutureAdapter.getFuture(completer -> new GsonRequest<>(app, Request.Method.GET, url, params,
                CustomOrderResponse.class, new ApiCallBack<CustomOrderResponse>() {
            @Override
            public void onSuccess(CustomOrderResponse customOrderResponse) {
                // Only an empty first page becomes an error. An empty later page goes through
                // toLoadResult, where it simply ends the list.
                if (page == 1 && customOrderResponse.data.isEmpty()) {
                    completer.set(new PagingSource.LoadResult.Error<>(new Exception("empty")));
                } else {
                    completer.set(toLoadResult(customOrderResponse.data, page));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Wraps the server message in an exception, so a refresh error carries that text
                // to the load-state listener.
                completer.set(new PagingSource.LoadResult.Error<>(new Exception(errorMessage)));
            }
        }));
    }


    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, CustomOrder> pagingState) {
        // Returning null makes every refresh start again from page 1, because of the default
        // applied in loadFuture.
        return null;
    }
}
