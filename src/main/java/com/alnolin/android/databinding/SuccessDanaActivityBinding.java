/*
 * Gives typed access to the views of the success_dana_activity layout: five buttons, a scroll view
 * and six text views. Both inflate methods build the view tree and then hand it to bind, and bind
 * is also the entry point for a tree the caller already has. bind looks up every required id first
 * and calls the private constructor only once all of them are found. So a returned binding never
 * holds a null field, and a broken layout fails at once with the resource name of the view it
 * lacks.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances are immutable. Every field is final and set once by the private constructor, so a
 * binding stays tied to the single view tree it was built from.
 */
public final class SuccessDanaActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChat;

  @NonNull
  public final Button buttonCheckPayment;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final Button buttonToHome;

  @NonNull
  public final Button buttonToTransactionDetail;

  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewOrderCode;

  @NonNull
  public final TextView textViewSuccess;

  @NonNull
  public final TextView textViewTotalPrice;

  @NonNull
  public final TextView textViewTotalPriceLabel;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * is stored.
   */
  private SuccessDanaActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonChat,
      @NonNull Button buttonCheckPayment, @NonNull Button buttonPay,
      @NonNull Button buttonToHome, @NonNull Button buttonToTransactionDetail,
      @NonNull ScrollView layoutMain, @NonNull TextView textViewName, @NonNull TextView textViewNote,
      @NonNull TextView textViewOrderCode, @NonNull TextView textViewSuccess,
      @NonNull TextView textViewTotalPrice, @NonNull TextView textViewTotalPriceLabel) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.buttonCheckPayment = buttonCheckPayment;
    this.buttonPay = buttonPay;
    this.buttonToHome = buttonToHome;
    this.buttonToTransactionDetail = buttonToTransactionDetail;
    this.layoutMain = layoutMain;
    this.textViewName = textViewName;
    this.textViewNote = textViewNote;
    this.textViewOrderCode = textViewOrderCode;
    this.textViewSuccess = textViewSuccess;
    this.textViewTotalPrice = textViewTotalPrice;
    this.textViewTotalPriceLabel = textViewTotalPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDanaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDanaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters
    // for the root. Attaching is done by the explicit addView below. A true attachToParent
    // therefore needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.success_dana_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDanaActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Each step stores its id in id before the lookup, so that at a break, id still names the
      // view that could not be found.
      id = R.id.buttonChat;
      Button buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonCheckPayment;
      Button buttonCheckPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckPayment == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.buttonToHome;
      Button buttonToHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonToHome == null) {
        break missingId;
      }

      id = R.id.buttonToTransactionDetail;
      Button buttonToTransactionDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonToTransactionDetail == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textViewOrderCode;
      TextView textViewOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCode == null) {
        break missingId;
      }

      id = R.id.textViewSuccess;
      TextView textViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccess == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewTotalPriceLabel;
      TextView textViewTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPriceLabel == null) {
        break missingId;
      }

      // The cast happens only after all twelve lookups pass. A root that is not a LinearLayout
      // then fails with a ClassCastException rather than the missing-view message.
      return new SuccessDanaActivityBinding((LinearLayout) rootView, buttonChat,
          buttonCheckPayment, buttonPay, buttonToHome, buttonToTransactionDetail, layoutMain,
          textViewName, textViewNote, textViewOrderCode, textViewSuccess, textViewTotalPrice,
          textViewTotalPriceLabel);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
