/*
 * Holds typed references to the views of the alat_kesehatan_level_1_recycler layout, whose root is
 * a CardView. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * six child views by id and passes them, with the root, to the private constructor, so a returned
 * instance has every field non-null. If a child is missing, bind stops with a NullPointerException
 * that names that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class AlatKesehatanLevel1RecyclerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRight;

  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRightDown;

  /**
   * This is the same object as rootView. bind casts the root instead of searching for it, so this
   * field never refers to a separate child view.
   */
  @NonNull
  public final CardView bantuanV2ItemListCardview;

  @NonNull
  public final LinearLayout hiddenView;

  @NonNull
  public final ImageView level1Image;

  @NonNull
  public final TextView level1Text;

  @NonNull
  public final RecyclerView recylerLevel2;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private AlatKesehatanLevel1RecyclerBinding(@NonNull CardView rootView,
      @NonNull ImageView bantuanV2ItemImageviewArrowRight,
      @NonNull ImageView bantuanV2ItemImageviewArrowRightDown,
      @NonNull CardView bantuanV2ItemListCardview, @NonNull LinearLayout hiddenView,
      @NonNull ImageView level1Image, @NonNull TextView level1Text,
      @NonNull RecyclerView recylerLevel2) {
    this.rootView = rootView;
    this.bantuanV2ItemImageviewArrowRight = bantuanV2ItemImageviewArrowRight;
    this.bantuanV2ItemImageviewArrowRightDown = bantuanV2ItemImageviewArrowRightDown;
    this.bantuanV2ItemListCardview = bantuanV2ItemListCardview;
    this.hiddenView = hiddenView;
    this.level1Image = level1Image;
    this.level1Text = level1Text;
    this.recylerLevel2 = recylerLevel2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AlatKesehatanLevel1RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlatKesehatanLevel1RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. The parent is still passed so that layout parameters are created for the
    // root. Attaching is then done by hand, which needs a non-null parent when attachToParent is
    // true; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alat_kesehatan_level_1_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlatKesehatanLevel1RecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Views are checked in this order and the first null one ends the block. If both hidden_view
    // and level_1_text are missing, the exception names hidden_view.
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

      // No lookup happens here: the root itself is cast. This step cannot break out of the block,
      // but it throws ClassCastException if the layout's root is not a CardView.
      CardView bantuanV2ItemListCardview = (CardView) rootView;

      id = R.id.hidden_view;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.level_1_image;
      ImageView level1Image = ViewBindings.findChildViewById(rootView, id);
      if (level1Image == null) {
        break missingId;
      }

      id = R.id.level_1_text;
      TextView level1Text = ViewBindings.findChildViewById(rootView, id);
      if (level1Text == null) {
        break missingId;
      }

      id = R.id.recyler_level_2;
      RecyclerView recylerLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (recylerLevel2 == null) {
        break missingId;
      }

      return new AlatKesehatanLevel1RecyclerBinding((CardView) rootView,
          bantuanV2ItemImageviewArrowRight, bantuanV2ItemImageviewArrowRightDown,
          bantuanV2ItemListCardview, hiddenView, level1Image, level1Text, recylerLevel2);
    }
    // Reached only through a break. id still holds the value from the failed lookup, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
