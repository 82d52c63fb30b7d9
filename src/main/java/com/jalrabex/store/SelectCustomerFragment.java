/*
 * Shows a bottom sheet for picking either a customer or a sales person, with the isCustomer flag
 * given to newInstance deciding which. The flag picks the server endpoint and also when a search
 * runs. Sales persons load at once with an empty search and reload on every edit, while customers
 * are only fetched once the typed text is exactly 10 characters long. Tapping a row passes the
 * Customer to the public selectCustomerListener, if one is set, and then dismisses the sheet.
 */
package com.jalrabex.store;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalrabex.store.databinding.FragmentSelectCustomerBinding;
import com.jalrabex.store.models.Customer;
import com.jalrabex.store.models.CustomersResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCustomerFragment extends BottomSheetDialogFragment {
   /**
    * Bundle keys for the isCustomer flag and the title text.
    */
   private static final String ARG_PARAM1 = "param1";
   private static final String ARG_PARAM2 = "param2";
   private boolean isCustomer;
   private String title;
   FragmentSelectCustomerBinding binding;
   Context context;
   CustomersAdapter adapter;
   List<Customer> list = new ArrayList<>();
   /**
    * Assigned by the caller after creation. It is a plain field and not an argument, so an
    * instance the system recreates starts with it null, and a tap then only dismisses the sheet.
    */
   public SelectCustomerListener selectCustomerListener;

   public SelectCustomerFragment() {
   }

   /**
    * Puts both values in the arguments Bundle so they are restored if the fragment is recreated.
    */
   public static SelectCustomerFragment newInstance(boolean isCustomer, String title) {
      SelectCustomerFragment fragment = new SelectCustomerFragment();
      Bundle args = new Bundle();
      args.putBoolean(ARG_PARAM1, isCustomer);
      args.putString(ARG_PARAM2, title);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without arguments, isCustomer stays false (sales-person mode) and title stays null.
      if (getArguments() != null) {
         isCustomer = getArguments().getBoolean(ARG_PARAM1);
         title = getArguments().getString(ARG_PARAM2);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = FragmentSelectCustomerBinding.inflate(inflater, container, false);
      context = requireContext();
      // Each row tap goes through this wrapper, which forwards the selection and then always
      // closes the sheet.
      adapter = new CustomersAdapter(new SelectCustomerListener() {
         @Override
         public void onSelection(Customer customer) {
            if (selectCustomerListener != null) {
               selectCustomerListener.onSelection(customer);
            }
            dismiss();
         }
      });
      binding.rvSelectCustomOrderOption.setAdapter(adapter);
      // Only sales-person mode preloads a list; customer mode shows nothing until a search runs.
      if (!isCustomer) {
         getData("");
      }
      listener();
      return binding.getRoot();
   }

   private void listener() {
      binding.tvSelectCustomerTitle.setText(title);
      binding.etSelectCustomOrderOptionSearch.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isCustomer) {
               // Customer searches need exactly 10 characters: 9 sends nothing, 10 sends a
               // request, and 11 sends nothing again.
               if (s.length() == 10) {
                  getData(s.toString());
               }
            }
            if (!isCustomer) {
               getData(s.toString());
            }
         }

         @Override
         public void afterTextChanged(Editable s) {

         }
      });
   }

   /**
    * Picks the endpoint from isCustomer and sends the text as search_str. On success the result
    * replaces both the local list and the adapter's contents, and errors are ignored.
    */
   private void getData(String str) {
      String url = MyConfig.URL;
      if (isCustomer) {
         url += "sales-app/get_customers";
      } else {
         url += "sales-app/get_sales_persons";
      }
      Map<String, String> params = new HashMap<>();
      params.put("search_str", str);
      new GsonRequest<CustomersResponse>(requireContext(), Request.Method.GET, url, params, CustomersResponse.class, new ApiCallBack<CustomersResponse>() {
         @Override
         public void onSuccess(CustomersResponse response) {
            list.clear();
            list.addAll(response.data);
            adapter.submitList(response.data);
         }

         @Override
         public void onError(String errorMsg) {

         }
      });
   }
}
