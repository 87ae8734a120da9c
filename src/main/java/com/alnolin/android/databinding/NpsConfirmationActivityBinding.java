/*
 * Binds the views of the nps_confirmation_activity layout to typed fields. inflate produces the
 * root, bind looks up the two buttons, the RecyclerView and the two text views in order, and the
 * constructor stores them. A missing view makes bind throw, naming its id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NpsConfirmationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBelum;

  @NonNull
  public final Button buttonSudah;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewName;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private NpsConfirmationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBelum, @NonNull Button buttonSudah,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewHeader,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.buttonBelum = buttonBelum;
    this.buttonSudah = buttonSudah;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast, not a view searched for by id.
    return rootView;
  }

  @NonNull
  public static NpsConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own view; parent, when given, only supplies
    // layout params until the addView below. attachToParent true with a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.nps_confirmation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsConfirmationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first missing id breaks out with id still set to it, so
    // later views are never searched.
    missingId: {
      id = R.id.buttonBelum;
      Button buttonBelum = ViewBindings.findChildViewById(rootView, id);
      if (buttonBelum == null) {
        break missingId;
      }

      id = R.id.buttonSudah;
      Button buttonSudah = ViewBindings.findChildViewById(rootView, id);
      if (buttonSudah == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before the
      // constructor runs.
      return new NpsConfirmationActivityBinding((ConstraintLayout) rootView, buttonBelum,
          buttonSudah, recyclerView, textViewHeader, textViewName);
    }
    // For example, "com.alnolin.android:id/buttonSudah" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
