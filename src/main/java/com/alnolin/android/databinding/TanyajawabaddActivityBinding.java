/*
 * Gives typed access to the eight required views of the tanyajawabadd_activity layout, among them
 * an EditText and a RecyclerView, under a LinearLayout root. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up every view and builds the instance through the
 * private constructor. A missing view makes bind throw a NullPointerException naming it, so a
 * returned instance never holds a null field.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TanyajawabaddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonKirim;

  @NonNull
  public final RelativeLayout detailPesanActivityReplyLayout;

  @NonNull
  public final EditText edittextMain;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final RelativeLayout layoutProduct;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductPrice;

  /**
   * Private so that only bind creates instances; the arguments arrive already null-checked and are
   * stored unchanged in final fields.
   */
  private TanyajawabaddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonKirim, @NonNull RelativeLayout detailPesanActivityReplyLayout,
      @NonNull EditText edittextMain, @NonNull ImageView imageProduct,
      @NonNull RelativeLayout layoutProduct, @NonNull RecyclerView recyclerview,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice) {
    this.rootView = rootView;
    this.buttonKirim = buttonKirim;
    this.detailPesanActivityReplyLayout = detailPesanActivityReplyLayout;
    this.edittextMain = edittextMain;
    this.imageProduct = imageProduct;
    this.layoutProduct = layoutProduct;
    this.recyclerview = recyclerview;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
  }

  /**
   * Returns the LinearLayout root passed to bind, under which all eight views were found.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanyajawabaddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanyajawabaddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent; otherwise
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.tanyajawabadd_activity, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight ids in order and breaks at the first missing one. If edittext_main were
   * absent, the two lookups before it succeed and id holds R.id.edittext_main at the break. The
   * remaining five ids are never tried, so the message names edittext_main only.
   */
  @NonNull
  public static TanyajawabaddActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.button_kirim;
      ImageView buttonKirim = ViewBindings.findChildViewById(rootView, id);
      if (buttonKirim == null) {
        break missingId;
      }

      id = R.id.detail_pesan_activity_reply_layout;
      RelativeLayout detailPesanActivityReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanActivityReplyLayout == null) {
        break missingId;
      }

      id = R.id.edittext_main;
      EditText edittextMain = ViewBindings.findChildViewById(rootView, id);
      if (edittextMain == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.layout_product;
      RelativeLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new TanyajawabaddActivityBinding((LinearLayout) rootView, buttonKirim,
          detailPesanActivityReplyLayout, edittextMain, imageProduct, layoutProduct, recyclerview,
          textProductName, textProductPrice);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
