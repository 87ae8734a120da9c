/*
 * Binds the narcotic_activitiy layout: a ConstraintLayout root with an included toolbar layout, an
 * image and a warning text. bind finds the toolbar's root by id as a plain View and wraps it with
 * ToolbarDefaultBinding.bind, so the appBarLayout field is a nested binding rather than a view. It
 * then looks up the two remaining ids. A missing id ends the walk and is reported by name in a
 * NullPointerException.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NarcoticActivitiyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar; the toolbar's views are reached through this object
   * rather than directly on this binding.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarLayout;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvWarning;

  private NarcoticActivitiyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarLayout, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivContent = ivContent;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcoticActivitiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcoticActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.narcotic_activitiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcoticActivitiyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Looked up as a plain View rather than a typed widget, because the nested bind takes the
      // include's root View.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs before iv_content and tv_warning are checked, so any failure raised inside the nested
      // bind surfaces first.
      ToolbarDefaultBinding binding_appBarLayout = ToolbarDefaultBinding.bind(appBarLayout);

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The root cast means a root that is not a ConstraintLayout throws ClassCastException only
      // here, after all lookups have passed.
      return new NarcoticActivitiyBinding((ConstraintLayout) rootView, binding_appBarLayout,
          ivContent, tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
