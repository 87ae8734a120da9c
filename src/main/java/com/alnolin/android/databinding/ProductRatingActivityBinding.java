/*
 * Wraps the inflated rating-list layout in an object whose public fields hold sixteen child views,
 * so callers reach widgets without repeated lookups. Both inflate overloads end in bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up every child by id
 * and stops at the first one that is absent. The private constructor runs only after all lookups
 * succeed, so every instance holds a full set of non-null references that never change afterwards.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * The root is kept private and typed as LinearLayout. bind casts the given root to that type, so a
 * layout whose top element is another class throws ClassCastException there.
 */
public final class ProductRatingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productRatingFilterAll;

  @NonNull
  public final TextView productRatingFilterFive;

  @NonNull
  public final TextView productRatingFilterFour;

  @NonNull
  public final LinearLayout productRatingFilterLayout;

  @NonNull
  public final TextView productRatingFilterOne;

  @NonNull
  public final TextView productRatingFilterThree;

  @NonNull
  public final TextView productRatingFilterTwo;

  @NonNull
  public final RelativeLayout productRatingLoadingLayout;

  @NonNull
  public final RelativeLayout productRatingMainLayout;

  @NonNull
  public final RelativeLayout productRatingProductLayout;

  @NonNull
  public final TextView productRatingProductName;

  @NonNull
  public final RatingBar productRatingRatingBar;

  @NonNull
  public final TextView productRatingRatingValue;

  @NonNull
  public final RecyclerView productRatingRecyclerview;

  @NonNull
  public final TextView productRatingUserCount;

  @NonNull
  public final LinearLayout ratingBarLayout;

  /**
   * This constructor is private, so bind is the only way to build an instance. The argument order
   * must match the call in bind, because many neighbouring parameters are TextView and a swap
   * would still compile but wire the wrong widget.
   */
  private ProductRatingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productRatingFilterAll, @NonNull TextView productRatingFilterFive,
      @NonNull TextView productRatingFilterFour, @NonNull LinearLayout productRatingFilterLayout,
      @NonNull TextView productRatingFilterOne, @NonNull TextView productRatingFilterThree,
      @NonNull TextView productRatingFilterTwo, @NonNull RelativeLayout productRatingLoadingLayout,
      @NonNull RelativeLayout productRatingMainLayout,
      @NonNull RelativeLayout productRatingProductLayout,
      @NonNull TextView productRatingProductName, @NonNull RatingBar productRatingRatingBar,
      @NonNull TextView productRatingRatingValue, @NonNull RecyclerView productRatingRecyclerview,
      @NonNull TextView productRatingUserCount, @NonNull LinearLayout ratingBarLayout) {
    this.rootView = rootView;
    this.productRatingFilterAll = productRatingFilterAll;
    this.productRatingFilterFive = productRatingFilterFive;
    this.productRatingFilterFour = productRatingFilterFour;
    this.productRatingFilterLayout = productRatingFilterLayout;
    this.productRatingFilterOne = productRatingFilterOne;
    this.productRatingFilterThree = productRatingFilterThree;
    this.productRatingFilterTwo = productRatingFilterTwo;
    this.productRatingLoadingLayout = productRatingLoadingLayout;
    this.productRatingMainLayout = productRatingMainLayout;
    this.productRatingProductLayout = productRatingProductLayout;
    this.productRatingProductName = productRatingProductName;
    this.productRatingRatingBar = productRatingRatingBar;
    this.productRatingRatingValue = productRatingRatingValue;
    this.productRatingRecyclerview = productRatingRecyclerview;
    this.productRatingUserCount = productRatingUserCount;
    this.ratingBarLayout = ratingBarLayout;
  }

  /**
   * Returns the view bind received; every field view sits somewhere beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ProductRatingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ProductRatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes inflate return the layout's own root
    // rather than the parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.product_rating_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each generic lookup result is cast to the local's type at assignment. A view that has the
   * right id but a different class therefore throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public static ProductRatingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed check jump to the error code below with id still set.
    // Reaching the return means all sixteen views were found.
    missingId: {
      id = R.id.product_rating_filter_all;
      TextView productRatingFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (productRatingFilterAll == null) {
        break missingId;
      }

      id = R.id.product_rating_filter_five;
      TextView productRatingFilterFive = ViewBindings.findChildViewById(rootView, id);
      // Example: filter_all is found, then id is set to R.id.product_rating_filter_five. This
      // lookup returns null, so the break skips every later lookup, and the exception names that
      // id even if filter_four is also missing.
      if (productRatingFilterFive == null) {
        break missingId;
      }

      id = R.id.product_rating_filter_four;
      TextView productRatingFilterFour = ViewBindings.findChildViewById(rootView, id);
      if (productRatingFilterFour == null) {
        break missingId;
      }

      id = R.id.product_rating_filter_layout;
      LinearLayout productRatingFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (productRatingFilterLayout == null) {
        break missingId;
      }

      id = R.id.product_rating_filter_one;
      TextView productRatingFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (productRatingFilterOne == null) {
        break missingId;
      }

      id = R.id.product_rating_filter_three;
      TextView productRatingFilterThree = ViewBindings.findChildViewById(rootView, id);
      if (productRatingFilterThree == null) {
        break missingId;
      }

      id = R.id.product_rating_filter_two;
      TextView productRatingFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (productRatingFilterTwo == null) {
        break missingId;
      }

      id = R.id.product_rating_loading_layout;
      RelativeLayout productRatingLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (productRatingLoadingLayout == null) {
        break missingId;
      }

      id = R.id.product_rating_main_layout;
      RelativeLayout productRatingMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (productRatingMainLayout == null) {
        break missingId;
      }

      id = R.id.product_rating_product_layout;
      RelativeLayout productRatingProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (productRatingProductLayout == null) {
        break missingId;
      }

      id = R.id.product_rating_product_name;
      TextView productRatingProductName = ViewBindings.findChildViewById(rootView, id);
      if (productRatingProductName == null) {
        break missingId;
      }

      id = R.id.product_rating_rating_bar;
      RatingBar productRatingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingRatingBar == null) {
        break missingId;
      }

      id = R.id.product_rating_rating_value;
      TextView productRatingRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (productRatingRatingValue == null) {
        break missingId;
      }

      id = R.id.product_rating_recyclerview;
      RecyclerView productRatingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (productRatingRecyclerview == null) {
        break missingId;
      }

      id = R.id.product_rating_user_count;
      TextView productRatingUserCount = ViewBindings.findChildViewById(rootView, id);
      if (productRatingUserCount == null) {
        break missingId;
      }

      id = R.id.rating_bar_layout;
      LinearLayout ratingBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLayout == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type.
      return new ProductRatingActivityBinding((LinearLayout) rootView, productRatingFilterAll,
          productRatingFilterFive, productRatingFilterFour, productRatingFilterLayout,
          productRatingFilterOne, productRatingFilterThree, productRatingFilterTwo,
          productRatingLoadingLayout, productRatingMainLayout, productRatingProductLayout,
          productRatingProductName, productRatingRatingBar, productRatingRatingValue,
          productRatingRecyclerview, productRatingUserCount, ratingBarLayout);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
