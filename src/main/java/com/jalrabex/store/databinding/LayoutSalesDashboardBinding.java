/*
 * Binds the layout_sales_dashboard layout: a FrameLayout root with one ImageView and two
 * TextViews. inflate builds the tree and hands its root to bind. bind finds the three children by
 * id in declaration order and, when any is absent, throws naming the first missing id.
 */
package com.jalrabex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrabex.store.R;

public final class LayoutSalesDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSalesDashboardItem;

  @NonNull
  public final TextView tvSalesDashboardItemCount;

  @NonNull
  public final TextView tvSalesDashboardItemName;

  /**
   * Only bind calls this, and only after all three lookups returned non-null views.
   */
  private LayoutSalesDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSalesDashboardItem, @NonNull TextView tvSalesDashboardItemCount,
      @NonNull TextView tvSalesDashboardItemName) {
    this.rootView = rootView;
    this.ivSalesDashboardItem = ivSalesDashboardItem;
    this.tvSalesDashboardItemCount = tvSalesDashboardItemCount;
    this.tvSalesDashboardItemName = tvSalesDashboardItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSalesDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSalesDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached because with attachToRoot true the inflater would return
    // parent instead of the layout root. Attaching is done through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_sales_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSalesDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSalesDashboardItem;
      ImageView ivSalesDashboardItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSalesDashboardItem == null) {
        break missingId;
      }

      // If the image is found but this count view is missing, the name view is never searched for
      // and the exception names tvSalesDashboardItemCount.
      id = R.id.tvSalesDashboardItemCount;
      TextView tvSalesDashboardItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesDashboardItemCount == null) {
        break missingId;
      }

      id = R.id.tvSalesDashboardItemName;
      TextView tvSalesDashboardItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesDashboardItemName == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here.
      return new LayoutSalesDashboardBinding((FrameLayout) rootView, ivSalesDashboardItem,
          tvSalesDashboardItemCount, tvSalesDashboardItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
