/*
 * Binds the checkout_payment_recycler layout, which has a RelativeLayout root, to typed fields for
 * its image, radio button and several text views. inflate builds the tree and passes its root to
 * bind. bind checks the seven child IDs in a fixed order, then hands them to the private
 * constructor, or throws naming the first ID it cannot find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutPaymentRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkoutPaymentRecyclerAdditionalNote;

  @NonNull
  public final ImageView checkoutPaymentRecyclerImage;

  @NonNull
  public final TextView checkoutPaymentRecyclerMainText;

  @NonNull
  public final TextView checkoutPaymentRecyclerNote;

  /**
   * This view is found by its own ID among the root's descendants rather than being the root, so
   * it and getRoot() are separate views.
   */
  @NonNull
  public final RelativeLayout checkoutPaymentRecyclerParent;

  @NonNull
  public final AppCompatRadioButton checkoutPaymentRecyclerRadio;

  @NonNull
  public final TextView infoPayment;

  /**
   * Only assigns fields; bind guarantees that no argument is null.
   */
  private CheckoutPaymentRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkoutPaymentRecyclerAdditionalNote,
      @NonNull ImageView checkoutPaymentRecyclerImage,
      @NonNull TextView checkoutPaymentRecyclerMainText,
      @NonNull TextView checkoutPaymentRecyclerNote,
      @NonNull RelativeLayout checkoutPaymentRecyclerParent,
      @NonNull AppCompatRadioButton checkoutPaymentRecyclerRadio,
      @NonNull TextView infoPayment) {
    this.rootView = rootView;
    this.checkoutPaymentRecyclerAdditionalNote = checkoutPaymentRecyclerAdditionalNote;
    this.checkoutPaymentRecyclerImage = checkoutPaymentRecyclerImage;
    this.checkoutPaymentRecyclerMainText = checkoutPaymentRecyclerMainText;
    this.checkoutPaymentRecyclerNote = checkoutPaymentRecyclerNote;
    this.checkoutPaymentRecyclerParent = checkoutPaymentRecyclerParent;
    this.checkoutPaymentRecyclerRadio = checkoutPaymentRecyclerRadio;
    this.infoPayment = infoPayment;
  }

  /**
   * Returns the RelativeLayout root, the same object bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. If the container adds children itself,
    // attachToParent must be false, or the view is added twice. With true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.checkout_payment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentRecyclerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The seven lookups run in this order, and a miss skips the rest. If both note views are
    // absent, only checkout_payment_recycler_additional_note is reported.
    missingId: {
      id = R.id.checkout_payment_recycler_additional_note;
      TextView checkoutPaymentRecyclerAdditionalNote = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentRecyclerAdditionalNote == null) {
        break missingId;
      }

      id = R.id.checkout_payment_recycler_image;
      ImageView checkoutPaymentRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentRecyclerImage == null) {
        break missingId;
      }

      id = R.id.checkout_payment_recycler_main_text;
      TextView checkoutPaymentRecyclerMainText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentRecyclerMainText == null) {
        break missingId;
      }

      id = R.id.checkout_payment_recycler_note;
      TextView checkoutPaymentRecyclerNote = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentRecyclerNote == null) {
        break missingId;
      }

      id = R.id.checkout_payment_recycler_parent;
      RelativeLayout checkoutPaymentRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentRecyclerParent == null) {
        break missingId;
      }

      id = R.id.checkout_payment_recycler_radio;
      AppCompatRadioButton checkoutPaymentRecyclerRadio = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentRecyclerRadio == null) {
        break missingId;
      }

      id = R.id.info_payment;
      TextView infoPayment = ViewBindings.findChildViewById(rootView, id);
      if (infoPayment == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout. Any other type throws
      // ClassCastException, but only after every lookup has passed.
      return new CheckoutPaymentRecyclerBinding((RelativeLayout) rootView,
          checkoutPaymentRecyclerAdditionalNote, checkoutPaymentRecyclerImage,
          checkoutPaymentRecyclerMainText, checkoutPaymentRecyclerNote, checkoutPaymentRecyclerParent,
          checkoutPaymentRecyclerRadio, infoPayment);
    }
    // The message becomes "Missing required view with ID: " followed by the full resource name,
    // for example ending in id/info_payment when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
