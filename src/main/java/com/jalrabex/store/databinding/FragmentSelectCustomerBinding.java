/*
 * Binds the fragment_select_customer layout: a FrameLayout root holding a search field, a
 * RecyclerView and a title TextView. inflate builds the tree and calls bind. bind returns a
 * binding only when all three children are found by id; otherwise it throws with the name of the
 * first missing one.
 */
package com.jalrabex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrabex.store.R;

public final class FragmentSelectCustomerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextInputEditText, so a plain EditText under this id fails its assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final TextInputEditText etSelectCustomOrderOptionSearch;

  @NonNull
  public final RecyclerView rvSelectCustomOrderOption;

  @NonNull
  public final TextView tvSelectCustomerTitle;

  private FragmentSelectCustomerBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etSelectCustomOrderOptionSearch,
      @NonNull RecyclerView rvSelectCustomOrderOption, @NonNull TextView tvSelectCustomerTitle) {
    this.rootView = rootView;
    this.etSelectCustomOrderOptionSearch = etSelectCustomOrderOptionSearch;
    this.rvSelectCustomOrderOption = rvSelectCustomOrderOption;
    this.tvSelectCustomerTitle = tvSelectCustomerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Joining it is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which id is reported. With the search field present and
      // both the list and the title absent, the block breaks at rvSelectCustomOrderOption, and the
      // title is never looked up.
      id = R.id.etSelectCustomOrderOptionSearch;
      TextInputEditText etSelectCustomOrderOptionSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSelectCustomOrderOptionSearch == null) {
        break missingId;
      }

      id = R.id.rvSelectCustomOrderOption;
      RecyclerView rvSelectCustomOrderOption = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCustomOrderOption == null) {
        break missingId;
      }

      id = R.id.tvSelectCustomerTitle;
      TextView tvSelectCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCustomerTitle == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentSelectCustomerBinding((FrameLayout) rootView,
          etSelectCustomOrderOptionSearch, rvSelectCustomOrderOption, tvSelectCustomerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
