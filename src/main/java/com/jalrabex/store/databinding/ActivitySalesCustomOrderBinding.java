/*
 * Holds direct references to the views of the activity_sales_custom_order layout, so callers can
 * read and update them without repeated id lookups. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each required child by id and calls the private
 * constructor only when every one is found. A missing child stops bind with a NullPointerException
 * naming the first absent id, so a returned binding never carries a null view.
 */
package com.jalrabex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jalrabex.store.R;

/**
 * Instances are immutable: every field is final and set once in the private constructor, which
 * only bind calls, so the set of views cannot change after binding.
 */
public final class ActivitySalesCustomOrderBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, because bind casts the root itself instead of
   * looking it up by id; changes made through one show through the other.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The four action buttons are only held here; no listeners are set in this class, so click
   * handling has to be attached by the caller.
   */
  @NonNull
  public final MaterialButton mbSalesCustomOrderDelete;

  @NonNull
  public final MaterialButton mbSalesCustomOrderEdit;

  @NonNull
  public final MaterialButton mbSalesCustomOrderPhone;

  @NonNull
  public final MaterialButton mbSalesCustomOrderWhatsApp;

  @NonNull
  public final MaterialToolbar mtSalesCustomOrder;

  @NonNull
  public final RelativeLayout rlAdvAmt;

  /**
   * A RecyclerView displays nothing until a layout manager and an adapter are set on it, and this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView rvCustomOrderDetails;

  /**
   * The text views below are each bound through the id of the same name in bind and carry whatever
   * text the layout gives them until the caller sets it.
   */
  @NonNull
  public final TextView tvCustomOrderAdvanceAmount;

  @NonNull
  public final TextView tvCustomOrderDate;

  @NonNull
  public final TextView tvCustomOrderDueDate;

  @NonNull
  public final TextView tvCustomOrderKarigarDueDate;

  @NonNull
  public final TextView tvCustomOrderMetalLocked;

  @NonNull
  public final TextView tvCustomOrderMetalRate;

  @NonNull
  public final TextView tvCustomOrderName;

  @NonNull
  public final TextView tvCustomOrderPriority;

  @NonNull
  public final TextView tvCustomOrderPurity;

  @NonNull
  public final TextView tvCustomOrderQuantity;

  @NonNull
  public final TextView tvCustomOrderRemarks;

  @NonNull
  public final TextView tvCustomOrderSalesPerson;

  @NonNull
  public final TextView tvCustomOrderSampleWt;

  @NonNull
  public final TextView tvCustomOrderSeal;

  @NonNull
  public final TextView tvCustomOrderSize;

  @NonNull
  public final TextView tvCustomOrderStatus;

  @NonNull
  public final TextView tvCustomOrderStoneWt;

  @NonNull
  public final TextView tvCustomOrderWeight;

  @NonNull
  public final TextView tvCustomOrderWidth;

  @NonNull
  public final TextView tvSalesCustomOrderMobile;

  @NonNull
  public final TextView tvSalesCustomOrderName;

  /**
   * Reachable only from bind, which has already confirmed every argument is non-null; rootView and
   * main receive the same object.
   */
  private ActivitySalesCustomOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull MaterialButton mbSalesCustomOrderDelete,
      @NonNull MaterialButton mbSalesCustomOrderEdit, @NonNull MaterialButton mbSalesCustomOrderPhone,
      @NonNull MaterialButton mbSalesCustomOrderWhatsApp,
      @NonNull MaterialToolbar mtSalesCustomOrder, @NonNull RelativeLayout rlAdvAmt,
      @NonNull RecyclerView rvCustomOrderDetails, @NonNull TextView tvCustomOrderAdvanceAmount,
      @NonNull TextView tvCustomOrderDate, @NonNull TextView tvCustomOrderDueDate,
      @NonNull TextView tvCustomOrderKarigarDueDate, @NonNull TextView tvCustomOrderMetalLocked,
      @NonNull TextView tvCustomOrderMetalRate, @NonNull TextView tvCustomOrderName,
      @NonNull TextView tvCustomOrderPriority, @NonNull TextView tvCustomOrderPurity,
      @NonNull TextView tvCustomOrderQuantity, @NonNull TextView tvCustomOrderRemarks,
      @NonNull TextView tvCustomOrderSalesPerson, @NonNull TextView tvCustomOrderSampleWt,
      @NonNull TextView tvCustomOrderSeal, @NonNull TextView tvCustomOrderSize,
      @NonNull TextView tvCustomOrderStatus, @NonNull TextView tvCustomOrderStoneWt,
      @NonNull TextView tvCustomOrderWeight, @NonNull TextView tvCustomOrderWidth,
      @NonNull TextView tvSalesCustomOrderMobile, @NonNull TextView tvSalesCustomOrderName) {
    this.rootView = rootView;
    this.main = main;
    this.mbSalesCustomOrderDelete = mbSalesCustomOrderDelete;
    this.mbSalesCustomOrderEdit = mbSalesCustomOrderEdit;
    this.mbSalesCustomOrderPhone = mbSalesCustomOrderPhone;
    this.mbSalesCustomOrderWhatsApp = mbSalesCustomOrderWhatsApp;
    this.mtSalesCustomOrder = mtSalesCustomOrder;
    this.rlAdvAmt = rlAdvAmt;
    this.rvCustomOrderDetails = rvCustomOrderDetails;
    this.tvCustomOrderAdvanceAmount = tvCustomOrderAdvanceAmount;
    this.tvCustomOrderDate = tvCustomOrderDate;
    this.tvCustomOrderDueDate = tvCustomOrderDueDate;
    this.tvCustomOrderKarigarDueDate = tvCustomOrderKarigarDueDate;
    this.tvCustomOrderMetalLocked = tvCustomOrderMetalLocked;
    this.tvCustomOrderMetalRate = tvCustomOrderMetalRate;
    this.tvCustomOrderName = tvCustomOrderName;
    this.tvCustomOrderPriority = tvCustomOrderPriority;
    this.tvCustomOrderPurity = tvCustomOrderPurity;
    this.tvCustomOrderQuantity = tvCustomOrderQuantity;
    this.tvCustomOrderRemarks = tvCustomOrderRemarks;
    this.tvCustomOrderSalesPerson = tvCustomOrderSalesPerson;
    this.tvCustomOrderSampleWt = tvCustomOrderSampleWt;
    this.tvCustomOrderSeal = tvCustomOrderSeal;
    this.tvCustomOrderSize = tvCustomOrderSize;
    this.tvCustomOrderStatus = tvCustomOrderStatus;
    this.tvCustomOrderStoneWt = tvCustomOrderStoneWt;
    this.tvCustomOrderWeight = tvCustomOrderWeight;
    this.tvCustomOrderWidth = tvCustomOrderWidth;
    this.tvSalesCustomOrderMobile = tvSalesCustomOrderMobile;
    this.tvSalesCustomOrderName = tvSalesCustomOrderName;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout parameters for the root, so its layout_
   * attributes take effect only once a container adds it.
   */
  @NonNull
  public static ActivitySalesCustomOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesCustomOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the inflater can build layout
    // parameters from it. Attaching is then done by hand, so the view returned here is the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_sales_custom_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view fails only once the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that uses this layout's ids, including one inflated elsewhere. The root
   * must be a LinearLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivitySalesCustomOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up, so main needs no null check. This cast runs before
      // any lookup, so a root of another type fails here first.
      LinearLayout main = (LinearLayout) rootView;

      // Each step stores the id before searching, so when the search returns null the break leaves
      // id holding exactly that view's id for the message. The checks run in this fixed order: if
      // tvCustomOrderSeal and tvCustomOrderSize were both missing, only tvCustomOrderSeal would be
      // reported.
      id = R.id.mbSalesCustomOrderDelete;
      // findChildViewById returns null instead of throwing when nothing matches. The result is
      // cast to the variable's type, so a view of another class under this id fails with
      // ClassCastException.
      MaterialButton mbSalesCustomOrderDelete = ViewBindings.findChildViewById(rootView, id);
      if (mbSalesCustomOrderDelete == null) {
        break missingId;
      }

      id = R.id.mbSalesCustomOrderEdit;
      MaterialButton mbSalesCustomOrderEdit = ViewBindings.findChildViewById(rootView, id);
      if (mbSalesCustomOrderEdit == null) {
        break missingId;
      }

      id = R.id.mbSalesCustomOrderPhone;
      MaterialButton mbSalesCustomOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (mbSalesCustomOrderPhone == null) {
        break missingId;
      }

      id = R.id.mbSalesCustomOrderWhatsApp;
      MaterialButton mbSalesCustomOrderWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (mbSalesCustomOrderWhatsApp == null) {
        break missingId;
      }

      id = R.id.mtSalesCustomOrder;
      MaterialToolbar mtSalesCustomOrder = ViewBindings.findChildViewById(rootView, id);
      if (mtSalesCustomOrder == null) {
        break missingId;
      }

      id = R.id.rlAdvAmt;
      RelativeLayout rlAdvAmt = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvAmt == null) {
        break missingId;
      }

      id = R.id.rvCustomOrderDetails;
      RecyclerView rvCustomOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomOrderDetails == null) {
        break missingId;
      }

      // The text-view steps all share one pattern. Adding a view means adding a field, a
      // constructor parameter, an assignment and a lookup step, and the constructor call must list
      // the arguments in parameter order.
      id = R.id.tvCustomOrderAdvanceAmount;
      TextView tvCustomOrderAdvanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderDate;
      TextView tvCustomOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderDate == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderDueDate;
      TextView tvCustomOrderDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderDueDate == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderKarigarDueDate;
      TextView tvCustomOrderKarigarDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderKarigarDueDate == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderMetalLocked;
      TextView tvCustomOrderMetalLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderMetalLocked == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderMetalRate;
      TextView tvCustomOrderMetalRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderMetalRate == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderName;
      TextView tvCustomOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderName == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderPriority;
      TextView tvCustomOrderPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderPriority == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderPurity;
      TextView tvCustomOrderPurity = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderPurity == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderQuantity;
      TextView tvCustomOrderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderRemarks;
      TextView tvCustomOrderRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderRemarks == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderSalesPerson;
      TextView tvCustomOrderSalesPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderSalesPerson == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderSampleWt;
      TextView tvCustomOrderSampleWt = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderSampleWt == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderSeal;
      TextView tvCustomOrderSeal = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderSeal == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderSize;
      TextView tvCustomOrderSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderSize == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderStatus;
      TextView tvCustomOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderStoneWt;
      TextView tvCustomOrderStoneWt = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderStoneWt == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderWeight;
      TextView tvCustomOrderWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderWeight == null) {
        break missingId;
      }

      id = R.id.tvCustomOrderWidth;
      TextView tvCustomOrderWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOrderWidth == null) {
        break missingId;
      }

      id = R.id.tvSalesCustomOrderMobile;
      TextView tvSalesCustomOrderMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesCustomOrderMobile == null) {
        break missingId;
      }

      id = R.id.tvSalesCustomOrderName;
      TextView tvSalesCustomOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesCustomOrderName == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; rootView is cast again for the root
      // parameter, giving the same object as main.
      return new ActivitySalesCustomOrderBinding((LinearLayout) rootView, main,
          mbSalesCustomOrderDelete, mbSalesCustomOrderEdit, mbSalesCustomOrderPhone,
          mbSalesCustomOrderWhatsApp, mtSalesCustomOrder, rlAdvAmt, rvCustomOrderDetails,
          tvCustomOrderAdvanceAmount, tvCustomOrderDate, tvCustomOrderDueDate,
          tvCustomOrderKarigarDueDate, tvCustomOrderMetalLocked, tvCustomOrderMetalRate,
          tvCustomOrderName, tvCustomOrderPriority, tvCustomOrderPurity, tvCustomOrderQuantity,
          tvCustomOrderRemarks, tvCustomOrderSalesPerson, tvCustomOrderSampleWt, tvCustomOrderSeal,
          tvCustomOrderSize, tvCustomOrderStatus, tvCustomOrderStoneWt, tvCustomOrderWeight,
          tvCustomOrderWidth, tvSalesCustomOrderMobile, tvSalesCustomOrderName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view instead of showing a bare number. It throws Resources.NotFoundException if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise, so the failure
    // surfaces when binding rather than on first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
