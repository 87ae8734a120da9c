/*
 * Gives typed, non-null handles to the views of the checkout_shipping_retrieval_recycler layout,
 * whose root is a RelativeLayout. inflate builds the view tree and passes its root to bind, and
 * bind can also be called alone on an existing root. bind looks up each required child in a fixed
 * order and throws, naming the first missing id, so a constructed instance has every field set.
 * The root is exposed twice, through getRoot and as checkoutShippingRetrievalRecyclerParent.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutShippingRetrievalRecyclerBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout; the same object is also stored in
   * checkoutShippingRetrievalRecyclerParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkoutShippingRetrievalRecyclerButtonChangeOutlet;

  @NonNull
  public final RelativeLayout checkoutShippingRetrievalRecyclerHolder;

  @NonNull
  public final ImageView checkoutShippingRetrievalRecyclerImage;

  @NonNull
  public final TextView checkoutShippingRetrievalRecyclerMainText;

  @NonNull
  public final TextView checkoutShippingRetrievalRecyclerNote;

  @NonNull
  public final RelativeLayout checkoutShippingRetrievalRecyclerOutletLayout;

  @NonNull
  public final TextView checkoutShippingRetrievalRecyclerOutletName;

  @NonNull
  public final TextView checkoutShippingRetrievalRecyclerOutletRekomendasi;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field always refers to the
   * same object as getRoot().
   */
  @NonNull
  public final RelativeLayout checkoutShippingRetrievalRecyclerParent;

  /**
   * Typed as AppCompatRadioButton, so the view under this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton checkoutShippingRetrievalRecyclerRadio;

  @NonNull
  public final ImageView checkoutShippingRetrievalRecyclerTutorial;

  @NonNull
  public final TextView tvPriceStrikeout;

  /**
   * Private; only bind calls it, after every lookup has succeeded, and it stores the references
   * without further checks.
   */
  private CheckoutShippingRetrievalRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkoutShippingRetrievalRecyclerButtonChangeOutlet,
      @NonNull RelativeLayout checkoutShippingRetrievalRecyclerHolder,
      @NonNull ImageView checkoutShippingRetrievalRecyclerImage,
      @NonNull TextView checkoutShippingRetrievalRecyclerMainText,
      @NonNull TextView checkoutShippingRetrievalRecyclerNote,
      @NonNull RelativeLayout checkoutShippingRetrievalRecyclerOutletLayout,
      @NonNull TextView checkoutShippingRetrievalRecyclerOutletName,
      @NonNull TextView checkoutShippingRetrievalRecyclerOutletRekomendasi,
      @NonNull RelativeLayout checkoutShippingRetrievalRecyclerParent,
      @NonNull AppCompatRadioButton checkoutShippingRetrievalRecyclerRadio,
      @NonNull ImageView checkoutShippingRetrievalRecyclerTutorial,
      @NonNull TextView tvPriceStrikeout) {
    this.rootView = rootView;
    this.checkoutShippingRetrievalRecyclerButtonChangeOutlet = checkoutShippingRetrievalRecyclerButtonChangeOutlet;
    this.checkoutShippingRetrievalRecyclerHolder = checkoutShippingRetrievalRecyclerHolder;
    this.checkoutShippingRetrievalRecyclerImage = checkoutShippingRetrievalRecyclerImage;
    this.checkoutShippingRetrievalRecyclerMainText = checkoutShippingRetrievalRecyclerMainText;
    this.checkoutShippingRetrievalRecyclerNote = checkoutShippingRetrievalRecyclerNote;
    this.checkoutShippingRetrievalRecyclerOutletLayout = checkoutShippingRetrievalRecyclerOutletLayout;
    this.checkoutShippingRetrievalRecyclerOutletName = checkoutShippingRetrievalRecyclerOutletName;
    this.checkoutShippingRetrievalRecyclerOutletRekomendasi = checkoutShippingRetrievalRecyclerOutletRekomendasi;
    this.checkoutShippingRetrievalRecyclerParent = checkoutShippingRetrievalRecyclerParent;
    this.checkoutShippingRetrievalRecyclerRadio = checkoutShippingRetrievalRecyclerRadio;
    this.checkoutShippingRetrievalRecyclerTutorial = checkoutShippingRetrievalRecyclerTutorial;
    this.tvPriceStrikeout = tvPriceStrikeout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutShippingRetrievalRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutShippingRetrievalRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // and a given parent only supplies layout params. Any attaching is done by addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_shipping_retrieval_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutShippingRetrievalRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Lookups run from top to bottom, and only the first absent view is reported; the views after
    // it are not checked.
    missingId: {
      id = R.id.checkout_shipping_retrieval_recycler_button_change_outlet;
      // The generic findChildViewById result is cast by the assignment, so a view of another type
      // under this id throws ClassCastException rather than yielding null.
      Button checkoutShippingRetrievalRecyclerButtonChangeOutlet = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerButtonChangeOutlet == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_holder;
      RelativeLayout checkoutShippingRetrievalRecyclerHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerHolder == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_image;
      ImageView checkoutShippingRetrievalRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerImage == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_main_text;
      TextView checkoutShippingRetrievalRecyclerMainText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerMainText == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_note;
      TextView checkoutShippingRetrievalRecyclerNote = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerNote == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_outlet_layout;
      RelativeLayout checkoutShippingRetrievalRecyclerOutletLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerOutletLayout == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_outlet_name;
      TextView checkoutShippingRetrievalRecyclerOutletName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerOutletName == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_outlet_rekomendasi;
      TextView checkoutShippingRetrievalRecyclerOutletRekomendasi = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerOutletRekomendasi == null) {
        break missingId;
      }

      // The root is this view itself, so it needs no lookup or null check. The cast runs here,
      // ahead of the later lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException even if the radio, tutorial or tvPriceStrikeout views are also missing.
      RelativeLayout checkoutShippingRetrievalRecyclerParent = (RelativeLayout) rootView;

      // id changes only for real lookups. If the radio button is missing, id holds
      // R.id.checkout_shipping_retrieval_recycler_radio and the message names it, never the root's
      // id.
      id = R.id.checkout_shipping_retrieval_recycler_radio;
      AppCompatRadioButton checkoutShippingRetrievalRecyclerRadio = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerRadio == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_tutorial;
      ImageView checkoutShippingRetrievalRecyclerTutorial = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerTutorial == null) {
        break missingId;
      }

      id = R.id.tvPriceStrikeout;
      TextView tvPriceStrikeout = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStrikeout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is passed twice, as rootView and as
      // the parent field.
      return new CheckoutShippingRetrievalRecyclerBinding((RelativeLayout) rootView,
          checkoutShippingRetrievalRecyclerButtonChangeOutlet,
          checkoutShippingRetrievalRecyclerHolder, checkoutShippingRetrievalRecyclerImage,
          checkoutShippingRetrievalRecyclerMainText, checkoutShippingRetrievalRecyclerNote,
          checkoutShippingRetrievalRecyclerOutletLayout,
          checkoutShippingRetrievalRecyclerOutletName,
          checkoutShippingRetrievalRecyclerOutletRekomendasi,
          checkoutShippingRetrievalRecyclerParent, checkoutShippingRetrievalRecyclerRadio,
          checkoutShippingRetrievalRecyclerTutorial, tvPriceStrikeout);
    }
    // id still holds the lookup that failed, and getResourceName turns it into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
