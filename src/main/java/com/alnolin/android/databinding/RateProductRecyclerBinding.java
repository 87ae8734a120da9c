/*
 * Binds one rate_product_recycler layout, rooted at a ConstraintLayout, to a rate button, an image
 * and a name text. Both inflate overloads create the view and pass it to bind. bind alone builds
 * instances: it checks all three ids first and throws on the first one that is missing.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class RateProductRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRate;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewName;

  private RateProductRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRate, @NonNull ImageView imageView, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.buttonRate = buttonRate;
    this.imageView = imageView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field itself, so every call yields the same ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static RateProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating attached would return parent rather than this view, so false is passed and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.rate_product_recycler, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateProductRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Only the first missing view is reported: with imageView and textViewName both absent, the
      // message names imageView.
      id = R.id.buttonRate;
      Button buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new RateProductRecyclerBinding((ConstraintLayout) rootView, buttonRate, imageView,
          textViewName);
    }
    // The reported name is that of the failed lookup, e.g. com.alnolin.android:id/textViewName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
