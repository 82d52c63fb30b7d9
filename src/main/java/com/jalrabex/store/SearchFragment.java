/*
 * Builds a search screen whose layout depends on the theme string. Each change to the SearchView's
 * text fetches suggestions from the server into a list adapter, and submitting a query opens a
 * product list filtered by that text. A horizontal row of categories comes from ProductViewModel's
 * LiveData, and its container is hidden when that list is empty. onCreateView creates the adapters
 * and helpers first, then fromXml finds the views that listener needs, and only after that do the
 * first catalogue and suggestion loads start.
 */
package com.jalrabex.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalrabex.store.models.CategoryModel;
import com.jalrabex.store.models.DataModelSearchSuggestion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment {
   AppSetting appSetting;
   SessionManager sessionManager;
   Context context;
   ProductViewModel viewModel;
   /**
    * Suggestion endpoint used by getData, which sends the text in a search_str query parameter.
    */
   String url = MyConfig.URL + "customer-app/get_search_suggestions";
   String urlTags = MyConfig.URL + "customer-app/get_corp_tags";
   ListView listView;
   SearchView searchView;
   SearchListAdapter adapter;
   ChipGroup chipGroup;
   LinearLayout llSearchChip;
   RecyclerView recyclerView;
   RecyclerView rvSearchTags;
   /**
    * Created with the unstretched horizontal item layout; its list is replaced whenever
    * categoryListLiveData emits.
    */
   CategoryAdapter categoryAdapter = new CategoryAdapter(R.layout.layout_category_horizontal_unstretched);
   LinearProgressIndicator progressBar;

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Hides the soft keyboard, which can stay open because listener gives the SearchView focus.
      MyConfig.hideKeyboard(requireActivity());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view;
      // Themes "b" and "c" share the alternate layout; any other value, including "a", uses the
      // default search layout.
      if (getResources().getString(R.string.jalrabex_app_theme).equals("b") || getResources().getString(R.string.jalrabex_app_theme).equals("c")) {
         view = inflater.inflate(R.layout.fragment_search_b, container, false);
      } else {
         view = inflater.inflate(R.layout.fragment_search, container, false);
      }
      // Scoped to this fragment, so the view model and its LiveData belong to this screen only.
      viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
      context = getContext();
      adapter = new SearchListAdapter(context);
      sessionManager = new SessionManager(context);
      appSetting = new AppSetting(context);

      // The order matters: fromXml must assign the views before listener attaches adapters and
      // callbacks to them.
      fromXml(view);
      listener();
      // Starts the catalogue load; its result arrives through the categoryListLiveData observer
      // that listener has just registered.
      viewModel.getCatalogues("", "3");
      // Seeds the suggestion list with results for "a" before the user has typed anything.
      getData("a");
      return view;
   }

   private void fromXml(View view) {
      searchView = view.findViewById(R.id.svSearchMain);
      listView = view.findViewById(R.id.lvSearchMain);
      chipGroup = view.findViewById(R.id.cgSearchChips);
      llSearchChip = view.findViewById(R.id.llSearchChip);
      recyclerView = view.findViewById(R.id.rvSearchMain);
      rvSearchTags = view.findViewById(R.id.rvSearchTags);
      progressBar = view.findViewById(R.id.progressBar);
      // The progress indicator starts hidden.
      progressBar.hide();
   }

   private void listener() {
      recyclerView.setAdapter(adapter);
      rvSearchTags.setAdapter(categoryAdapter);
      searchView.requestFocus();
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextSubmit(String query) {
            ProductFilter productFilter = new ProductFilter();
            productFilter.title = query;
            productFilter.search_str = query;
            ProductsActivity.open(context, productFilter);
            return false;
         }

         @Override
         public boolean onQueryTextChange(String newText) {
            getData(newText);
            return false;
         }
      });
      // Tied to the view lifecycle, so updates stop once the fragment's view is destroyed. An
      // empty list hides the whole chip container, and a non-empty list shows it again.
      viewModel.categoryListLiveData.observe(getViewLifecycleOwner(), new Observer<List<CategoryModel>>() {
         @Override
         public void onChanged(List<CategoryModel> categoryModels) {
            categoryAdapter.submitList(categoryModels);
            if (categoryModels.isEmpty()) {
               llSearchChip.setVisibility(View.GONE);
            } else {
               llSearchChip.setVisibility(View.VISIBLE);
            }
         }
      });
   }

   /**
    * GETs suggestions for the given text and replaces the adapter's list with response.data.
    * Errors are ignored, so the previous suggestions stay on screen.
    */
   public void getData(String search_str) {
      Map<String, String> params = new HashMap<>();
      params.put("search_str", search_str);
      new GsonRequest<>(context, Request.Method.GET, url, params, DataModelSearchSuggestion.class, new ApiCallBack<DataModelSearchSuggestion>() {
         @Override
         public void onSuccess(DataModelSearchSuggestion response) {
            adapter.submitList(response.data);
         }

         @Override
         public void onError(String errorMsg) {

         }
      });
   }
}
