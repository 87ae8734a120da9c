/*
 * Binds the checkout_payment_bottom_recycler layout, whose root is a RelativeLayout, to typed
 * fields: an image, a radio button, four TextViews and a second RelativeLayout. Either inflate
 * overload creates the tree and passes it to bind. bind resolves the seven children in a fixed
 * order, then either builds the instance or throws a NullPointerException naming the first missing
 * id. checkoutPaymentRecyclerParent is found by an id lookup like the other children, not taken
 * from the root.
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

public final class CheckoutPaymentBottomRecyclerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the root passed to bind, while
   * checkoutPaymentRecyclerParent comes from a separate id lookup.
   */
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

  @NonNull
  public final RelativeLayout checkoutPaymentRecyclerParent;

  /**
   * Declared as AppCompatRadioButton, so if a view with this id has a different class, assigning
   * the lookup result throws ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatRadioButton checkoutPaymentRecyclerRadio;

  @NonNull
  public final TextView infoPayment;

  private CheckoutPaymentBottomRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkoutPaymentRecyclerAdditionalNote,
      @NonNull ImageView checkoutPaymentRecyclerImage,
      @NonNull TextView checkoutPaymentRecyclerMainText,
      @NonNull TextView checkoutPaymentRecyclerNote,
      @NonNull RelativeLayout checkoutPaymentRecyclerParent,
      @NonNull AppCompatRadioButton checkoutPaymentRecyclerRadio, @NonNull TextView infoPayment) {
    this.rootView = rootView;
    this.checkoutPaymentRecyclerAdditionalNote = checkoutPaymentRecyclerAdditionalNote;
    this.checkoutPaymentRecyclerImage = checkoutPaymentRecyclerImage;
    this.checkoutPaymentRecyclerMainText = checkoutPaymentRecyclerMainText;
    this.checkoutPaymentRecyclerNote = checkoutPaymentRecyclerNote;
    this.checkoutPaymentRecyclerParent = checkoutPaymentRecyclerParent;
    this.checkoutPaymentRecyclerRadio = checkoutPaymentRecyclerRadio;
    this.infoPayment = infoPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters stay unresolved until the caller
   * adds the view to a container.
   */
  @NonNull
  public static CheckoutPaymentBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the inflated root rather than parent. The
   * view is attached only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static CheckoutPaymentBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_bottom_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, additional note first and info_payment last. The root is
   * cast to RelativeLayout only after all of them succeed.
   */
  @NonNull
  public static CheckoutPaymentBottomRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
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

      // Looked up as a child by its own id, even though its type matches the root's.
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

      return new CheckoutPaymentBottomRecyclerBinding((RelativeLayout) rootView,
          checkoutPaymentRecyclerAdditionalNote, checkoutPaymentRecyclerImage,
          checkoutPaymentRecyclerMainText, checkoutPaymentRecyclerNote,
          checkoutPaymentRecyclerParent, checkoutPaymentRecyclerRadio, infoPayment);
    }
    // Example: the note, image, main text and second note lookups pass, but
    // checkout_payment_recycler_parent is missing. id still holds that id at the break, so the
    // thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
