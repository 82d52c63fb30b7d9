/*
 * Exposes the seventeen required views of the fragment_order_payment_details layout as final
 * fields on a FrameLayout root: one ImageView, three LinearLayouts, two MaterialButtons and eleven
 * TextViews. Callers get an instance either through inflate, which builds the tree and hands it
 * on, or through bind, which works on an existing tree. bind looks the views up one by one and
 * builds the object only after every lookup has succeeded, so each field is non-null for the
 * binding's whole lifetime.
 */
package com.jalrabex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalrabex.store.R;

public final class FragmentOrderPaymentDetailsBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. It is typed as FrameLayout because bind casts the root
   * before passing it to the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under this id is accepted by bind.
   */
  @NonNull
  public final ImageView ivSavingPlanPaymentDetailsStatus;

  /**
   * These three row containers are held apart from the TextViews with the same CGST, IGST and SGST
   * suffixes, so rows and texts can be reached separately.
   */
  @NonNull
  public final LinearLayout llOrderPaymentDetailsCGST;

  @NonNull
  public final LinearLayout llOrderPaymentDetailsIGST;

  @NonNull
  public final LinearLayout llOrderPaymentDetailsSGST;

  /**
   * Both buttons are typed as MaterialButton. A view with either id that is not a MaterialButton
   * fails at its assignment in bind with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final MaterialButton mbSavingPlanPaymentDetailsClose;

  @NonNull
  public final MaterialButton mbSavingPlanPaymentDetailsDownload;

  /**
   * Eleven TextViews follow in alphabetical order, which is the same order bind checks them in.
   */
  @NonNull
  public final TextView tvOrderPaymentDetailsCGST;

  @NonNull
  public final TextView tvOrderPaymentDetailsIGST;

  @NonNull
  public final TextView tvOrderPaymentDetailsInvoiceNo;

  @NonNull
  public final TextView tvOrderPaymentDetailsOrderId;

  @NonNull
  public final TextView tvOrderPaymentDetailsPaidDate;

  @NonNull
  public final TextView tvOrderPaymentDetailsPaymentMode;

  @NonNull
  public final TextView tvOrderPaymentDetailsSGST;

  @NonNull
  public final TextView tvOrderPaymentDetailsStatus;

  @NonNull
  public final TextView tvOrderPaymentDetailsSubTotal;

  @NonNull
  public final TextView tvOrderPaymentDetailsTotal;

  @NonNull
  public final TextView tvOrderPaymentDetailsTransactionId;

  /**
   * Private: only bind calls it, after all seventeen lookups have returned non-null views, and it
   * only stores them.
   */
  private FragmentOrderPaymentDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSavingPlanPaymentDetailsStatus,
      @NonNull LinearLayout llOrderPaymentDetailsCGST,
      @NonNull LinearLayout llOrderPaymentDetailsIGST,
      @NonNull LinearLayout llOrderPaymentDetailsSGST,
      @NonNull MaterialButton mbSavingPlanPaymentDetailsClose,
      @NonNull MaterialButton mbSavingPlanPaymentDetailsDownload,
      @NonNull TextView tvOrderPaymentDetailsCGST, @NonNull TextView tvOrderPaymentDetailsIGST,
      @NonNull TextView tvOrderPaymentDetailsInvoiceNo,
      @NonNull TextView tvOrderPaymentDetailsOrderId,
      @NonNull TextView tvOrderPaymentDetailsPaidDate,
      @NonNull TextView tvOrderPaymentDetailsPaymentMode,
      @NonNull TextView tvOrderPaymentDetailsSGST, @NonNull TextView tvOrderPaymentDetailsStatus,
      @NonNull TextView tvOrderPaymentDetailsSubTotal,
      @NonNull TextView tvOrderPaymentDetailsTotal,
      @NonNull TextView tvOrderPaymentDetailsTransactionId) {
    this.rootView = rootView;
    this.ivSavingPlanPaymentDetailsStatus = ivSavingPlanPaymentDetailsStatus;
    this.llOrderPaymentDetailsCGST = llOrderPaymentDetailsCGST;
    this.llOrderPaymentDetailsIGST = llOrderPaymentDetailsIGST;
    this.llOrderPaymentDetailsSGST = llOrderPaymentDetailsSGST;
    this.mbSavingPlanPaymentDetailsClose = mbSavingPlanPaymentDetailsClose;
    this.mbSavingPlanPaymentDetailsDownload = mbSavingPlanPaymentDetailsDownload;
    this.tvOrderPaymentDetailsCGST = tvOrderPaymentDetailsCGST;
    this.tvOrderPaymentDetailsIGST = tvOrderPaymentDetailsIGST;
    this.tvOrderPaymentDetailsInvoiceNo = tvOrderPaymentDetailsInvoiceNo;
    this.tvOrderPaymentDetailsOrderId = tvOrderPaymentDetailsOrderId;
    this.tvOrderPaymentDetailsPaidDate = tvOrderPaymentDetailsPaidDate;
    this.tvOrderPaymentDetailsPaymentMode = tvOrderPaymentDetailsPaymentMode;
    this.tvOrderPaymentDetailsSGST = tvOrderPaymentDetailsSGST;
    this.tvOrderPaymentDetailsStatus = tvOrderPaymentDetailsStatus;
    this.tvOrderPaymentDetailsSubTotal = tvOrderPaymentDetailsSubTotal;
    this.tvOrderPaymentDetailsTotal = tvOrderPaymentDetailsTotal;
    this.tvOrderPaymentDetailsTransactionId = tvOrderPaymentDetailsTransactionId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached, so placing it is
   * left to the caller.
   */
  @NonNull
  public static FragmentOrderPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to create layout params for the root.
    // Attaching then happens through addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPaymentDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if
      // tvOrderPaymentDetailsStatus is absent, the thirteen lookups before it succeed, the three
      // after it never run, and the exception names the Status id.
      id = R.id.ivSavingPlanPaymentDetailsStatus;
      ImageView ivSavingPlanPaymentDetailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSavingPlanPaymentDetailsStatus == null) {
        break missingId;
      }

      id = R.id.llOrderPaymentDetailsCGST;
      LinearLayout llOrderPaymentDetailsCGST = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPaymentDetailsCGST == null) {
        break missingId;
      }

      id = R.id.llOrderPaymentDetailsIGST;
      LinearLayout llOrderPaymentDetailsIGST = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPaymentDetailsIGST == null) {
        break missingId;
      }

      id = R.id.llOrderPaymentDetailsSGST;
      LinearLayout llOrderPaymentDetailsSGST = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPaymentDetailsSGST == null) {
        break missingId;
      }

      id = R.id.mbSavingPlanPaymentDetailsClose;
      MaterialButton mbSavingPlanPaymentDetailsClose = ViewBindings.findChildViewById(rootView, id);
      if (mbSavingPlanPaymentDetailsClose == null) {
        break missingId;
      }

      id = R.id.mbSavingPlanPaymentDetailsDownload;
      MaterialButton mbSavingPlanPaymentDetailsDownload = ViewBindings.findChildViewById(rootView, id);
      if (mbSavingPlanPaymentDetailsDownload == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsCGST;
      TextView tvOrderPaymentDetailsCGST = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsCGST == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsIGST;
      TextView tvOrderPaymentDetailsIGST = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsIGST == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsInvoiceNo;
      TextView tvOrderPaymentDetailsInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsOrderId;
      TextView tvOrderPaymentDetailsOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsPaidDate;
      TextView tvOrderPaymentDetailsPaidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsPaidDate == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsPaymentMode;
      TextView tvOrderPaymentDetailsPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsSGST;
      TextView tvOrderPaymentDetailsSGST = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsSGST == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsStatus;
      TextView tvOrderPaymentDetailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsSubTotal;
      TextView tvOrderPaymentDetailsSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsSubTotal == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsTotal;
      TextView tvOrderPaymentDetailsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsTotal == null) {
        break missingId;
      }

      id = R.id.tvOrderPaymentDetailsTransactionId;
      TextView tvOrderPaymentDetailsTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentDetailsTransactionId == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentOrderPaymentDetailsBinding((FrameLayout) rootView,
          ivSavingPlanPaymentDetailsStatus, llOrderPaymentDetailsCGST, llOrderPaymentDetailsIGST,
          llOrderPaymentDetailsSGST, mbSavingPlanPaymentDetailsClose,
          mbSavingPlanPaymentDetailsDownload, tvOrderPaymentDetailsCGST, tvOrderPaymentDetailsIGST,
          tvOrderPaymentDetailsInvoiceNo, tvOrderPaymentDetailsOrderId, tvOrderPaymentDetailsPaidDate,
          tvOrderPaymentDetailsPaymentMode, tvOrderPaymentDetailsSGST, tvOrderPaymentDetailsStatus,
          tvOrderPaymentDetailsSubTotal, tvOrderPaymentDetailsTotal, tvOrderPaymentDetailsTransactionId);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
