/*
 * Inflates or binds the access_location_alert layout and keeps typed references to its five child
 * views under a LinearLayout root. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order and either builds the binding or throws an exception naming the first id
 * it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class AccessLocationAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginActivityLogo;

  @NonNull
  public final Button offLocation;

  @NonNull
  public final Button onLocation;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textTitleLocation;

  private AccessLocationAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginActivityLogo, @NonNull Button offLocation,
      @NonNull Button onLocation, @NonNull TextView textLocation,
      @NonNull TextView textTitleLocation) {
    this.rootView = rootView;
    this.loginActivityLogo = loginActivityLogo;
    this.offLocation = offLocation;
    this.onLocation = onLocation;
    this.textLocation = textLocation;
    this.textTitleLocation = textTitleLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessLocationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessLocationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply the root's layout
    // params; attaching is done by addView below. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.access_location_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessLocationAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.login_activity_logo;
      ImageView loginActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityLogo == null) {
        break missingId;
      }

      id = R.id.off_location;
      Button offLocation = ViewBindings.findChildViewById(rootView, id);
      if (offLocation == null) {
        break missingId;
      }

      id = R.id.on_location;
      Button onLocation = ViewBindings.findChildViewById(rootView, id);
      if (onLocation == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_title_location;
      TextView textTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (textTitleLocation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new AccessLocationAlertBinding((LinearLayout) rootView, loginActivityLogo, offLocation,
          onLocation, textLocation, textTitleLocation);
    }
    // Reached only through break, with id holding the first lookup that returned null;
    // getResourceName gives a name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
