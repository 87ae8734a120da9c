/*
 * Holds typed references to the views of the nps_activity layout, so callers read fields instead
 * of searching the tree themselves. A caller gets an instance from one of the inflate methods or
 * by calling bind directly on a tree that is already inflated. The inflate methods inflate the
 * layout and hand its root to bind. bind looks up each view id in a fixed order and either builds
 * the instance from all of them or throws, naming the first id it could not find. Every field is
 * final and set once in the private constructor, so an instance carries no other state.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

/**
 * Instances exist only after bind has checked every lookup, so every public field below is
 * non-null on any instance a caller holds.
 */
public final class NpsActivityBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts the view it receives to LinearLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnComplaint;

  @NonNull
  public final ConstraintLayout btnSend;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final AppCompatImageView ivComplaint;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final TextView npsActivityDescription;

  @NonNull
  public final TextInputEditText npsActivityAlnolin;

  @NonNull
  public final TextInputLayout npsActivityAlnolinLayout;

  @NonNull
  public final TextInputEditText npsActivityOutlet;

  @NonNull
  public final TextInputLayout npsActivityOutletLayout;

  @NonNull
  public final TextView npsActivityQuestion1;

  @NonNull
  public final TextView npsActivityQuestion2;

  @NonNull
  public final AppCompatRatingBar npsActivityRating;

  @NonNull
  public final TextView npsActivityTitle;

  @NonNull
  public final NestedScrollView npsScroll;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvComplaint;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvShipping;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to an instance runs through bind's null checks; the arguments arrive
   * in the same order as the fields above.
   */
  private NpsActivityBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout btnComplaint,
      @NonNull ConstraintLayout btnSend, @NonNull CardView cvContent,
      @NonNull AppCompatImageView ivComplaint, @NonNull AppCompatImageView ivContent,
      @NonNull TextView npsActivityDescription, @NonNull TextInputEditText npsActivityAlnolin,
      @NonNull TextInputLayout npsActivityAlnolinLayout,
      @NonNull TextInputEditText npsActivityOutlet,
      @NonNull TextInputLayout npsActivityOutletLayout, @NonNull TextView npsActivityQuestion1,
      @NonNull TextView npsActivityQuestion2, @NonNull AppCompatRatingBar npsActivityRating,
      @NonNull TextView npsActivityTitle, @NonNull NestedScrollView npsScroll,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvComplaint,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvSend,
      @NonNull AppCompatTextView tvShipping, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnComplaint = btnComplaint;
    this.btnSend = btnSend;
    this.cvContent = cvContent;
    this.ivComplaint = ivComplaint;
    this.ivContent = ivContent;
    this.npsActivityDescription = npsActivityDescription;
    this.npsActivityAlnolin = npsActivityAlnolin;
    this.npsActivityAlnolinLayout = npsActivityAlnolinLayout;
    this.npsActivityOutlet = npsActivityOutlet;
    this.npsActivityOutletLayout = npsActivityOutletLayout;
    this.npsActivityQuestion1 = npsActivityQuestion1;
    this.npsActivityQuestion2 = npsActivityQuestion2;
    this.npsActivityRating = npsActivityRating;
    this.npsActivityTitle = npsActivityTitle;
    this.npsScroll = npsScroll;
    this.tvCode = tvCode;
    this.tvComplaint = tvComplaint;
    this.tvDateTime = tvDateTime;
    this.tvSend = tvSend;
    this.tvShipping = tvShipping;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static NpsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static NpsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while
    // parent, when given, still supplies the layout params; bind needs that root, not the
    // container.
    View root = inflater.inflate(R.layout.nps_activity, parent, false);
    // Attaching by hand afterwards has the same effect as letting the inflater attach, but root
    // stays the value that is handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks each required id in turn with ViewBindings.findChildViewById, which searches the views
   * below rootView; the first null leaves the labeled block and reaches the throw at the end.
   */
  @NonNull
  public static NpsActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names exactly the view
    // that was missing.
    int id;
    // Labeled block: break missingId skips the constructor call and falls to the error path, while
    // a run that finds every view returns from inside the block.
    missingId: {
      id = R.id.btn_complaint;
      ConstraintLayout btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ConstraintLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        // Example: if btn_complaint is present but btn_send is absent, the break here leaves id at
        // R.id.btn_send, none of the later views are searched, and the message names btn_send.
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_complaint;
      AppCompatImageView ivComplaint = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaint == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.nps_activity_description;
      TextView npsActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityDescription == null) {
        break missingId;
      }

      id = R.id.nps_activity_alnolin;
      TextInputEditText npsActivityAlnolin = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityAlnolin == null) {
        break missingId;
      }

      id = R.id.nps_activity_alnolin_layout;
      TextInputLayout npsActivityAlnolinLayout = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityAlnolinLayout == null) {
        break missingId;
      }

      id = R.id.nps_activity_outlet;
      TextInputEditText npsActivityOutlet = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityOutlet == null) {
        break missingId;
      }

      id = R.id.nps_activity_outlet_layout;
      TextInputLayout npsActivityOutletLayout = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityOutletLayout == null) {
        break missingId;
      }

      id = R.id.nps_activity_question1;
      TextView npsActivityQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityQuestion1 == null) {
        break missingId;
      }

      id = R.id.nps_activity_question2;
      TextView npsActivityQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityQuestion2 == null) {
        break missingId;
      }

      id = R.id.nps_activity_rating;
      AppCompatRatingBar npsActivityRating = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityRating == null) {
        break missingId;
      }

      id = R.id.nps_activity_title;
      TextView npsActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (npsActivityTitle == null) {
        break missingId;
      }

      id = R.id.nps_scroll;
      NestedScrollView npsScroll = ViewBindings.findChildViewById(rootView, id);
      if (npsScroll == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      AppCompatTextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_shipping;
      AppCompatTextView tvShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvShipping == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new NpsActivityBinding((LinearLayout) rootView, btnComplaint, btnSend, cvContent,
          ivComplaint, ivContent, npsActivityDescription, npsActivityAlnolin, npsActivityAlnolinLayout,
          npsActivityOutlet, npsActivityOutletLayout, npsActivityQuestion1, npsActivityQuestion2,
          npsActivityRating, npsActivityTitle, npsScroll, tvCode, tvComplaint, tvDateTime, tvSend,
          tvShipping, tvTitle);
    }
    // getResourceName gives the full form package:type/entry, for example
    // "com.alnolin.android:id/btn_send".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing null was dereferenced; the message
    // carries the resource name resolved on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
