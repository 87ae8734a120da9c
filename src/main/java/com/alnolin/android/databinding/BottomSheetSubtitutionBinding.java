/*
 * Gives callers typed fields for the views of the bottom_sheet_subtitution layout, whose root is a
 * MotionLayout. The inflate overloads inflate the layout and optionally attach it, then hand the
 * root to bind. bind looks up all eight child ids in a fixed order and builds the binding only
 * when every one is found. Because the constructor is private, each instance comes from bind, and
 * all its fields are non-null.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BottomSheetSubtitutionBinding implements ViewBinding {
  /**
   * The layout root, typed as MotionLayout so getRoot returns it without a cast by the caller.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so any view class carrying the v_drag id satisfies the lookup.
   */
  @NonNull
  public final View vDrag;

  private BottomSheetSubtitutionBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull ConstraintLayout clDelete,
      @NonNull ConstraintLayout clProduct, @NonNull AppCompatImageView ivContent,
      @NonNull RecyclerView rvProducts, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle, @NonNull View vDrag) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clDelete = clDelete;
    this.clProduct = clProduct;
    this.ivContent = ivContent;
    this.rvProducts = rvProducts;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDrag = vDrag;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubtitutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSubtitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only supplies layout params context. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_subtitution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubtitutionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in id.
    int id;
    missingId: {
      // Ids are checked in this order, and the first one missing stops the search. The exception
      // therefore names only the earliest absent view, even if several are missing.
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.cl_product;
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.rv_products;
      // The assignment casts to the declared type, so a view of another class under rv_products
      // throws ClassCastException here rather than returning null.
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_drag;
      View vDrag = ViewBindings.findChildViewById(rootView, id);
      if (vDrag == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MotionLayout.
      return new BottomSheetSubtitutionBinding((MotionLayout) rootView, btnDelete, clDelete,
          clProduct, ivContent, rvProducts, tvContent, tvTitle, vDrag);
    }
    // id still holds the value from the failed lookup, so the message names it. For example, a
    // layout lacking cl_product yields a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
