/*
 * Gives typed access to the views of the status_refund_gagal_layout layout. inflate builds the
 * tree and calls bind, which looks up eight required descendants in a fixed order and uses the
 * root itself for refundStatusLayoutMain. It constructs the binding only if none is missing;
 * otherwise it throws a NullPointerException naming the first missing ID. The fields are final and
 * set once, so a binding stays tied to the tree it was built from.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Its bind checks no review_status_circle_container_2, review_status_step_circle_2 or
 * review_status_step_horizontal_2 ID, so a tree with or without those views binds alike and they
 * get no field here.
 */
public final class StatusRefundGagalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final RelativeLayout refundStatusLayout;

  /**
   * Same object as rootView, taken from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout refundStatusLayoutMain;

  @NonNull
  public final RelativeLayout reviewStatusCircleContainer1;

  @NonNull
  public final RelativeLayout reviewStatusCircleContainer3;

  @NonNull
  public final View reviewStatusStepCircle1;

  @NonNull
  public final View reviewStatusStepCircle3;

  @NonNull
  public final View reviewStatusStepHorizontal1;

  @NonNull
  public final TextView textView;

  private StatusRefundGagalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonDetail, @NonNull RelativeLayout refundStatusLayout,
      @NonNull RelativeLayout refundStatusLayoutMain,
      @NonNull RelativeLayout reviewStatusCircleContainer1,
      @NonNull RelativeLayout reviewStatusCircleContainer3,
      @NonNull View reviewStatusStepCircle1, @NonNull View reviewStatusStepCircle3,
      @NonNull View reviewStatusStepHorizontal1, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonDetail = buttonDetail;
    this.refundStatusLayout = refundStatusLayout;
    this.refundStatusLayoutMain = refundStatusLayoutMain;
    this.reviewStatusCircleContainer1 = reviewStatusCircleContainer1;
    this.reviewStatusCircleContainer3 = reviewStatusCircleContainer3;
    this.reviewStatusStepCircle1 = reviewStatusStepCircle1;
    this.reviewStatusStepCircle3 = reviewStatusStepCircle3;
    this.reviewStatusStepHorizontal1 = reviewStatusStepHorizontal1;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusRefundGagalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusRefundGagalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; attaching is done by addView just below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.status_refund_gagal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws after addView, leaving the unbound root attached to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout holding all eight IDs below as descendants; the root's own
   * ID is never searched.
   */
  @NonNull
  public static StatusRefundGagalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.button_detail;
      Button buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.refund_status_layout;
      RelativeLayout refundStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusLayout == null) {
        break missingId;
      }

      RelativeLayout refundStatusLayoutMain = (RelativeLayout) rootView;

      id = R.id.review_status_circle_container_1;
      RelativeLayout reviewStatusCircleContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusCircleContainer1 == null) {
        break missingId;
      }

      id = R.id.review_status_circle_container_3;
      RelativeLayout reviewStatusCircleContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusCircleContainer3 == null) {
        break missingId;
      }

      id = R.id.review_status_step_circle_1;
      View reviewStatusStepCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusStepCircle1 == null) {
        break missingId;
      }

      id = R.id.review_status_step_circle_3;
      View reviewStatusStepCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusStepCircle3 == null) {
        break missingId;
      }

      id = R.id.review_status_step_horizontal_1;
      View reviewStatusStepHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusStepHorizontal1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new StatusRefundGagalLayoutBinding((RelativeLayout) rootView, buttonDetail,
          refundStatusLayout, refundStatusLayoutMain, reviewStatusCircleContainer1,
          reviewStatusCircleContainer3, reviewStatusStepCircle1, reviewStatusStepCircle3,
          reviewStatusStepHorizontal1, textView);
    }
    // For example, with review_status_step_circle_3 absent, five lookups succeed before the sixth
    // breaks, so id is that ID and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
