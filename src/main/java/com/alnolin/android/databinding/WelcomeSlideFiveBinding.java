/*
 * Binds the welcome_slide_five layout, a RelativeLayout root containing a TextView and a nested
 * RelativeLayout, to typed fields. The two inflate overloads inflate the layout and pass its root
 * to bind. bind finds the skip text first and the top container second, and returns a binding only
 * when both exist. If either is missing, the exception names the first one not found.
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

public final class WelcomeSlideFiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView welcomeButtonSkip;

  @NonNull
  public final RelativeLayout welcomeSlideTop;

  /**
   * Private, so every instance comes from bind with both child views already located.
   */
  private WelcomeSlideFiveBinding(@NonNull RelativeLayout rootView,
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
  public static WelcomeSlideFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlideFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false builds fitting LayoutParams but returns the slide root;
    // attaching is then done explicitly so bind still gets that root.
    View root = inflater.inflate(R.layout.welcome_slide_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlideFiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking both views reports welcome_button_skip.
      id = R.id.welcome_button_skip;
      TextView welcomeButtonSkip = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtonSkip == null) {
        break missingId;
      }

      id = R.id.welcome_slide_top;
      // Must be a descendant of the root: findChildViewById never returns the root itself, even if
      // it carries this ID.
      RelativeLayout welcomeSlideTop = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new WelcomeSlideFiveBinding((RelativeLayout) rootView, welcomeButtonSkip,
          welcomeSlideTop);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName spells
    // it out as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
