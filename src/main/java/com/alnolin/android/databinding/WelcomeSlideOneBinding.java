/*
 * Binds the welcome_slide_one layout, a RelativeLayout root holding a TextView and a nested
 * RelativeLayout, to typed fields. Callers inflate through either overload or pass an existing
 * root to bind. bind finds the skip text, then the top container, and returns a binding only when
 * both are found. A missing view produces a NullPointerException naming the first ID that failed.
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

public final class WelcomeSlideOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView welcomeButtonSkip;

  @NonNull
  public final RelativeLayout welcomeSlideTop;

  /**
   * Private constructor; bind creates instances only after finding both views, so neither field
   * can be null.
   */
  private WelcomeSlideOneBinding(@NonNull RelativeLayout rootView,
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
  public static WelcomeSlideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it, and leaving attach false keeps the
    // return value as the slide root that bind searches.
    View root = inflater.inflate(R.layout.welcome_slide_one, parent, false);
    if (attachToParent) {
      // Attached here rather than by the inflater, so root still refers to the inflated layout and
      // not to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlideOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if both views are missing, the exception names welcome_button_skip.
      id = R.id.welcome_button_skip;
      TextView welcomeButtonSkip = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtonSkip == null) {
        break missingId;
      }

      id = R.id.welcome_slide_top;
      // findChildViewById searches below the root only, so welcome_slide_top must be a descendant,
      // not the root itself.
      RelativeLayout welcomeSlideTop = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlideTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; anything else throws
      // ClassCastException here.
      return new WelcomeSlideOneBinding((RelativeLayout) rootView, welcomeButtonSkip,
          welcomeSlideTop);
    }
    // Runs only after a break; getResourceName turns the stored id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
