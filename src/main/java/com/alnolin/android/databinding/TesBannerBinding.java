/*
 * Gives typed access to the four required views of the tes_banner layout: two Buttons, their
 * LinearLayout and an ImageSwitcher, under a RelativeLayout root. Either inflate overload inflates
 * the layout and passes its root to bind, which finds all four views before constructing the
 * binding. A missing view makes bind throw instead.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TesBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  private TesBannerBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonStart,
      @NonNull Button buttonStop, @NonNull LinearLayout buttons,
      @NonNull ImageSwitcher imageSwitcher) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.buttonStop = buttonStop;
    this.buttons = buttons;
    this.imageSwitcher = imageSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; attaching is done
    // next by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.tes_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four ids in order and breaks at the first missing one. If buttonStop is absent,
   * buttonStart is found, id is left at R.id.buttonStop, and buttons and imageSwitcher are never
   * looked up, so the message names buttonStop only.
   */
  @NonNull
  public static TesBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.buttonStart;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.buttonStop;
      Button buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new TesBannerBinding((RelativeLayout) rootView, buttonStart, buttonStop, buttons,
          imageSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
