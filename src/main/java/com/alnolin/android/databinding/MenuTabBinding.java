/*
 * Binds the views of the menu_tab layout, a RelativeLayout root holding a badge container, badge
 * text, image and label, to typed final fields. inflate inflates the layout and passes it to bind,
 * which looks up the four child ids in order and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class MenuTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout menuTabBadgeContainer;

  @NonNull
  public final TextView menuTabBadgeText;

  @NonNull
  public final ImageView menuTabImage;

  @NonNull
  public final TextView menuTabText;

  /**
   * Private; bind calls it only after all four lookups have returned non-null views.
   */
  private MenuTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout menuTabBadgeContainer, @NonNull TextView menuTabBadgeText,
      @NonNull ImageView menuTabImage, @NonNull TextView menuTabText) {
    this.rootView = rootView;
    this.menuTabBadgeContainer = menuTabBadgeContainer;
    this.menuTabBadgeText = menuTabBadgeText;
    this.menuTabImage = menuTabImage;
    this.menuTabText = menuTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If menu_tab_badge_container is absent, id already holds it when the break happens, so the
    // badge text, image and label are never looked up.
    missingId: {
      id = R.id.menu_tab_badge_container;
      RelativeLayout menuTabBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuTabBadgeContainer == null) {
        break missingId;
      }

      id = R.id.menu_tab_badge_text;
      TextView menuTabBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (menuTabBadgeText == null) {
        break missingId;
      }

      id = R.id.menu_tab_image;
      ImageView menuTabImage = ViewBindings.findChildViewById(rootView, id);
      if (menuTabImage == null) {
        break missingId;
      }

      id = R.id.menu_tab_text;
      TextView menuTabText = ViewBindings.findChildViewById(rootView, id);
      if (menuTabText == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new MenuTabBinding((RelativeLayout) rootView, menuTabBadgeContainer, menuTabBadgeText,
          menuTabImage, menuTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
