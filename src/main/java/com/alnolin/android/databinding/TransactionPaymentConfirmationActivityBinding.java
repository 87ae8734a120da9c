/*
 * Holds typed references to the payment confirmation form in
 * transaction_payment_confirmation_activity under a LinearLayout root. The form has three spinners
 * for from, method and to, each paired with an error TextView and a LinearLayout. It also has
 * three EditTexts, each paired with a TextInputLayout, two buttons and three further TextViews.
 * inflate produces the tree and passes its root to bind, which casts that root once into
 * masterLayout. bind then resolves the twenty other children by ID, one after another. The first
 * absent ID aborts with a NullPointerException that names it. Otherwise one binding is returned
 * whose final fields all refer into the tree from getRoot.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

/**
 * Instances come only from bind through the private constructor, so every public field has passed
 * a null check before it is set.
 */
public final class TransactionPaymentConfirmationActivityBinding implements ViewBinding {
  /**
   * The root LinearLayout returned by getRoot. bind passes the same object in again as
   * masterLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind stores the root itself here. masterLayout and getRoot() are therefore
   * one object, and changes made through either affect the same view.
   */
  @NonNull
  public final LinearLayout masterLayout;

  /**
   * Each of the date, name and total EditTexts has a separate TextInputLayout field. bind looks up
   * both IDs independently, so the layout must define each ID or binding fails.
   */
  @NonNull
  public final EditText paymentConfirmationDate;

  @NonNull
  public final TextInputLayout paymentConfirmationDateLayout;

  @NonNull
  public final Button paymentConfirmationDetailButton;

  /**
   * The from, method and to spinners each come with an error TextView and a LinearLayout field.
   * All three of each trio are required IDs, checked one by one in bind.
   */
  @NonNull
  public final Spinner paymentConfirmationFrom;

  @NonNull
  public final TextView paymentConfirmationFromError;

  @NonNull
  public final LinearLayout paymentConfirmationFromLayout;

  @NonNull
  public final Button paymentConfirmationMainButton;

  @NonNull
  public final Spinner paymentConfirmationMethod;

  @NonNull
  public final TextView paymentConfirmationMethodError;

  @NonNull
  public final LinearLayout paymentConfirmationMethodLayout;

  @NonNull
  public final EditText paymentConfirmationName;

  @NonNull
  public final TextInputLayout paymentConfirmationNameLayout;

  /**
   * The label and value for the order code are two separate TextViews, each needing its own ID in
   * the layout.
   */
  @NonNull
  public final TextView paymentConfirmationOrderCodeLabel;

  @NonNull
  public final TextView paymentConfirmationOrderCodeValue;

  @NonNull
  public final TextView paymentConfirmationTextKurang;

  @NonNull
  public final Spinner paymentConfirmationTo;

  @NonNull
  public final TextView paymentConfirmationToError;

  @NonNull
  public final LinearLayout paymentConfirmationToLayout;

  @NonNull
  public final EditText paymentConfirmationTotal;

  @NonNull
  public final TextInputLayout paymentConfirmationTotalLayout;

  /**
   * Takes the root plus twenty-one views in a fixed order, beginning with masterLayout, the same
   * object as rootView. Many arguments share a type, so reordering the call in bind would still
   * compile but would assign views to the wrong fields.
   */
  private TransactionPaymentConfirmationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout masterLayout, @NonNull EditText paymentConfirmationDate,
      @NonNull TextInputLayout paymentConfirmationDateLayout,
      @NonNull Button paymentConfirmationDetailButton, @NonNull Spinner paymentConfirmationFrom,
      @NonNull TextView paymentConfirmationFromError,
      @NonNull LinearLayout paymentConfirmationFromLayout,
      @NonNull Button paymentConfirmationMainButton, @NonNull Spinner paymentConfirmationMethod,
      @NonNull TextView paymentConfirmationMethodError,
      @NonNull LinearLayout paymentConfirmationMethodLayout,
      @NonNull EditText paymentConfirmationName, @NonNull TextInputLayout paymentConfirmationNameLayout,
      @NonNull TextView paymentConfirmationOrderCodeLabel,
      @NonNull TextView paymentConfirmationOrderCodeValue,
      @NonNull TextView paymentConfirmationTextKurang, @NonNull Spinner paymentConfirmationTo,
      @NonNull TextView paymentConfirmationToError, @NonNull LinearLayout paymentConfirmationToLayout,
      @NonNull EditText paymentConfirmationTotal,
      @NonNull TextInputLayout paymentConfirmationTotalLayout) {
    this.rootView = rootView;
    this.masterLayout = masterLayout;
    this.paymentConfirmationDate = paymentConfirmationDate;
    this.paymentConfirmationDateLayout = paymentConfirmationDateLayout;
    this.paymentConfirmationDetailButton = paymentConfirmationDetailButton;
    this.paymentConfirmationFrom = paymentConfirmationFrom;
    this.paymentConfirmationFromError = paymentConfirmationFromError;
    this.paymentConfirmationFromLayout = paymentConfirmationFromLayout;
    this.paymentConfirmationMainButton = paymentConfirmationMainButton;
    this.paymentConfirmationMethod = paymentConfirmationMethod;
    this.paymentConfirmationMethodError = paymentConfirmationMethodError;
    this.paymentConfirmationMethodLayout = paymentConfirmationMethodLayout;
    this.paymentConfirmationName = paymentConfirmationName;
    this.paymentConfirmationNameLayout = paymentConfirmationNameLayout;
    this.paymentConfirmationOrderCodeLabel = paymentConfirmationOrderCodeLabel;
    this.paymentConfirmationOrderCodeValue = paymentConfirmationOrderCodeValue;
    this.paymentConfirmationTextKurang = paymentConfirmationTextKurang;
    this.paymentConfirmationTo = paymentConfirmationTo;
    this.paymentConfirmationToError = paymentConfirmationToError;
    this.paymentConfirmationToLayout = paymentConfirmationToLayout;
    this.paymentConfirmationTotal = paymentConfirmationTotal;
    this.paymentConfirmationTotalLayout = paymentConfirmationTotalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionPaymentConfirmationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root neither gets layout parameters from a container nor is
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionPaymentConfirmationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here: false is passed, and the parent only shapes
    // layout parameters. When attachToParent is true, the root is added below with addView, which
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.transaction_payment_confirmation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionPaymentConfirmationActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block to the throw after it, skipping every later lookup,
    // so exactly one absent ID is reported per call.
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with a ClassCastException
      // before any ID is checked. Because of this, the later cast at construction cannot fail.
      LinearLayout masterLayout = (LinearLayout) rootView;

      // Lookups follow the order of the constructor's parameters. If both
      // payment_confirmation_date and payment_confirmation_total were absent, id would still hold
      // the date ID when the block is left.
      id = R.id.payment_confirmation_date;
      EditText paymentConfirmationDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationDate == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_date_layout;
      TextInputLayout paymentConfirmationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationDateLayout == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_detail_button;
      Button paymentConfirmationDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationDetailButton == null) {
        break missingId;
      }

      // The result is generic and cast to Spinner at this assignment, so a view of another type
      // under this ID throws a ClassCastException rather than the missing-view error.
      id = R.id.payment_confirmation_from;
      Spinner paymentConfirmationFrom = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationFrom == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_from_error;
      TextView paymentConfirmationFromError = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationFromError == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_from_layout;
      LinearLayout paymentConfirmationFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationFromLayout == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_main_button;
      Button paymentConfirmationMainButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationMainButton == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_method;
      Spinner paymentConfirmationMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationMethod == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_method_error;
      TextView paymentConfirmationMethodError = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationMethodError == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_method_layout;
      LinearLayout paymentConfirmationMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationMethodLayout == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_name;
      EditText paymentConfirmationName = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationName == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_name_layout;
      TextInputLayout paymentConfirmationNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationNameLayout == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_order_code_label;
      TextView paymentConfirmationOrderCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationOrderCodeLabel == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_order_code_value;
      TextView paymentConfirmationOrderCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationOrderCodeValue == null) {
        break missingId;
      }

      // Like the other lookups, paymentConfirmationTextKurang is required: a layout without this
      // ID makes bind throw even if every other view is present.
      id = R.id.payment_confirmation_text_kurang;
      TextView paymentConfirmationTextKurang = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationTextKurang == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_to;
      Spinner paymentConfirmationTo = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationTo == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_to_error;
      TextView paymentConfirmationToError = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationToError == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_to_layout;
      LinearLayout paymentConfirmationToLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationToLayout == null) {
        break missingId;
      }

      // The total EditText and its TextInputLayout just below are the last two checks. A binding
      // is returned only after both of them pass.
      id = R.id.payment_confirmation_total;
      EditText paymentConfirmationTotal = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationTotal == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_total_layout;
      TextInputLayout paymentConfirmationTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationTotalLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have returned non-null, so every field of the new
      // binding is set.
      return new TransactionPaymentConfirmationActivityBinding((LinearLayout) rootView, masterLayout,
          paymentConfirmationDate, paymentConfirmationDateLayout, paymentConfirmationDetailButton,
          paymentConfirmationFrom, paymentConfirmationFromError, paymentConfirmationFromLayout,
          paymentConfirmationMainButton, paymentConfirmationMethod, paymentConfirmationMethodError,
          paymentConfirmationMethodLayout, paymentConfirmationName, paymentConfirmationNameLayout,
          paymentConfirmationOrderCodeLabel, paymentConfirmationOrderCodeValue,
          paymentConfirmationTextKurang, paymentConfirmationTo, paymentConfirmationToError,
          paymentConfirmationToLayout, paymentConfirmationTotal, paymentConfirmationTotalLayout);
    }
    // Example: if payment_confirmation_method_error is the first absent view, id holds that ID
    // here. The message then ends with a name of the form
    // package:id/payment_confirmation_method_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
