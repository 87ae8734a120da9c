/*
 * Holds direct references to the views of the status_refund_berhasil_layout layout so callers can
 * use them without their own lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds eleven required descendants by ID, takes the root itself as
 * refundStatusLayoutMain, and calls the private constructor only when all lookups succeed. The
 * first absent ID stops binding with a NullPointerException naming it, so no partly filled binding
 * is ever returned.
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

public final class StatusRefundBerhasilLayoutBinding implements ViewBinding {
  /**
   * Same object as refundStatusLayoutMain; getRoot hands it out typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final RelativeLayout refundStatusLayout;

  /**
   * Assigned the root itself in bind, not found by ID.
   */
  @NonNull
  public final RelativeLayout refundStatusLayoutMain;

  @NonNull
  public final RelativeLayout reviewStatusCircleContainer1;

  @NonNull
  public final RelativeLayout reviewStatusCircleContainer2;

  @NonNull
  public final RelativeLayout reviewStatusCircleContainer3;

  @NonNull
  public final View reviewStatusStepCircle1;

  @NonNull
  public final View reviewStatusStepCircle2;

  @NonNull
  public final View reviewStatusStepCircle3;

  @NonNull
  public final View reviewStatusStepHorizontal1;

  @NonNull
  public final View reviewStatusStepHorizontal2;

  @NonNull
  public final TextView textView;

  private StatusRefundBerhasilLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonDetail, @NonNull RelativeLayout refundStatusLayout,
      @NonNull RelativeLayout refundStatusLayoutMain,
      @NonNull RelativeLayout reviewStatusCircleContainer1,
      @NonNull RelativeLayout reviewStatusCircleContainer2,
      @NonNull RelativeLayout reviewStatusCircleContainer3,
      @NonNull View reviewStatusStepCircle1, @NonNull View reviewStatusStepCircle2,
      @NonNull View reviewStatusStepCircle3, @NonNull View reviewStatusStepHorizontal1,
      @NonNull View reviewStatusStepHorizontal2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonDetail = buttonDetail;
    this.refundStatusLayout = refundStatusLayout;
    this.refundStatusLayoutMain = refundStatusLayoutMain;
    this.reviewStatusCircleContainer1 = reviewStatusCircleContainer1;
    this.reviewStatusCircleContainer2 = reviewStatusCircleContainer2;
    this.reviewStatusCircleContainer3 = reviewStatusCircleContainer3;
    this.reviewStatusStepCircle1 = reviewStatusStepCircle1;
    this.reviewStatusStepCircle2 = reviewStatusStepCircle2;
    this.reviewStatusStepCircle3 = reviewStatusStepCircle3;
    this.reviewStatusStepHorizontal1 = reviewStatusStepHorizontal1;
    this.reviewStatusStepHorizontal2 = reviewStatusStepHorizontal2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static StatusRefundBerhasilLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the inflater parent but always false lets the root get layout parameters suited to
   * parent without being attached; attaching is left to addView below. Passing attachToParent true
   * with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static StatusRefundBerhasilLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_refund_berhasil_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws with the root already left inside parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants, never the root, and returns null when the
   * root is not a ViewGroup, so such a root fails at the first lookup. With duplicate IDs the
   * match under the earliest child wins. A match of the wrong class throws ClassCastException at
   * its assignment.
   */
  @NonNull
  public static StatusRefundBerhasilLayoutBinding bind(@NonNull View rootView) {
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

      // Not a lookup: the root is cast directly, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout refundStatusLayoutMain = (RelativeLayout) rootView;

      id = R.id.review_status_circle_container_1;
      RelativeLayout reviewStatusCircleContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusCircleContainer1 == null) {
        break missingId;
      }

      id = R.id.review_status_circle_container_2;
      RelativeLayout reviewStatusCircleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusCircleContainer2 == null) {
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

      id = R.id.review_status_step_circle_2;
      View reviewStatusStepCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusStepCircle2 == null) {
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

      id = R.id.review_status_step_horizontal_2;
      View reviewStatusStepHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusStepHorizontal2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new StatusRefundBerhasilLayoutBinding((RelativeLayout) rootView, buttonDetail,
          refundStatusLayout, refundStatusLayoutMain, reviewStatusCircleContainer1,
          reviewStatusCircleContainer2, reviewStatusCircleContainer3, reviewStatusStepCircle1,
          reviewStatusStepCircle2, reviewStatusStepCircle3, reviewStatusStepHorizontal1,
          reviewStatusStepHorizontal2, textView);
    }
    // id holds the last ID tried. For example, if review_status_step_circle_2 is absent, six
    // lookups succeed, the seventh breaks, and the message ends with that ID's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
