/*
 * Binds the bantuan_v2_list_recycler layout, a CardView holding two images and a category
 * TextView. inflate creates the tree and hands the root to bind. bind finds the two ImageViews and
 * the TextView by id and wraps them with the root. If any of them is missing, bind stops with a
 * NullPointerException naming its id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * The card appears both as the private root and as the public bantuanV2ListCardview field. bind
 * fills both from the same rootView, so they are one object.
 */
public final class BantuanV2ListRecyclerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bantuanV2ImageviewArrowRight;

  @NonNull
  public final ImageView bantuanV2ImageviewDot;

  @NonNull
  public final CardView bantuanV2ListCardview;

  @NonNull
  public final TextView bantuanV2ListCategory;

  private BantuanV2ListRecyclerBinding(@NonNull CardView rootView,
      @NonNull ImageView bantuanV2ImageviewArrowRight, @NonNull ImageView bantuanV2ImageviewDot,
      @NonNull CardView bantuanV2ListCardview, @NonNull TextView bantuanV2ListCategory) {
    this.rootView = rootView;
    this.bantuanV2ImageviewArrowRight = bantuanV2ImageviewArrowRight;
    this.bantuanV2ImageviewDot = bantuanV2ImageviewDot;
    this.bantuanV2ListCardview = bantuanV2ListCardview;
    this.bantuanV2ListCategory = bantuanV2ListCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BantuanV2ListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BantuanV2ListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from the parent without
    // adding it. The root is added below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bantuan_v2_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BantuanV2ListRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bantuan_v2_imageview_arrow_right;
      ImageView bantuanV2ImageviewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ImageviewArrowRight == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_imageview_dot;
      ImageView bantuanV2ImageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ImageviewDot == null) {
        break missingId;
      }

      // Taken straight from rootView instead of searched, since the search covers only
      // descendants. If rootView is not a CardView, this throws a ClassCastException.
      CardView bantuanV2ListCardview = (CardView) rootView;

      id = R.id.bantuan_v2_list_category;
      TextView bantuanV2ListCategory = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ListCategory == null) {
        break missingId;
      }

      return new BantuanV2ListRecyclerBinding((CardView) rootView, bantuanV2ImageviewArrowRight,
          bantuanV2ImageviewDot, bantuanV2ListCardview, bantuanV2ListCategory);
    }
    // id holds the lookup that broke out. For example, with only the dot image absent, it is
    // R.id.bantuan_v2_imageview_dot, because the arrow was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
