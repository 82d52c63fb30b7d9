/*
 * Holds the paged custom-order stream for the list screen. Each value placed in filterLiveData
 * makes switchMap build a new Pager over a new SalesCustomOrderSource for that filter. The result
 * is cached in the ViewModel's scope. setFilter applies a filter at once, while search waits for
 * typing to pause before applying it.
 */
package com.jalrabex.store;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.jalrabex.store.models.CustomOrder;
import com.jalrabex.store.models.SalesCustomOrderFilter;

public class SalesCustomOrderViewModel extends AndroidViewModel {
    public LiveData<PagingData<CustomOrder>> pagingData;
    private final MutableLiveData<SalesCustomOrderFilter> filterLiveData = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The wait in milliseconds after the last search call.
     */
    private final int debounceDelay = 700;

    private Runnable debounceRunnable;

    public SalesCustomOrderViewModel(@NonNull Application application) {
        super(application);
        // PagingConfig gives a page size of 30, a prefetch distance of 30, no placeholders and an
        // initial load of 30 rows. These match one page per server request in
        // SalesCustomOrderSource.
        pagingData = Transformations.switchMap(filterLiveData, searchFilter ->
                PagingLiveData.cachedIn(PagingLiveData.getLiveData(new Pager<>(new PagingConfig(
                        30,
                        30,
                        false,
                        30
                ), () -> new SalesCustomOrderSource(getApplication(), searchFilter))), ViewModelKt.getViewModelScope(SalesCustomOrderViewModel.this)));
    }

    public void setFilter(SalesCustomOrderFilter filter) {
        // setValue must run on the main thread.
        filterLiveData.setValue(filter);
    }

    public void search(SalesCustomOrderFilter filter) {
        // Drops the search still waiting, so only the last call within 700 ms takes effect. For
        // example, typing "a" and then "ab" 200 ms later sends only "ab".
        if (debounceRunnable != null) {
            handler.removeCallbacks(debounceRunnable);
        }

        // The handler runs on the main looper, so setValue here runs on the main thread.
        debounceRunnable = () -> {
            filterLiveData.setValue(filter);
        };

        // Schedule the new search
        handler.postDelayed(debounceRunnable, debounceDelay);
    }
}
