/*
 * Binds the jenis_obat_recycler layout, a RelativeLayout root holding a radio button and a text
 * view, to two typed fields. Both inflate overloads finish in bind, which requires both IDs to be
 * present below the root before it builds the instance.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class JenisObatRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final, so callers read it directly but cannot replace it after bind.
   */
  @NonNull
  public final RadioButton dynamicListItemOptionRadio;

  @NonNull
  public final TextView dynamicListItemOptionText;

  private JenisObatRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton dynamicListItemOptionRadio,
      @NonNull TextView dynamicListItemOptionText) {
    this.rootView = rootView;
    this.dynamicListItemOptionRadio = dynamicListItemOptionRadio;
    this.dynamicListItemOptionText = dynamicListItemOptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JenisObatRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JenisObatRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.jenis_obat_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JenisObatRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break from here carries the failing ID in id to the throw after the block; the radio
    // button is checked first, so if both views are missing only its ID is reported.
    missingId: {
      id = R.id.dynamic_list_item_option_radio;
      RadioButton dynamicListItemOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (dynamicListItemOptionRadio == null) {
        break missingId;
      }

      id = R.id.dynamic_list_item_option_text;
      TextView dynamicListItemOptionText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicListItemOptionText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException after both
      // children were found.
      return new JenisObatRecyclerBinding((RelativeLayout) rootView, dynamicListItemOptionRadio,
          dynamicListItemOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
