/*
 * Binds the no_rekening_activity layout, a LinearLayout root holding a RelativeLayout and a
 * RecyclerView, to typed final fields. inflate inflates the layout and hands it to bind, which
 * checks the two child ids in order. It builds the binding only when both exist and otherwise
 * throws a NullPointerException that names the missing one.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NoRekeningActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noRekeningActivityLayoutDefault;

  @NonNull
  public final RecyclerView noRekeningRecycler;

  private NoRekeningActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noRekeningActivityLayoutDefault,
      @NonNull RecyclerView noRekeningRecycler) {
    this.rootView = rootView;
    this.noRekeningActivityLayoutDefault = noRekeningActivityLayoutDefault;
    this.noRekeningRecycler = noRekeningRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRekeningActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoRekeningActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; the addView below attaches the
    // view when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.no_rekening_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoRekeningActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the message names
      // no_rekening_activity_layout_default, not no_rekening_recycler.
      id = R.id.no_rekening_activity_layout_default;
      RelativeLayout noRekeningActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (noRekeningActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.no_rekening_recycler;
      RecyclerView noRekeningRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noRekeningRecycler == null) {
        break missingId;
      }

      return new NoRekeningActivityBinding((LinearLayout) rootView,
          noRekeningActivityLayoutDefault, noRekeningRecycler);
    }
    // id still holds the value set before the failing lookup, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
