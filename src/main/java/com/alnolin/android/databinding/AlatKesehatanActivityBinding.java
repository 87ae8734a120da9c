/*
 * Ties the alat_kesehatan_activity layout, whose root is a LinearLayout, to a text view and a
 * RecyclerView found by id. inflate builds the tree and passes its root to bind, which returns a
 * binding holding both or throws naming the first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class AlatKesehatanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView judulAlatKesehatan;

  @NonNull
  public final RecyclerView level1Recycler;

  /**
   * Private; bind is the only caller, after both lookups returned non-null.
   */
  private AlatKesehatanActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView judulAlatKesehatan, @NonNull RecyclerView level1Recycler) {
    this.rootView = rootView;
    this.judulAlatKesehatan = judulAlatKesehatan;
    this.level1Recycler = level1Recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlatKesehatanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlatKesehatanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; a given parent only supplies layout
    // params, and attaching follows only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.alat_kesehatan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlatKesehatanActivityBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below.
    int id;
    // If judul_alat_kesehatan is missing, level_1_recycler is never searched and only the first id
    // is reported.
    missingId: {
      id = R.id.judul_alat_kesehatan;
      TextView judulAlatKesehatan = ViewBindings.findChildViewById(rootView, id);
      if (judulAlatKesehatan == null) {
        break missingId;
      }

      id = R.id.level_1_recycler;
      RecyclerView level1Recycler = ViewBindings.findChildViewById(rootView, id);
      if (level1Recycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after both children were found.
      return new AlatKesehatanActivityBinding((LinearLayout) rootView, judulAlatKesehatan,
          level1Recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
