/*
 * Binds the bantuan_list_recycler layout: a RelativeLayout root with a separator View and two
 * TextViews. inflate creates the tree and calls bind, which finds the three children by id in a
 * fixed order and passes them to the private constructor. The first missing child ends the lookup
 * with a NullPointerException naming its resource.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BantuanListRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the view under this id may be of any view class. The two text fields
   * need views that are TextViews.
   */
  @NonNull
  public final View bantuanListRecyclerSeparator;

  @NonNull
  public final TextView bantuanListRecyclerTextMain;

  @NonNull
  public final TextView bantuanListRecyclerTextSub;

  private BantuanListRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull View bantuanListRecyclerSeparator, @NonNull TextView bantuanListRecyclerTextMain,
      @NonNull TextView bantuanListRecyclerTextSub) {
    this.rootView = rootView;
    this.bantuanListRecyclerSeparator = bantuanListRecyclerSeparator;
    this.bantuanListRecyclerTextMain = bantuanListRecyclerTextMain;
    this.bantuanListRecyclerTextSub = bantuanListRecyclerTextSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BantuanListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BantuanListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned, while the parent is still used for
    // layout parameters. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bantuan_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BantuanListRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Checked in the order separator, main text, sub text; the exception names the earliest one
    // that is missing.
    missingId: {
      id = R.id.bantuan_list_recycler_separator;
      View bantuanListRecyclerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bantuanListRecyclerSeparator == null) {
        break missingId;
      }

      id = R.id.bantuan_list_recycler_text_main;
      TextView bantuanListRecyclerTextMain = ViewBindings.findChildViewById(rootView, id);
      if (bantuanListRecyclerTextMain == null) {
        break missingId;
      }

      id = R.id.bantuan_list_recycler_text_sub;
      TextView bantuanListRecyclerTextSub = ViewBindings.findChildViewById(rootView, id);
      if (bantuanListRecyclerTextSub == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new BantuanListRecyclerBinding((RelativeLayout) rootView,
          bantuanListRecyclerSeparator, bantuanListRecyclerTextMain, bantuanListRecyclerTextSub);
    }
    // id holds the lookup that failed, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
