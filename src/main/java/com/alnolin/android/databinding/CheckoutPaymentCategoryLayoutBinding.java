/*
 * Binds the checkout_payment_category_layout layout, whose root is a LinearLayout, to typed
 * fields: two ImageViews, a RelativeLayout, a RecyclerView and two TextViews. The inflate
 * overloads create the tree and pass it to bind. bind resolves the six children by id in a fixed
 * order, then either returns a populated instance or throws a NullPointerException naming the
 * first absent id. Every field is final and refers to a view inside this one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutPaymentCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkoutPaymentCategoryChevron;

  @NonNull
  public final RelativeLayout checkoutPaymentCategoryHeader;

  @NonNull
  public final TextView checkoutPaymentCategoryHeaderText;

  /**
   * No adapter or layout manager is set on this RecyclerView here.
   */
  @NonNull
  public final RecyclerView checkoutPaymentCategoryRecycler;

  /**
   * Resolved from R.id.checkout_shipping_retrieval_recycler_tutorial. If that id is renamed in the
   * layout, this lookup fails at bind time with that name in the message.
   */
  @NonNull
  public final ImageView checkoutShippingRetrievalRecyclerTutorial;

  @NonNull
  public final TextView textHeaderPayment;

  private CheckoutPaymentCategoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkoutPaymentCategoryChevron,
      @NonNull RelativeLayout checkoutPaymentCategoryHeader,
      @NonNull TextView checkoutPaymentCategoryHeaderText,
      @NonNull RecyclerView checkoutPaymentCategoryRecycler,
      @NonNull ImageView checkoutShippingRetrievalRecyclerTutorial,
      @NonNull TextView textHeaderPayment) {
    this.rootView = rootView;
    this.checkoutPaymentCategoryChevron = checkoutPaymentCategoryChevron;
    this.checkoutPaymentCategoryHeader = checkoutPaymentCategoryHeader;
    this.checkoutPaymentCategoryHeaderText = checkoutPaymentCategoryHeaderText;
    this.checkoutPaymentCategoryRecycler = checkoutPaymentCategoryRecycler;
    this.checkoutShippingRetrievalRecyclerTutorial = checkoutShippingRetrievalRecyclerTutorial;
    this.textHeaderPayment = textHeaderPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static CheckoutPaymentCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the inflated root rather than parent. The view
   * is attached only when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static CheckoutPaymentCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run chevron first and text_header_payment last. The root is cast to LinearLayout only
   * after every child has been found, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static CheckoutPaymentCategoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.checkout_payment_category_chevron;
      ImageView checkoutPaymentCategoryChevron = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCategoryChevron == null) {
        break missingId;
      }

      id = R.id.checkout_payment_category_header;
      RelativeLayout checkoutPaymentCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCategoryHeader == null) {
        break missingId;
      }

      id = R.id.checkout_payment_category_header_text;
      TextView checkoutPaymentCategoryHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCategoryHeaderText == null) {
        break missingId;
      }

      id = R.id.checkout_payment_category_recycler;
      RecyclerView checkoutPaymentCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_retrieval_recycler_tutorial;
      ImageView checkoutShippingRetrievalRecyclerTutorial = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingRetrievalRecyclerTutorial == null) {
        break missingId;
      }

      // The same id also appears in checkout_payment_bottom_sheet. This search covers only
      // rootView's own tree, so each binding finds the header of its own layout.
      id = R.id.text_header_payment;
      TextView textHeaderPayment = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderPayment == null) {
        break missingId;
      }

      return new CheckoutPaymentCategoryLayoutBinding((LinearLayout) rootView,
          checkoutPaymentCategoryChevron, checkoutPaymentCategoryHeader,
          checkoutPaymentCategoryHeaderText, checkoutPaymentCategoryRecycler,
          checkoutShippingRetrievalRecyclerTutorial, textHeaderPayment);
    }
    // Example: the chevron, header and header text are found but the RecyclerView is absent. id
    // stays at R.id.checkout_payment_category_recycler, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
