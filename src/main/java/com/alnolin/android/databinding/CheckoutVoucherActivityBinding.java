/*
 * Gives typed, direct access to the views of the checkout_voucher_activity layout: a FrameLayout
 * root plus two Buttons, a RecyclerView, an EditText, a RelativeLayout and a TextView. Callers get
 * an instance either from inflate, which builds the view tree and passes it to bind, or from bind
 * on a tree they already hold. The private constructor is called only from bind, after every
 * lookup has succeeded, so no field of an instance is ever null. A missing view makes bind throw a
 * NullPointerException that names the first absent id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutVoucherActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button checkoutConfirmMainButton;

  @NonNull
  public final RecyclerView checkoutVoucherActivityRecycler;

  @NonNull
  public final Button checkoutVoucherButtonCheck;

  @NonNull
  public final EditText checkoutVoucherEditTextVoucher;

  @NonNull
  public final RelativeLayout checkoutVoucherListLayout;

  @NonNull
  public final TextView checkoutVoucherTitle;

  private CheckoutVoucherActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Button checkoutConfirmMainButton,
      @NonNull RecyclerView checkoutVoucherActivityRecycler,
      @NonNull Button checkoutVoucherButtonCheck,
      @NonNull EditText checkoutVoucherEditTextVoucher,
      @NonNull RelativeLayout checkoutVoucherListLayout, @NonNull TextView checkoutVoucherTitle) {
    this.rootView = rootView;
    this.checkoutConfirmMainButton = checkoutConfirmMainButton;
    this.checkoutVoucherActivityRecycler = checkoutVoucherActivityRecycler;
    this.checkoutVoucherButtonCheck = checkoutVoucherButtonCheck;
    this.checkoutVoucherEditTextVoucher = checkoutVoucherEditTextVoucher;
    this.checkoutVoucherListLayout = checkoutVoucherListLayout;
    this.checkoutVoucherTitle = checkoutVoucherTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutVoucherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes with nothing to resolve against, so
    // callers that need those params should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutVoucherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies LayoutParams.
    // LayoutInflater would return the parent, not the new root, if it attached, and bind must
    // receive the root. The addView below does the attaching instead.
    View root = inflater.inflate(R.layout.checkout_voucher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutVoucherActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; reaching the
    // return means all six views were found.
    missingId: {
      id = R.id.checkout_confirm_main_button;
      // Assigning the generic result to Button inserts a cast, so a view of another class under
      // this id throws ClassCastException here instead of being reported as missing.
      Button checkoutConfirmMainButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmMainButton == null) {
        break missingId;
      }

      id = R.id.checkout_voucher_activity_recycler;
      RecyclerView checkoutVoucherActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherActivityRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_voucher_button_check;
      Button checkoutVoucherButtonCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherButtonCheck == null) {
        break missingId;
      }

      id = R.id.checkout_voucher_edit_text_voucher;
      EditText checkoutVoucherEditTextVoucher = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherEditTextVoucher == null) {
        break missingId;
      }

      id = R.id.checkout_voucher_list_layout;
      RelativeLayout checkoutVoucherListLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherListLayout == null) {
        break missingId;
      }

      id = R.id.checkout_voucher_title;
      TextView checkoutVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutVoucherTitle == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException when bind is handed a root of
      // any other class.
      return new CheckoutVoucherActivityBinding((FrameLayout) rootView, checkoutConfirmMainButton,
          checkoutVoucherActivityRecycler, checkoutVoucherButtonCheck,
          checkoutVoucherEditTextVoucher, checkoutVoucherListLayout, checkoutVoucherTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing title gives "Missing
    // required view with ID: com.alnolin.android:id/checkout_voucher_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
