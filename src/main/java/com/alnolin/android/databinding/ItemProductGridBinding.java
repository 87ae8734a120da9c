/*
 * Wraps the item_product_grid layout so its card root and seventeen child views can be reached
 * through typed final fields instead of repeated ID lookups. Callers either use one of the two
 * inflate methods, which build the view tree and hand it to bind, or call bind directly on a tree
 * they already hold. bind resolves each child ID in a fixed order and builds the object only once
 * all of them are found, so a finished instance never holds a null view. A missing ID ends the
 * binding with an exception that names that ID.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ItemProductGridBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as CardView because bind casts the given
   * root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnBuy;

  /**
   * Typed as a text view rather than a button, so the view with ID btn_min must be an
   * AppCompatTextView or a subclass; btnPlus below has the same rule.
   */
  @NonNull
  public final AppCompatTextView btnMin;

  @NonNull
  public final AppCompatTextView btnPlus;

  @NonNull
  public final AppCompatButton btnRequest;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivAds;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayoutCompat llQty;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvNewPrice;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvOos;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; it just stores views that bind has
   * already checked for null.
   */
  private ItemProductGridBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnBuy,
      @NonNull AppCompatTextView btnMin, @NonNull AppCompatTextView btnPlus,
      @NonNull AppCompatButton btnRequest, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivAds, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatImageView ivType, @NonNull LinearLayoutCompat llQty,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvNewPrice,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvOldPrice,
      @NonNull AppCompatTextView tvOos, @NonNull AppCompatTextView tvQty,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnMin = btnMin;
    this.btnPlus = btnPlus;
    this.btnRequest = btnRequest;
    this.clContent = clContent;
    this.ivAds = ivAds;
    this.ivContent = ivContent;
    this.ivType = ivType;
    this.llQty = llQty;
    this.tvLabel = tvLabel;
    this.tvNewPrice = tvNewPrice;
    this.tvNote = tvNote;
    this.tvOldPrice = tvOldPrice;
    this.tvOos = tvOos;
    this.tvQty = tvQty;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same CardView on every call, narrowed from the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the layout params written on the root in XML are not
   * applied.
   */
  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build the root's layout params
    // from that parent without adding it; adding, when asked, is done separately on the next
    // lines.
    View root = inflater.inflate(R.layout.item_product_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing child still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CardView with the listed IDs beneath it, not only on one
   * built by inflate.
   */
  @NonNull
  public static ItemProductGridBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that was not
    // found; the only normal exit is the return at the block's end, so the lines after it run on
    // failure alone.
    missingId: {
      id = R.id.btn_buy;
      // The result is cast to the variable's type at this assignment, so a view of an unrelated
      // class under this ID fails with a ClassCastException before it reaches the null check.
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_min;
      AppCompatTextView btnMin = ViewBindings.findChildViewById(rootView, id);
      if (btnMin == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      AppCompatTextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_request;
      AppCompatButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_ads;
      AppCompatImageView ivAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAds == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_qty;
      LinearLayoutCompat llQty = ViewBindings.findChildViewById(rootView, id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_new_price;
      AppCompatTextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      AppCompatTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_oos;
      AppCompatTextView tvOos = ViewBindings.findChildViewById(rootView, id);
      if (tvOos == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after every child lookup, so a root that is not a CardView fails here with
      // a ClassCastException, and only once all seventeen IDs were found.
      return new ItemProductGridBinding((CardView) rootView, btnBuy, btnMin, btnPlus, btnRequest,
          clContent, ivAds, ivContent, ivType, llQty, tvLabel, tvNewPrice, tvNote, tvOldPrice,
          tvOos, tvQty, tvSubTitle, tvTitle);
    }
    // Example: if btn_buy and btn_min resolve but btn_plus does not, id holds R.id.btn_plus here,
    // and getResourceName turns it into a name of the form package:id/btn_plus for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
