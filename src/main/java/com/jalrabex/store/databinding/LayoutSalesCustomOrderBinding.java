/*
 * Collects the ten required views of the layout_sales_custom_order layout under a FrameLayout
 * root: two Guidelines, a ShapeableImageView and seven TextViews. A caller either inflates the
 * layout, optionally adding it to a parent, or binds an existing tree, and both paths end in bind.
 * bind looks each view up by id in a fixed order and returns a filled binding only if none is
 * missing. Otherwise it throws, naming the first absent id.
 */
package com.jalrabex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jalrabex.store.R;

public final class LayoutSalesCustomOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guidelines are ConstraintLayout positioning helpers, yet bind requires them like any other
   * view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Typed as ShapeableImageView, so a plain ImageView under this id fails its assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView sivCustomOrder;

  @NonNull
  public final TextView tvCustomOrderDate;

  @NonNull
  public final TextView tvCustomOrderKarigarDueDate;

  @NonNull
  public final TextView tvCustomOrderName;

  @NonNull
  public final TextView tvCustomOrderNo;

  @NonNull
  public final TextView tvCustomOrderQuantity;

  @NonNull
  public final TextView tvCustomOrderStatus;

  @NonNull
  public final TextView tvCustomOrderWeight;

  /**
   * Private, so every instance comes from bind with all ten references already checked for null.
   */
  private LayoutSalesCustomOrderBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ShapeableImageView sivCustomOrder, @NonNull TextView tvCustomOrderDate,
      @NonNull TextView tvCustomOrderKarigarDueDate, @NonNull TextView tvCustomOrderName,
      @NonNull TextView tvCustomOrderNo, @NonNull TextView tvCustomOrderQuantity,
      @NonNull TextView tvCustomOrderStatus, @NonNull TextView tvCustomOrderWeight) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.sivCustomOrder = sivCustomOrder;
    this.tvCustomOrderDate = tvCustomOrderDate;
    this.tvCustomOrderKarigarDueDate = tvCustomOrderKarigarDueDate;
    this.tvCustomOrderName = tvCustomOrderName;
    this.tvCustomOrderNo = tvCustomOrderNo;
    this.tvCustomOrderQuantity = tvCustomOrderQuantity;
    this.tvCustomOrderStatus = tvCustomOrderStatus;
    this.tvCustomOrderWeight = tvCustomOrderWeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSalesCustomOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSalesCustomOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, the inflater would return parent instead of the layout's root.
    // Inflating unattached and then calling addView gives the same attachment while bind still
    // receives the root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sales_custom_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSalesCustomOrderBinding bind(@NonNull View rootView) {
    // Each id assignment comes before its lookup, so when a check breaks out, id still identifies
    // the missing view.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // For example, if both guidelines exist but sivCustomOrder does not, two lookups succeed,
      // the seven TextView lookups are skipped, and the message names sivCustomOrder.
      id = R.id.sivCustomOrder;
      ShapeableImageView sivCustomOrder = ViewBindings.findChildViewById(rootView, id);
      if (sivCustomOrder == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderDate;
      TextView tvCustomOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderDate == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderKarigarDueDate;
      TextView tvCustomOrderKarigarDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderKarigarDueDate == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderName;
      TextView tvCustomOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderName == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderNo;
      TextView tvCustomOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderNo == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderQuantity;
      TextView tvCustomOrderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderStatus;
      TextView tvCustomOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderWeight;
      TextView tvCustomOrderWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderWeight == null) {
        break missingId;
      }

      // Reached only with all ten views found. The cast requires the layout's root to be a
      // FrameLayout.
      return new LayoutSalesCustomOrderBinding((FrameLayout) rootView, guideline1, guideline2,
          sivCustomOrder, tvCustomOrderDate, tvCustomOrderKarigarDueDate, tvCustomOrderName,
          tvCustomOrderNo, tvCustomOrderQuantity, tvCustomOrderStatus, tvCustomOrderWeight);
    }
    // The id is turned into its resource name so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
