/*
 * Binds one rating entry layout: seventeen child views, including nested containers, text fields,
 * a rating bar, an edit box and a button, are looked up once and kept in final fields. inflate
 * builds the view tree, optionally attaches it, and defers to bind. bind checks each id in turn,
 * aborting with a NullPointerException that names the first missing one, and only then constructs
 * the object. The fields mix LinearLayout, RelativeLayout, TextView, RatingBar, ImageView,
 * EditText and Button, and each lookup must match its declared class exactly. The instance holds
 * no other state.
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

import com.alnolin.android.R;

/**
 * Each instance covers a single inflated entry, so creating one per entry keeps each entry's
 * widgets separate.
 */
public final class ProductRatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextComplain;

  @NonNull
  public final ImageView icCheck;

  /**
   * Several fields are containers of type LinearLayout or RelativeLayout rather than content
   * views. bind still requires each of them by id, so removing a wrapper from the layout breaks
   * bind even if its children remain.
   */
  @NonNull
  public final LinearLayout productDetailActivityAllLayout;

  @NonNull
  public final RelativeLayout productDetailActivityRatingBarLayout;

  @NonNull
  public final LinearLayout productDetailActivityRatingContent;

  @NonNull
  public final RelativeLayout productDetailActivityRatingVerificationLayout;

  @NonNull
  public final TextView productRatingItemDate;

  @NonNull
  public final TextView productRatingItemDescription;

  /**
   * Declared as TextView, not Button. The view with this id must therefore be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView productRatingItemLikeButton;

  @NonNull
  public final TextView productRatingItemName;

  @NonNull
  public final RatingBar productRatingItemRatingBar;

  @NonNull
  public final TextView productRatingItemTitle;

  @NonNull
  public final TextView productRatingItemVerification;

  @NonNull
  public final TextView ratingReportText;

  @NonNull
  public final Button reportCommentButton;

  @NonNull
  public final LinearLayout reportCommentLayout;

  @NonNull
  public final LinearLayout reportSuccessComentLayout;

  /**
   * All seventeen parameters are required non-null. bind guarantees this by throwing before it
   * ever reaches this call. The parameter order must match the call in bind, since many neighbours
   * share a type.
   */
  private ProductRatingItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextComplain, @NonNull ImageView icCheck,
      @NonNull LinearLayout productDetailActivityAllLayout,
      @NonNull RelativeLayout productDetailActivityRatingBarLayout,
      @NonNull LinearLayout productDetailActivityRatingContent,
      @NonNull RelativeLayout productDetailActivityRatingVerificationLayout,
      @NonNull TextView productRatingItemDate, @NonNull TextView productRatingItemDescription,
      @NonNull TextView productRatingItemLikeButton, @NonNull TextView productRatingItemName,
      @NonNull RatingBar productRatingItemRatingBar, @NonNull TextView productRatingItemTitle,
      @NonNull TextView productRatingItemVerification, @NonNull TextView ratingReportText,
      @NonNull Button reportCommentButton, @NonNull LinearLayout reportCommentLayout,
      @NonNull LinearLayout reportSuccessComentLayout) {
    this.rootView = rootView;
    this.editTextComplain = editTextComplain;
    this.icCheck = icCheck;
    this.productDetailActivityAllLayout = productDetailActivityAllLayout;
    this.productDetailActivityRatingBarLayout = productDetailActivityRatingBarLayout;
    this.productDetailActivityRatingContent = productDetailActivityRatingContent;
    this.productDetailActivityRatingVerificationLayout = productDetailActivityRatingVerificationLayout;
    this.productRatingItemDate = productRatingItemDate;
    this.productRatingItemDescription = productRatingItemDescription;
    this.productRatingItemLikeButton = productRatingItemLikeButton;
    this.productRatingItemName = productRatingItemName;
    this.productRatingItemRatingBar = productRatingItemRatingBar;
    this.productRatingItemTitle = productRatingItemTitle;
    this.productRatingItemVerification = productRatingItemVerification;
    this.ratingReportText = ratingReportText;
    this.reportCommentButton = reportCommentButton;
    this.reportCommentLayout = reportCommentLayout;
    this.reportSuccessComentLayout = reportSuccessComentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view bind was given, cast to LinearLayout. All the field views are found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ProductRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, inflation uses it to build the root's layout params without
    // attaching, and the layout root itself is returned. This keeps width and height attributes
    // when the caller attaches the view later or leaves attachment to a container.
    View root = inflater.inflate(R.layout.product_rating_item, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRatingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of their names, starting with editTextComplain and
    // ending with report_success_coment_layout. The order decides which id is named when more than
    // one is absent.
    missingId: {
      id = R.id.editTextComplain;
      EditText editTextComplain = ViewBindings.findChildViewById(rootView, id);
      if (editTextComplain == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      // Example: editTextComplain is found, then id becomes R.id.ic_check. This lookup returns
      // null, so control leaves the block with that id, and none of the fifteen later lookups run.
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_all_layout;
      LinearLayout productDetailActivityAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityAllLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_bar_layout;
      RelativeLayout productDetailActivityRatingBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingBarLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_content;
      LinearLayout productDetailActivityRatingContent = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingContent == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_rating_verification_layout;
      // Like every lookup here, the result is cast to the local's declared type. A RelativeLayout
      // mismatch fails with ClassCastException, not the missing-view error.
      RelativeLayout productDetailActivityRatingVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityRatingVerificationLayout == null) {
        break missingId;
      }

      id = R.id.product_rating_item_date;
      TextView productRatingItemDate = ViewBindings.findChildViewById(rootView, id);
      if (productRatingItemDate == null) {
        break missingId;
      }

      id = R.id.product_rating_item_description;
      TextView productRatingItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (productRatingItemDescription == null) {
        break missingId;
      }

      id = R.id.product_rating_item_like_button;
      TextView productRatingItemLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (productRatingItemLikeButton == null) {
        break missingId;
      }

      id = R.id.product_rating_item_name;
      TextView productRatingItemName = ViewBindings.findChildViewById(rootView, id);
      if (productRatingItemName == null) {
        break missingId;
      }

      id = R.id.product_rating_item_rating_bar;
      RatingBar productRatingItemRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingItemRatingBar == null) {
        break missingId;
      }

      id = R.id.product_rating_item_title;
      TextView productRatingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (productRatingItemTitle == null) {
        break missingId;
      }

      id = R.id.product_rating_item_verification;
      TextView productRatingItemVerification = ViewBindings.findChildViewById(rootView, id);
      if (productRatingItemVerification == null) {
        break missingId;
      }

      id = R.id.rating_report_text;
      TextView ratingReportText = ViewBindings.findChildViewById(rootView, id);
      if (ratingReportText == null) {
        break missingId;
      }

      id = R.id.report_comment_button;
      Button reportCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentButton == null) {
        break missingId;
      }

      id = R.id.report_comment_layout;
      LinearLayout reportCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentLayout == null) {
        break missingId;
      }

      id = R.id.report_success_coment_layout;
      LinearLayout reportSuccessComentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportSuccessComentLayout == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeeded. The root cast happens last, so a wrong
      // root class is detected only when every child exists.
      return new ProductRatingItemBinding((LinearLayout) rootView, editTextComplain, icCheck,
          productDetailActivityAllLayout, productDetailActivityRatingBarLayout,
          productDetailActivityRatingContent, productDetailActivityRatingVerificationLayout,
          productRatingItemDate, productRatingItemDescription, productRatingItemLikeButton,
          productRatingItemName, productRatingItemRatingBar, productRatingItemTitle,
          productRatingItemVerification, ratingReportText, reportCommentButton,
          reportCommentLayout, reportSuccessComentLayout);
    }
    // id still holds the value assigned just before the failed lookup, so the name given here is
    // the first missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when bind is called, rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
