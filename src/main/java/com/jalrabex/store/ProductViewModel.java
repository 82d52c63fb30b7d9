package com.jalrabex.store;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jalrabex.store.models.CategoryModel;

import java.util.List;

public class ProductViewModel extends AndroidViewModel {
    public MutableLiveData<List<CategoryModel>> categoryListLiveData = new MutableLiveData<>();

    public ProductViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCatalogues(String search_str, String type) {
    }
}
