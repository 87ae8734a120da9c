/*
 * Binds the item_consultation layout: a ConstraintLayout root that also serves as the content
 * container, holding a checkbox, an image and four texts for title, price, quantity and subtotal.
 * The inflate overloads build the tree and pass it to bind. bind resolves the six children in a
 * fixed order, treating the root as the container. It returns a holder with final references, or
 * throws naming the first missing child. clContent and getRoot return the same object.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ItemConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvQty;

  @NonNull
  public final AppCompatTextView tvSubTotal;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemConsultationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbContent, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivContent, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvQty, @NonNull AppCompatTextView tvSubTotal,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbContent = cbContent;
    this.clContent = clContent;
    this.ivContent = ivContent;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSubTotal = tvSubTotal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params during inflation. When attachToParent is true the root
   * is added afterwards, so parent must not be null in that case.
   */
  @NonNull
  public static ItemConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so at the throw it holds the id whose search came back
    // null. The order is cb_content, iv_content, tv_price, tv_qty, tv_sub_total, tv_title.
    int id;
    missingId: {
      id = R.id.cb_content;
      AppCompatCheckBox cbContent = ViewBindings.findChildViewById(rootView, id);
      if (cbContent == null) {
        break missingId;
      }

      // This cast comes after the checkbox lookup. A root that is not a ConstraintLayout and lacks
      // the checkbox therefore yields the missing-view exception for cb_content, not
      // ClassCastException. With the checkbox present, the same root fails here instead.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      AppCompatTextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      AppCompatTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all six children were found.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemConsultationBinding((ConstraintLayout) rootView, cbContent, clContent,
          ivContent, tvPrice, tvQty, tvSubTotal, tvTitle);
    }
    // Example: if tv_price and tv_qty exist but tv_sub_total does not, id stops at
    // R.id.tv_sub_total, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
