/*
 * Gives typed access to the views of the biller_success_order_activity layout under a LinearLayout
 * root: three TextViews for the order code, total and name, two ImageViews, two LinearLayout
 * containers and a RelativeLayout stored as the payment button. The inflate overloads build the
 * tree and pass its root to bind, which finds all eight children by ID and hands them to the
 * private constructor. Since bind is the only path to an instance, each field is set once and is
 * never null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BillerSuccessOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billerSuccessOrderActOrderCodeText;

  /**
   * Declared as a RelativeLayout, not a Button, so the view found under this ID must be a
   * RelativeLayout or one of its subclasses; click handling is whatever the caller sets on that
   * layout.
   */
  @NonNull
  public final RelativeLayout billerSuccessOrderActPaymentButton;

  @NonNull
  public final TextView billerSuccessOrderActTotalText;

  @NonNull
  public final ImageView billerSuccessOrderArrow;

  @NonNull
  public final LinearLayout billerSuccessOrderButtonLayout;

  @NonNull
  public final LinearLayout billerSuccessOrderContentLayout;

  @NonNull
  public final ImageView billerSuccessOrderMainLogo;

  @NonNull
  public final TextView billerSuccessOrderTextName;

  /**
   * Private and reached only from bind, after each of the eight views has been checked for null.
   */
  private BillerSuccessOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billerSuccessOrderActOrderCodeText,
      @NonNull RelativeLayout billerSuccessOrderActPaymentButton,
      @NonNull TextView billerSuccessOrderActTotalText, @NonNull ImageView billerSuccessOrderArrow,
      @NonNull LinearLayout billerSuccessOrderButtonLayout,
      @NonNull LinearLayout billerSuccessOrderContentLayout,
      @NonNull ImageView billerSuccessOrderMainLogo, @NonNull TextView billerSuccessOrderTextName) {
    this.rootView = rootView;
    this.billerSuccessOrderActOrderCodeText = billerSuccessOrderActOrderCodeText;
    this.billerSuccessOrderActPaymentButton = billerSuccessOrderActPaymentButton;
    this.billerSuccessOrderActTotalText = billerSuccessOrderActTotalText;
    this.billerSuccessOrderArrow = billerSuccessOrderArrow;
    this.billerSuccessOrderButtonLayout = billerSuccessOrderButtonLayout;
    this.billerSuccessOrderContentLayout = billerSuccessOrderContentLayout;
    this.billerSuccessOrderMainLogo = billerSuccessOrderMainLogo;
    this.billerSuccessOrderTextName = billerSuccessOrderTextName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static BillerSuccessOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillerSuccessOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a non-null parent only supplies layout parameters; when
    // attachToParent is true, addView is called on the parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.biller_success_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillerSuccessOrderActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so when the block is left early id names the view that was
    // missing; the later lookups never run.
    missingId: {
      id = R.id.biller_success_order_act_order_code_text;
      TextView billerSuccessOrderActOrderCodeText = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderActOrderCodeText == null) {
        break missingId;
      }

      id = R.id.biller_success_order_act_payment_button;
      RelativeLayout billerSuccessOrderActPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderActPaymentButton == null) {
        break missingId;
      }

      id = R.id.biller_success_order_act_total_text;
      TextView billerSuccessOrderActTotalText = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderActTotalText == null) {
        break missingId;
      }

      id = R.id.biller_success_order_arrow;
      ImageView billerSuccessOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderArrow == null) {
        break missingId;
      }

      id = R.id.biller_success_order_button_layout;
      LinearLayout billerSuccessOrderButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderButtonLayout == null) {
        break missingId;
      }

      id = R.id.biller_success_order_content_layout;
      LinearLayout billerSuccessOrderContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderContentLayout == null) {
        break missingId;
      }

      id = R.id.biller_success_order_main_logo;
      ImageView billerSuccessOrderMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderMainLogo == null) {
        break missingId;
      }

      id = R.id.biller_success_order_text_name;
      TextView billerSuccessOrderTextName = ViewBindings.findChildViewById(rootView, id);
      if (billerSuccessOrderTextName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here even
      // when all eight children exist.
      return new BillerSuccessOrderActivityBinding((LinearLayout) rootView,
          billerSuccessOrderActOrderCodeText, billerSuccessOrderActPaymentButton,
          billerSuccessOrderActTotalText, billerSuccessOrderArrow, billerSuccessOrderButtonLayout,
          billerSuccessOrderContentLayout, billerSuccessOrderMainLogo, billerSuccessOrderTextName);
    }
    // For example, if every view but the main logo is found, id still holds
    // biller_success_order_main_logo and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
