/*
 * Holds typed references to the nine child views of the item_product_rating layout, including a
 * rating bar and a nested ConstraintLayout, under a ConstraintLayout root. inflate builds the tree
 * from the layout, optionally adds it to a parent, and passes it to bind; bind can also be called
 * alone on an existing tree. bind resolves the IDs in the order the fields are declared. It either
 * returns a complete binding or throws a NullPointerException naming the first missing ID.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ItemProductRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clVerification is found by searching beneath the root like the other children, so it needs its
   * own ID; ivVerification and tvVerification are looked up from the root separately, not through
   * it.
   */
  @NonNull
  public final ConstraintLayout clVerification;

  @NonNull
  public final AppCompatImageView ivVerification;

  /**
   * Typed as AppCompatRatingBar, so the view that carries rb_star must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatRatingBar rbStar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVerification;

  /**
   * Stores the views without further checks, because bind has already rejected nulls before
   * calling it.
   */
  private ItemProductRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVerification, @NonNull AppCompatImageView ivVerification,
      @NonNull AppCompatRatingBar rbStar, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvLike,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVerification) {
    this.rootView = rootView;
    this.clVerification = clVerification;
    this.ivVerification = ivVerification;
    this.rbStar = rbStar;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the root is attached separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so on a missing ID the exception is thrown with the
    // root already attached.
    return bind(root);
  }

  @NonNull
  public static ItemProductRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block with id naming the lookup that failed; success returns from
    // inside the block, so the code after it is the failure path.
    missingId: {
      id = R.id.cl_verification;
      ConstraintLayout clVerification = ViewBindings.findChildViewById(rootView, id);
      if (clVerification == null) {
        break missingId;
      }

      id = R.id.iv_verification;
      AppCompatImageView ivVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivVerification == null) {
        break missingId;
      }

      id = R.id.rb_star;
      AppCompatRatingBar rbStar = ViewBindings.findChildViewById(rootView, id);
      if (rbStar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      AppCompatTextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root cast is the last check and throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemProductRatingBinding((ConstraintLayout) rootView, clVerification,
          ivVerification, rbStar, tvDate, tvDescription, tvLike, tvName, tvTitle, tvVerification);
    }
    // Example: if rb_star is absent, the block breaks with id equal to R.id.rb_star, and the
    // message is the prefix followed by that resource's package:id/rb_star name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
