/*
 * Binds the konsultasi_payment_recycler layout: a RelativeLayout root holding an image, a radio
 * button, four text views and a nested RelativeLayout. inflate builds the view tree and hands the
 * root to bind. bind finds the seven views by id in a fixed order and stops with a
 * NullPointerException at the first one missing. Every field of a returned binding is therefore
 * non-null. bind needs no inflater, so it can also be used on a view that was already inflated
 * elsewhere.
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

public final class KonsultasiPaymentRecyclerBinding implements ViewBinding {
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
   * Found by id lookup inside the root rather than taken from the root itself, so this is a view
   * nested in the layout. It is not the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout checkoutPaymentRecyclerParent;

  /**
   * An AppCompatRadioButton from androidx, so the layout must declare that class or a subclass of
   * it. The generic lookup returns it without any type check.
   */
  @NonNull
  public final AppCompatRadioButton checkoutPaymentRecyclerRadio;

  @NonNull
  public final TextView infoPayment;

  private KonsultasiPaymentRecyclerBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiPaymentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are ignored because no layout
    // params can be built for it. The view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiPaymentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the result is this layout's root, which bind needs. When the
    // parent is given, it still supplies layout params. If attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.konsultasi_payment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiPaymentRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets every failed lookup share one error path. Breaking out keeps id set
    // to the view that was not found.
    missingId: {
      // id is assigned before each lookup, so moving a lookup without its assignment would make
      // the error report the wrong view.
      id = R.id.checkout_payment_recycler_additional_note;
      // findChildViewById returns whatever view carries the id, cast by the generic return type.
      // If the layout declares a different widget class under this id, this assignment throws
      // ClassCastException.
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

      // The root is cast only here, after all seven lookups succeed. A root that is not a
      // RelativeLayout therefore throws ClassCastException only once every child is present.
      return new KonsultasiPaymentRecyclerBinding((RelativeLayout) rootView,
          checkoutPaymentRecyclerAdditionalNote, checkoutPaymentRecyclerImage,
          checkoutPaymentRecyclerMainText, checkoutPaymentRecyclerNote,
          checkoutPaymentRecyclerParent, checkoutPaymentRecyclerRadio, infoPayment);
    }
    // The int id is turned into its package:id/name form. A missing radio button, for example,
    // gives a message ending in id/checkout_payment_recycler_radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
