/*
 * Binds the produk_rekomendasi_recycler layout: a LinearLayout root with two image views, a
 * RelativeLayout and a text view. inflate builds the tree and passes its root to bind. bind
 * resolves the four children by ID, stops at the first that is absent, and otherwise gives them to
 * the private constructor. Each instance thus holds four non-null views from the one tree getRoot
 * returns.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProdukRekomendasiRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCardProduk;

  @NonNull
  public final ImageView imageProdukRekomendasi;

  @NonNull
  public final RelativeLayout layoutProdukRekomendasi;

  @NonNull
  public final TextView titleProdukRekomendasi;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private ProdukRekomendasiRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCardProduk, @NonNull ImageView imageProdukRekomendasi,
      @NonNull RelativeLayout layoutProdukRekomendasi,
      @NonNull TextView titleProdukRekomendasi) {
    this.rootView = rootView;
    this.imageCardProduk = imageCardProduk;
    this.imageProdukRekomendasi = imageProdukRekomendasi;
    this.layoutProdukRekomendasi = layoutProdukRekomendasi;
    this.titleProdukRekomendasi = titleProdukRekomendasi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdukRekomendasiRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not applied as layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdukRekomendasiRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching happens below only when asked,
    // and then parent must be non-null for addView.
    View root = inflater.inflate(R.layout.produk_rekomendasi_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdukRekomendasiRecyclerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      // Lookups follow field order. If image_card_produk and title_produk_rekomendasi are both
      // absent, only image_card_produk is reported, because the first break leaves the block at
      // once.
      id = R.id.image_card_produk;
      ImageView imageCardProduk = ViewBindings.findChildViewById(rootView, id);
      if (imageCardProduk == null) {
        break missingId;
      }

      id = R.id.image_produk_rekomendasi;
      ImageView imageProdukRekomendasi = ViewBindings.findChildViewById(rootView, id);
      if (imageProdukRekomendasi == null) {
        break missingId;
      }

      id = R.id.layout_produk_rekomendasi;
      RelativeLayout layoutProdukRekomendasi = ViewBindings.findChildViewById(rootView, id);
      if (layoutProdukRekomendasi == null) {
        break missingId;
      }

      id = R.id.title_produk_rekomendasi;
      TextView titleProdukRekomendasi = ViewBindings.findChildViewById(rootView, id);
      if (titleProdukRekomendasi == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ProdukRekomendasiRecyclerBinding((LinearLayout) rootView, imageCardProduk,
          imageProdukRekomendasi, layoutProdukRekomendasi, titleProdukRekomendasi);
    }
    // getResourceName maps the ID left in id back to its name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
