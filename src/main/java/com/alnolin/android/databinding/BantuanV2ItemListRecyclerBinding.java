/*
 * Binds the bantuan_v2_item_list_recycler layout, whose root is a CardView, into a holder for six
 * child views plus that root. inflate builds the tree and passes the root to bind. bind resolves
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The root is exposed twice, through getRoot and through bantuanV2ItemListCardview,
 * and both hold the same object.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Only bind can create an instance. The fields are final, so a holder never switches to another
 * card's views.
 */
public final class BantuanV2ItemListRecyclerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRight;

  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRightDown;

  @NonNull
  public final ImageView bantuanV2ItemImageviewDot;

  @NonNull
  public final CardView bantuanV2ItemListCardview;

  @NonNull
  public final TextView bantuanV2ItemTextviewDescription;

  @NonNull
  public final TextView bantuanV2ItemTextviewName;

  /**
   * Looked up like the other children. The binding only holds the reference and sets none of its
   * properties, such as visibility.
   */
  @NonNull
  public final LinearLayout hiddenView;

  private BantuanV2ItemListRecyclerBinding(@NonNull CardView rootView,
      @NonNull ImageView bantuanV2ItemImageviewArrowRight,
      @NonNull ImageView bantuanV2ItemImageviewArrowRightDown,
      @NonNull ImageView bantuanV2ItemImageviewDot, @NonNull CardView bantuanV2ItemListCardview,
      @NonNull TextView bantuanV2ItemTextviewDescription,
      @NonNull TextView bantuanV2ItemTextviewName, @NonNull LinearLayout hiddenView) {
    this.rootView = rootView;
    this.bantuanV2ItemImageviewArrowRight = bantuanV2ItemImageviewArrowRight;
    this.bantuanV2ItemImageviewArrowRightDown = bantuanV2ItemImageviewArrowRightDown;
    this.bantuanV2ItemImageviewDot = bantuanV2ItemImageviewDot;
    this.bantuanV2ItemListCardview = bantuanV2ItemListCardview;
    this.bantuanV2ItemTextviewDescription = bantuanV2ItemTextviewDescription;
    this.bantuanV2ItemTextviewName = bantuanV2ItemTextviewName;
    this.hiddenView = hiddenView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BantuanV2ItemListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BantuanV2ItemListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams for the CardView root. Attaching is left to the
    // addView below, so the method returns the card and not the parent.
    View root = inflater.inflate(R.layout.bantuan_v2_item_list_recycler, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BantuanV2ItemListRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bantuan_v2_item_imageview_arrow_right;
      ImageView bantuanV2ItemImageviewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemImageviewArrowRight == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_imageview_arrow_right_down;
      ImageView bantuanV2ItemImageviewArrowRightDown = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemImageviewArrowRightDown == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_imageview_dot;
      ImageView bantuanV2ItemImageviewDot = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemImageviewDot == null) {
        break missingId;
      }

      // The card field is the root itself, cast rather than searched, because findChildViewById
      // looks only at descendants. No id is set for it, so a wrong root type surfaces as a
      // ClassCastException, not as the missing-view exception.
      CardView bantuanV2ItemListCardview = (CardView) rootView;

      id = R.id.bantuan_v2_item_textview_description;
      TextView bantuanV2ItemTextviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemTextviewDescription == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_textview_name;
      TextView bantuanV2ItemTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemTextviewName == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts yield the same object, so getRoot() and
      // bantuanV2ItemListCardview are identical.
      return new BantuanV2ItemListRecyclerBinding((CardView) rootView,
          bantuanV2ItemImageviewArrowRight, bantuanV2ItemImageviewArrowRightDown,
          bantuanV2ItemImageviewDot, bantuanV2ItemListCardview, bantuanV2ItemTextviewDescription,
          bantuanV2ItemTextviewName, hiddenView);
    }
    // Reached only through a break, which leaves id at the lookup that failed. For example, it
    // holds R.id.hidden_view when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
