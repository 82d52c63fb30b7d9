/*
 * Holds references to the views of the activity_sales_home layout: three LinearLayout sections, an
 * add button, a toolbar, a list and a count text. inflate builds the layout and hands its root to
 * bind, which finds the seven children by id in a fixed order and only then builds the binding.
 * The first missing child ends bind with a NullPointerException naming its id. Fields are final
 * and set once, so a binding always points at the views of the one tree it was built from.
 */
package com.jalrabex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jalrabex.store.R;

public final class ActivitySalesHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These three sections are looked up by id like any other child, unlike main, which is the root.
   * No listeners are set in this class, so clicks on them do nothing until the caller attaches
   * handlers.
   */
  @NonNull
  public final LinearLayout llSalesDashboardCustomers;

  @NonNull
  public final LinearLayout llSalesDashboardSales;

  @NonNull
  public final LinearLayout llSalesLogout;

  @NonNull
  public final LinearLayout main;

  /**
   * Only held here; the caller must set its click listener.
   */
  @NonNull
  public final MaterialButton mbSalesHomeAdd;

  @NonNull
  public final MaterialToolbar mtSalesHome;

  /**
   * Shows nothing until the caller sets a layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView rvSalesHome;

  /**
   * Holds the text the layout defines until the caller sets a value; this class writes nothing to
   * it.
   */
  @NonNull
  public final TextView tvSalesObtainedCustomersCount;

  /**
   * Called only from bind after all seven lookups succeed; rootView and main are the same object.
   */
  private ActivitySalesHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSalesDashboardCustomers, @NonNull LinearLayout llSalesDashboardSales,
      @NonNull LinearLayout llSalesLogout, @NonNull LinearLayout main,
      @NonNull MaterialButton mbSalesHomeAdd, @NonNull MaterialToolbar mtSalesHome,
      @NonNull RecyclerView rvSalesHome, @NonNull TextView tvSalesObtainedCustomersCount) {
    this.rootView = rootView;
    this.llSalesDashboardCustomers = llSalesDashboardCustomers;
    this.llSalesDashboardSales = llSalesDashboardSales;
    this.llSalesLogout = llSalesLogout;
    this.main = main;
    this.mbSalesHomeAdd = mbSalesHomeAdd;
    this.mtSalesHome = mtSalesHome;
    this.rvSalesHome = rvSalesHome;
    this.tvSalesObtainedCustomersCount = tvSalesObtainedCustomersCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done by hand below, so the returned
    // view is this layout's root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sales_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three section layouts are checked before the root is cast, so a tree missing one of
      // them reports that id even when its root is not a LinearLayout.
      id = R.id.llSalesDashboardCustomers;
      LinearLayout llSalesDashboardCustomers = ViewBindings.findChildViewById(rootView, id);
      if (llSalesDashboardCustomers == null) {
        break missingId;
      }

      id = R.id.llSalesDashboardSales;
      LinearLayout llSalesDashboardSales = ViewBindings.findChildViewById(rootView, id);
      if (llSalesDashboardSales == null) {
        break missingId;
      }

      id = R.id.llSalesLogout;
      LinearLayout llSalesLogout = ViewBindings.findChildViewById(rootView, id);
      if (llSalesLogout == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a LinearLayout but has all three
      // sections fails here with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      // Each lookup sets id first, so a null result leaves the break with that view's id for the
      // message.
      id = R.id.mbSalesHomeAdd;
      MaterialButton mbSalesHomeAdd = ViewBindings.findChildViewById(rootView, id);
      if (mbSalesHomeAdd == null) {
        break missingId;
      }

      id = R.id.mtSalesHome;
      MaterialToolbar mtSalesHome = ViewBindings.findChildViewById(rootView, id);
      if (mtSalesHome == null) {
        break missingId;
      }

      id = R.id.rvSalesHome;
      RecyclerView rvSalesHome = ViewBindings.findChildViewById(rootView, id);
      if (rvSalesHome == null) {
        break missingId;
      }

      id = R.id.tvSalesObtainedCustomersCount;
      TextView tvSalesObtainedCustomersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesObtainedCustomersCount == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so main and getRoot share one object.
      return new ActivitySalesHomeBinding((LinearLayout) rootView, llSalesDashboardCustomers,
          llSalesDashboardSales, llSalesLogout, main, mbSalesHomeAdd, mtSalesHome, rvSalesHome,
          tvSalesObtainedCustomersCount);
    }
    // Turns the recorded id into its full resource name, so the message points at the missing view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
