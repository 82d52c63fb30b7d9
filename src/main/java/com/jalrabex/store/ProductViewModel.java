/*
 * Loads catalogue categories for a search string and a type, then publishes them through LiveData
 * for the screen to observe. getCatalogues sends both values as GET parameters, and the reply's
 * data list is set on categoryListLiveData, replacing any earlier list.
 */
package com.jalrabex.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.jalrabex.store.models.CategoryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue the search screen shows: its categories arrive in categoryListLiveData.
 */
public class ProductViewModel extends AndroidViewModel {
    public MutableLiveData<List<CategoryModel>> categoryListLiveData = new MutableLiveData<>();
    private final String url = MyConfig.URL + "customer-app/get_catalogues";

    /**
     * Matches a reply whose JSON holds a data array of categories; Gson fills the package-private
     * field by its name.
     */
    static class CategoryResponse {
        List<CategoryModel> data;
    }

    public ProductViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCatalogues(String search_str, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("search_str", search_str);
        params.put("type", type);
        new GsonRequest<>(getApplication(), Request.Method.GET, url, params, CategoryResponse.class, new ApiCallBack<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse response) {
                // LiveData allows setValue only on the main thread. Even a null data list replaces
                // the current value.
                categoryListLiveData.setValue(response.data);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
