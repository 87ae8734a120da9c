/*
 * Builds or wraps the welcome_slide_three view tree and keeps typed references to its root
 * RelativeLayout, the welcomeButtonSkip TextView and the welcomeSlideTop RelativeLayout. Both
 * inflate overloads end in bind, which looks up each child once and throws if one is absent, so
 * any instance bind returns has every field set.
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

public final class WelcomeSlideThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView welcomeButtonSkip;

  @NonNull
  public final RelativeLayout welcomeSlideTop;

  private WelcomeSlideThreeBinding(@NonNull RelativeLayout rootView,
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
  public static WelcomeSlideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. Attaching
    // happens on the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.welcome_slide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlideThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break leaves it holding the first ID found
    // missing, which the code after the block turns into a resource name for the message.
    missingId: {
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

      return new WelcomeSlideThreeBinding((RelativeLayout) rootView, welcomeButtonSkip,
          welcomeSlideTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
