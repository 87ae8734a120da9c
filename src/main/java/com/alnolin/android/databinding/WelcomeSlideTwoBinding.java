/*
 * Turns the welcome_slide_two layout into an object with direct references to its RelativeLayout
 * root, the welcomeButtonSkip TextView and the welcomeSlideTop RelativeLayout. Callers either
 * inflate, which creates the views and then binds them, or call bind on views already created;
 * either way the same checked lookups run.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class WelcomeSlideTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView welcomeButtonSkip;

  @NonNull
  public final RelativeLayout welcomeSlideTop;

  private WelcomeSlideTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView welcomeButtonSkip, @NonNull RelativeLayout welcomeSlideTop) {
    this.rootView = rootView;
    this.welcomeButtonSkip = welcomeButtonSkip;
    this.welcomeSlideTop = welcomeSlideTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSlideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_slide_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlideTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. For example, if welcome_button_skip is found but
      // welcome_slide_top is not, the second break runs with id equal to R.id.welcome_slide_top,
      // and only that name appears in the exception.
      id = R.id.welcome_button_skip;
      TextView welcomeButtonSkip = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtonSkip == null) {
        break missingId;
      }

      id = R.id.welcome_slide_top;
      RelativeLayout welcomeSlideTop = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideTop == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here even when both children were found.
      return new WelcomeSlideTwoBinding((RelativeLayout) rootView, welcomeButtonSkip,
          welcomeSlideTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
