/*
 * Binds the alat_kesehatan_level_2_recycler layout, whose RelativeLayout root holds one required
 * Button, btn_level_2. inflate builds the tree and calls bind, which finds the button by id. If
 * the button is absent, bind throws NullPointerException naming it, so the private constructor
 * runs only after that check passes.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class AlatKesehatanLevel2RecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLevel2;

  private AlatKesehatanLevel2RecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLevel2) {
    this.rootView = rootView;
    this.btnLevel2 = btnLevel2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlatKesehatanLevel2RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlatKesehatanLevel2RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind casts. addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alat_kesehatan_level_2_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlatKesehatanLevel2RecyclerBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; a failed check throws at once.
    int id = R.id.btn_level_2;
    Button btnLevel2 = ViewBindings.findChildViewById(rootView, id);
    if (btnLevel2 == null) {
      throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
    }
    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new AlatKesehatanLevel2RecyclerBinding((RelativeLayout) rootView, btnLevel2);
  }
}
