/*
 * Binds the welcome_activity layout, a RelativeLayout root with a Button, a LinearLayout, a
 * ViewPager and the root itself, to typed fields. Both inflate overloads end in bind. bind looks
 * up the button, then the dots layout, then the pager, and builds the binding only when all three
 * are found. The fourth field, welcomeParent, is not searched for but taken from the root, so the
 * binding exposes the root twice: as getRoot and as welcomeParent.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.R;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button welcomeButtonFinish;

  @NonNull
  public final LinearLayout welcomeDotsLayout;

  /**
   * Points at the same object that getRoot returns, since bind fills both from the same rootView.
   */
  @NonNull
  public final RelativeLayout welcomeParent;

  @NonNull
  public final ViewPager welcomeViewPager;

  /**
   * Only bind constructs instances, always after all three child lookups have succeeded.
   */
  private WelcomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button welcomeButtonFinish, @NonNull LinearLayout welcomeDotsLayout,
      @NonNull RelativeLayout welcomeParent, @NonNull ViewPager welcomeViewPager) {
    this.rootView = rootView;
    this.welcomeButtonFinish = welcomeButtonFinish;
    this.welcomeDotsLayout = welcomeDotsLayout;
    this.welcomeParent = welcomeParent;
    this.welcomeViewPager = welcomeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so the returned View is the inflated RelativeLayout, which bind needs to
    // cast and search.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is button, dots layout, pager; the first one missing is the one named in the
      // exception.
      id = R.id.welcome_button_finish;
      Button welcomeButtonFinish = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtonFinish == null) {
        break missingId;
      }

      id = R.id.welcome_dots_layout;
      LinearLayout welcomeDotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDotsLayout == null) {
        break missingId;
      }

      // Taken from the root instead of through findChildViewById, which searches only the root's
      // children and would not match the root. id is not updated here, so a failing cast throws
      // ClassCastException rather than the missing-view message.
      RelativeLayout welcomeParent = (RelativeLayout) rootView;

      id = R.id.welcome_view_pager;
      ViewPager welcomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (welcomeViewPager == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object as
      // welcomeParent.
      return new WelcomeActivityBinding((RelativeLayout) rootView, welcomeButtonFinish,
          welcomeDotsLayout, welcomeParent, welcomeViewPager);
    }
    // Reached only by a break, with id set to the ID of the button, dots layout or pager that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
