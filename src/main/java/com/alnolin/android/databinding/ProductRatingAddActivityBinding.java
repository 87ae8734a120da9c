/*
 * Wraps the inflated add-rating layout so thirteen child views, including text inputs, a rating
 * bar and a button, are reached through typed final fields. Both inflate overloads inflate the
 * layout, attach it only when asked, and hand the root to bind. bind resolves every id in a fixed
 * order and builds the object only when none is missing. If one is missing, it throws with that
 * view's resource name.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

/**
 * The fields are assigned once by the private constructor and never reassigned, so one binding
 * stays tied to one inflated tree.
 */
public final class ProductRatingAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonKirim;

  @NonNull
  public final TextInputEditText edittextComment;

  @NonNull
  public final TextInputLayout edittextCommentLayout;

  @NonNull
  public final EditText edittextCommentOld;

  @NonNull
  public final TextInputEditText edittextTitle;

  @NonNull
  public final TextInputLayout edittextTitleLayout;

  @NonNull
  public final EditText edittextTitleOld;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final RelativeLayout layoutProduct;

  @NonNull
  public final RatingBar productRatingAddRatingBar;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textProductTitle;

  /**
   * Typed as plain View, so the lookup for view_1 accepts an element of any class. The other
   * fields require their exact widget class.
   */
  @NonNull
  public final View view1;

  /**
   * Several parameter pairs share a type: two TextInputEditText, two TextInputLayout, two EditText
   * and two TextView. Their order must stay in step with the call in bind, since a swap would
   * compile and silently cross-wire fields.
   */
  private ProductRatingAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonKirim, @NonNull TextInputEditText edittextComment,
      @NonNull TextInputLayout edittextCommentLayout, @NonNull EditText edittextCommentOld,
      @NonNull TextInputEditText edittextTitle, @NonNull TextInputLayout edittextTitleLayout,
      @NonNull EditText edittextTitleOld, @NonNull ImageView imageProduct,
      @NonNull RelativeLayout layoutProduct, @NonNull RatingBar productRatingAddRatingBar,
      @NonNull TextView textProductPrice, @NonNull TextView textProductTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.buttonKirim = buttonKirim;
    this.edittextComment = edittextComment;
    this.edittextCommentLayout = edittextCommentLayout;
    this.edittextCommentOld = edittextCommentOld;
    this.edittextTitle = edittextTitle;
    this.edittextTitleLayout = edittextTitleLayout;
    this.edittextTitleOld = edittextTitleOld;
    this.imageProduct = imageProduct;
    this.layoutProduct = layoutProduct;
    this.productRatingAddRatingBar = productRatingAddRatingBar;
    this.textProductPrice = textProductPrice;
    this.textProductTitle = textProductTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRatingAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must place getRoot() in the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRatingAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens separately below, so
    // the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.product_rating_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ProductRatingAddActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of their names, and the first null ends the search. If
    // both edittext_title and view_1 are absent, only edittext_title is reported.
    missingId: {
      id = R.id.button_kirim;
      Button buttonKirim = ViewBindings.findChildViewById(rootView, id);
      if (buttonKirim == null) {
        break missingId;
      }

      id = R.id.edittext_comment;
      TextInputEditText edittextComment = ViewBindings.findChildViewById(rootView, id);
      if (edittextComment == null) {
        break missingId;
      }

      id = R.id.edittext_comment_layout;
      TextInputLayout edittextCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextCommentLayout == null) {
        break missingId;
      }

      id = R.id.edittext_comment_old;
      // This and edittext_old_title are separate required lookups from the TextInputEditText
      // fields. Dropping either id from the layout makes bind throw.
      EditText edittextCommentOld = ViewBindings.findChildViewById(rootView, id);
      if (edittextCommentOld == null) {
        break missingId;
      }

      id = R.id.edittext_title;
      TextInputEditText edittextTitle = ViewBindings.findChildViewById(rootView, id);
      if (edittextTitle == null) {
        break missingId;
      }

      id = R.id.edittext_title_layout;
      TextInputLayout edittextTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextTitleLayout == null) {
        break missingId;
      }

      id = R.id.edittext_title_old;
      EditText edittextTitleOld = ViewBindings.findChildViewById(rootView, id);
      if (edittextTitleOld == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.layout_product;
      RelativeLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.product_rating_add_rating_bar;
      RatingBar productRatingAddRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingAddRatingBar == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_product_title;
      TextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast to LinearLayout must hold for the layout's top element, or this line throws after
      // all lookups have passed.
      return new ProductRatingAddActivityBinding((LinearLayout) rootView, buttonKirim,
          edittextComment, edittextCommentLayout, edittextCommentOld, edittextTitle,
          edittextTitleLayout, edittextTitleOld, imageProduct, layoutProduct,
          productRatingAddRatingBar, textProductPrice, textProductTitle, view1);
    }
    // At this point id holds the value set just before the failed lookup, as the block-level
    // comment describes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
