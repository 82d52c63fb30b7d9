/*
 * Gives typed access to the views of the activity_sales_persons layout: a LinearLayout root, a
 * MaterialToolbar and a RecyclerView. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id and returns a binding only when all of
 * them are found; otherwise it throws, naming the first view it could not find.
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

public final class ActivitySalesPersonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialToolbar mtSalesPersons;

  @NonNull
  public final RecyclerView rvSalesPersons;

  private ActivitySalesPersonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull MaterialToolbar mtSalesPersons,
      @NonNull RecyclerView rvSalesPersons) {
    this.rootView = rootView;
    this.main = main;
    this.mtSalesPersons = mtSalesPersons;
    this.rvSalesPersons = rvSalesPersons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesPersonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesPersonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to create the root's
    // layout params. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sales_persons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesPersonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main is not looked up by id: the root itself fills that field. The layout's root must
      // therefore be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      // id is written before every lookup, so a break leaves the failing id behind. With the
      // toolbar present and the list absent, the exception names rvSalesPersons.
      id = R.id.mtSalesPersons;
      MaterialToolbar mtSalesPersons = ViewBindings.findChildViewById(rootView, id);
      if (mtSalesPersons == null) {
        break missingId;
      }

      id = R.id.rvSalesPersons;
      RecyclerView rvSalesPersons = ViewBindings.findChildViewById(rootView, id);
      if (rvSalesPersons == null) {
        break missingId;
      }

      return new ActivitySalesPersonsBinding((LinearLayout) rootView, main, mtSalesPersons,
          rvSalesPersons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
