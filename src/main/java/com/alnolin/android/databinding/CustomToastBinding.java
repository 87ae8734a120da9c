/*
 * Gives typed access to the custom_toast layout: a CardView root holding one AppCompatTextView.
 * inflate builds the tree and passes its root to bind. bind looks up the text view and either
 * returns a binding or throws a NullPointerException naming the missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child held, typed as AppCompatTextView, so a plain TextView under this id fails the
   * cast in bind.
   */
  @NonNull
  public final AppCompatTextView toastText;

  private CustomToastBinding(@NonNull CardView rootView, @NonNull AppCompatTextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the CardView root even when parent is given, which bind
    // requires.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toastText;
      // Finds the id below rootView; with a single lookup, any failure here always reports
      // toastText.
      AppCompatTextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // rootView must be a CardView or this cast throws ClassCastException.
      return new CustomToastBinding((CardView) rootView, toastText);
    }
    // The message would read "Missing required view with ID: com.alnolin.android:id/toastText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
