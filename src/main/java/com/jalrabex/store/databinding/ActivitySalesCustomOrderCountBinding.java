/*
 * Holds references to the toolbar and the list of the activity_sales_custom_order_count layout.
 * inflate builds the layout and passes its root to bind, which finds both children by id and only
 * then constructs the binding. If either child is absent, bind throws a NullPointerException
 * naming it, so no field of a returned binding is ever null.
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
import com.jalrabex.store.R;

public final class ActivitySalesCustomOrderCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialToolbar mtSalesCustomOrderCount;

  @NonNull
  public final RecyclerView rvSSalesCustomOrderCount;

  /**
   * Called only from bind after both lookups succeed; rootView and main are the same object.
   */
  private ActivitySalesCustomOrderCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull MaterialToolbar mtSalesCustomOrderCount,
      @NonNull RecyclerView rvSSalesCustomOrderCount) {
    this.rootView = rootView;
    this.main = main;
    this.mtSalesCustomOrderCount = mtSalesCustomOrderCount;
    this.rvSSalesCustomOrderCount = rvSSalesCustomOrderCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesCustomOrderCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesCustomOrderCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters; attaching happens below,
    // so the returned view is the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sales_custom_order_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesCustomOrderCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // main is the root itself, cast before the lookups, so a root that is not a LinearLayout
      // fails with ClassCastException before any missing-view check.
      LinearLayout main = (LinearLayout) rootView;

      // The toolbar is checked first, so if both children are missing the message names
      // mtSalesCustomOrderCount.
      id = R.id.mtSalesCustomOrderCount;
      MaterialToolbar mtSalesCustomOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (mtSalesCustomOrderCount == null) {
        break missingId;
      }

      id = R.id.rvSSalesCustomOrderCount;
      RecyclerView rvSSalesCustomOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (rvSSalesCustomOrderCount == null) {
        break missingId;
      }

      return new ActivitySalesCustomOrderCountBinding((LinearLayout) rootView, main,
          mtSalesCustomOrderCount, rvSSalesCustomOrderCount);
    }
    // Converts the id recorded at the failing step into its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
