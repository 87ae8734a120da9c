/*
 * Binds the welcome_slide_four layout, a RelativeLayout root with a TextView and a nested
 * RelativeLayout, to typed fields. Both inflate overloads inflate the layout and then call bind on
 * its root. bind resolves welcome_button_skip and then welcome_slide_top, and builds the binding
 * only when both are present. Otherwise it throws a NullPointerException naming the first missing
 * ID.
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

public final class WelcomeSlideFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView welcomeButtonSkip;

  @NonNull
  public final RelativeLayout welcomeSlideTop;

  /**
   * Private, so only bind, after both lookups succeed, can build a binding, and neither field is
   * ever null.
   */
  private WelcomeSlideFourBinding(@NonNull RelativeLayout rootView,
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
  public static WelcomeSlideFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlideFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the slide root rather than parent; the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.welcome_slide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlideFourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing, the message names welcome_button_skip.
      id = R.id.welcome_button_skip;
      TextView welcomeButtonSkip = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtonSkip == null) {
        break missingId;
      }

      id = R.id.welcome_slide_top;
      // Overwriting id before this lookup is what makes a failure here report welcome_slide_top
      // instead of the earlier ID.
      RelativeLayout welcomeSlideTop = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideTop == null) {
        break missingId;
      }

      // Cast to RelativeLayout; any other root type throws ClassCastException instead of the
      // missing-view error.
      return new WelcomeSlideFourBinding((RelativeLayout) rootView, welcomeButtonSkip,
          welcomeSlideTop);
    }
    // Reached only after a break; the message carries the package:type/entry name of the view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
