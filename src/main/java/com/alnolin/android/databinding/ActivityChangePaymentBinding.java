/*
 * Binds the activity_change_payment layout to typed references. inflate builds the view tree and
 * passes it to bind. bind finds the toolbar, the list and the hint text by id, and only then calls
 * the private constructor. So an instance never holds a null view, and a missing id ends in a
 * NullPointerException that names it. getRoot returns the top ConstraintLayout, which is also
 * exposed as main.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ActivityChangePaymentBinding implements ViewBinding {
  /**
   * Same ConstraintLayout object as main; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvChangePayment;

  @NonNull
  public final AppCompatTextView tvHint;

  private ActivityChangePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvChangePayment, @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.main = main;
    this.rvChangePayment = rvChangePayment;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create the root's layout params
    // for that parent without adding it. The add below happens only on request.
    View root = inflater.inflate(R.layout.activity_change_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      // main reuses rootView rather than looking it up. A root that is not a ConstraintLayout
      // throws ClassCastException here, but only after the toolbar lookup has passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_change_payment;
      // The typed assignment casts the found view, so a view of another class under this id throws
      // ClassCastException, not the missing-view error.
      RecyclerView rvChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (rvChangePayment == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityChangePaymentBinding((ConstraintLayout) rootView, binding_appBarToolbar,
          main, rvChangePayment, tvHint);
    }
    // Example: if tv_hint is absent, id still holds R.id.tv_hint, so the message names that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
