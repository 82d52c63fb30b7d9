/*
 * Holds references to the search field, the toolbar and the list of the
 * activity_sales_custom_orders layout. Either inflate overload builds the layout and passes the
 * root to bind. bind checks the three children by id in turn and constructs the binding only after
 * all are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.jalrabex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jalrabex.store.R;

public final class ActivitySalesCustomOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only exposed here; no text listener is attached in this class, so any search or filtering
   * behaviour has to be wired by the caller.
   */
  @NonNull
  public final TextInputEditText etCustomOrdersSearch;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialToolbar mtSalesCustomOrders;

  @NonNull
  public final RecyclerView rvSalesCustomOrders;

  private ActivitySalesCustomOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etCustomOrdersSearch, @NonNull LinearLayout main,
      @NonNull MaterialToolbar mtSalesCustomOrders, @NonNull RecyclerView rvSalesCustomOrders) {
    this.rootView = rootView;
    this.etCustomOrdersSearch = etCustomOrdersSearch;
    this.main = main;
    this.mtSalesCustomOrders = mtSalesCustomOrders;
    this.rvSalesCustomOrders = rvSalesCustomOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesCustomOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesCustomOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachToParent true
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_sales_custom_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesCustomOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search field is checked before the root is cast, so a tree missing this id reports the
      // missing view even when its root is not a LinearLayout.
      id = R.id.etCustomOrdersSearch;
      TextInputEditText etCustomOrdersSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCustomOrdersSearch == null) {
        break missingId;
      }

      // main is the root object itself; the cast throws ClassCastException for any other root
      // type.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mtSalesCustomOrders;
      MaterialToolbar mtSalesCustomOrders = ViewBindings.findChildViewById(rootView, id);
      if (mtSalesCustomOrders == null) {
        break missingId;
      }

      id = R.id.rvSalesCustomOrders;
      RecyclerView rvSalesCustomOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvSalesCustomOrders == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and main return the same
      // object.
      return new ActivitySalesCustomOrdersBinding((LinearLayout) rootView, etCustomOrdersSearch,
          main, mtSalesCustomOrders, rvSalesCustomOrders);
    }
    // Resolves the id captured at the failing step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
