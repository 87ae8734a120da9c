/*
 * Binds the success_doku_bayar_atm_result layout to typed fields: text views, two plain
 * divider-style views, a button and the root LinearLayout. Inflating the layout or passing an
 * existing root to bind both end in bind. bind searches for each required child id in order and
 * constructs the binding only when all are present. masterLayout is the root itself rather than a
 * searched child, so it shares its object with getRoot(). A missing view raises an exception
 * naming its resource.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Immutable once built: each field is final and assigned in the private constructor, which only
 * bind invokes.
 */
public final class SuccessDokuBayarAtmResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ketTxt;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View line2;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout masterLayout;

  @NonNull
  public final Button successDokuBayarAtmResultGuideButton;

  @NonNull
  public final TextView successDokuBayarAtmResultInvoiceText;

  /**
   * Also a plain View, like line2. Nothing here reads or changes these two views beyond holding
   * them.
   */
  @NonNull
  public final View successDokuBayarAtmResultLine1;

  @NonNull
  public final TextView successDokuBayarAtmResultOrderCode;

  @NonNull
  public final TextView successDokuBayarAtmResultPaymentCode;

  @NonNull
  public final TextView successDokuBayarAtmResultTotalText;

  @NonNull
  public final TextView successDokuBayarAtmResultTotalValue;

  /**
   * Receives the root both as rootView and as masterLayout, so those two fields always point to
   * the same object.
   */
  private SuccessDokuBayarAtmResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ketTxt, @NonNull View line2, @NonNull LinearLayout masterLayout,
      @NonNull Button successDokuBayarAtmResultGuideButton,
      @NonNull TextView successDokuBayarAtmResultInvoiceText,
      @NonNull View successDokuBayarAtmResultLine1,
      @NonNull TextView successDokuBayarAtmResultOrderCode,
      @NonNull TextView successDokuBayarAtmResultPaymentCode,
      @NonNull TextView successDokuBayarAtmResultTotalText,
      @NonNull TextView successDokuBayarAtmResultTotalValue) {
    this.rootView = rootView;
    this.ketTxt = ketTxt;
    this.line2 = line2;
    this.masterLayout = masterLayout;
    this.successDokuBayarAtmResultGuideButton = successDokuBayarAtmResultGuideButton;
    this.successDokuBayarAtmResultInvoiceText = successDokuBayarAtmResultInvoiceText;
    this.successDokuBayarAtmResultLine1 = successDokuBayarAtmResultLine1;
    this.successDokuBayarAtmResultOrderCode = successDokuBayarAtmResultOrderCode;
    this.successDokuBayarAtmResultPaymentCode = successDokuBayarAtmResultPaymentCode;
    this.successDokuBayarAtmResultTotalText = successDokuBayarAtmResultTotalText;
    this.successDokuBayarAtmResultTotalValue = successDokuBayarAtmResultTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, which is identical to masterLayout.
    return rootView;
  }

  @NonNull
  public static SuccessDokuBayarAtmResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDokuBayarAtmResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps attachment out of the inflater. The parent only supplies
    // layout parameters, and a separate addView runs when attachToParent is true, which requires
    // the parent to be non-null.
    View root = inflater.inflate(R.layout.success_doku_bayar_atm_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDokuBayarAtmResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.ketTxt;
      TextView ketTxt = ViewBindings.findChildViewById(rootView, id);
      if (ketTxt == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The root is not searched for, because it is the view being bound. The cast needs no null
      // check but does require a LinearLayout root.
      LinearLayout masterLayout = (LinearLayout) rootView;

      // id is reassigned before every lookup, so a failure after the masterLayout step still
      // reports the correct child.
      id = R.id.success_doku_bayar_atm_result_guide_button;
      Button successDokuBayarAtmResultGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmResultGuideButton == null) {
        break missingId;
      }

      id = R.id.success_doku_bayar_atm_result_invoice_text;
      TextView successDokuBayarAtmResultInvoiceText = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmResultInvoiceText == null) {
        break missingId;
      }

      id = R.id.success_doku_bayar_atm_result_line1;
      View successDokuBayarAtmResultLine1 = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmResultLine1 == null) {
        break missingId;
      }

      id = R.id.success_doku_bayar_atm_result_order_code;
      TextView successDokuBayarAtmResultOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmResultOrderCode == null) {
        break missingId;
      }

      id = R.id.success_doku_bayar_atm_result_payment_code;
      TextView successDokuBayarAtmResultPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmResultPaymentCode == null) {
        break missingId;
      }

      id = R.id.success_doku_bayar_atm_result_total_text;
      TextView successDokuBayarAtmResultTotalText = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmResultTotalText == null) {
        break missingId;
      }

      id = R.id.success_doku_bayar_atm_result_total_value;
      TextView successDokuBayarAtmResultTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmResultTotalValue == null) {
        break missingId;
      }

      // Runs only when every child was found. The root is cast again here for rootView and passed
      // alongside the masterLayout reference to the same object.
      return new SuccessDokuBayarAtmResultBinding((LinearLayout) rootView, ketTxt, line2,
          masterLayout, successDokuBayarAtmResultGuideButton, successDokuBayarAtmResultInvoiceText,
          successDokuBayarAtmResultLine1, successDokuBayarAtmResultOrderCode,
          successDokuBayarAtmResultPaymentCode, successDokuBayarAtmResultTotalText,
          successDokuBayarAtmResultTotalValue);
    }
    // Resolves the failing numeric id to its package:type/entry name so the exception message
    // identifies the view in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
