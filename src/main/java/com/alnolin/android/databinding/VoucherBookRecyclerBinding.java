/*
 * Binds the voucher_book_recycler layout, whose root is a CardView, to typed fields for five child
 * TextViews plus the root itself. inflate creates the tree and bind checks the children in order.
 * bind constructs the binding only when all are found; otherwise it throws with the first missing
 * id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class VoucherBookRecyclerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonMain;

  /**
   * Holds the same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final CardView mainVoucherLayout;

  @NonNull
  public final TextView textExpired;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final TextView textSub;

  private VoucherBookRecyclerBinding(@NonNull CardView rootView, @NonNull TextView buttonMain,
      @NonNull CardView mainVoucherLayout, @NonNull TextView textExpired,
      @NonNull TextView textHeader, @NonNull TextView textMain, @NonNull TextView textSub) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.mainVoucherLayout = mainVoucherLayout;
    this.textExpired = textExpired;
    this.textHeader = textHeader;
    this.textMain = textMain;
    this.textSub = textSub;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBookRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherBookRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; parent, if given, only supplies layout params. addView
    // below throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.voucher_book_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBookRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonMain;
      TextView buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only the root's children and would not
      // match the root itself. The cast throws ClassCastException if the layout root is not a
      // CardView, and id is left unchanged since nothing can be missing.
      CardView mainVoucherLayout = (CardView) rootView;

      id = R.id.textExpired;
      TextView textExpired = ViewBindings.findChildViewById(rootView, id);
      if (textExpired == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textMain;
      TextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.textSub;
      TextView textSub = ViewBindings.findChildViewById(rootView, id);
      if (textSub == null) {
        break missingId;
      }

      // mainVoucherLayout and the first constructor argument are the same CardView, so getRoot()
      // and that field return one object.
      return new VoucherBookRecyclerBinding((CardView) rootView, buttonMain, mainVoucherLayout,
          textExpired, textHeader, textMain, textSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
