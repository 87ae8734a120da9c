/*
 * Binds one item view of the nps_confirmation_product_recycler layout and exposes its image view
 * and two text views as fields. Its inflate methods and bind work in the same order as the other
 * bindings: inflate the layout without attaching it, attach it by hand if asked, then bind. bind
 * throws if any of the three ids is absent.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NpsConfirmationProductRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewQty;

  private NpsConfirmationProductRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textViewName,
      @NonNull TextView textViewQty) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewName = textViewName;
    this.textViewQty = textViewQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsConfirmationProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsConfirmationProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given and attachToParent is false, the root takes its layout params from
    // parent but is left unattached.
    View root = inflater.inflate(R.layout.nps_confirmation_product_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsConfirmationProductRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so if only textViewQty is missing, the message names
    // textViewQty rather than imageView or textViewName.
    missingId: {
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

      id = R.id.textViewQty;
      TextView textViewQty = ViewBindings.findChildViewById(rootView, id);
      if (textViewQty == null) {
        break missingId;
      }

      return new NpsConfirmationProductRecyclerBinding((ConstraintLayout) rootView, imageView,
          textViewName, textViewQty);
    }
    // Turns the numeric id left in id into its full resource name in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
