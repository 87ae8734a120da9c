/*
 * Binds the views of the validasi_checkout_bottomsheet layout to typed, final fields, so callers
 * reach its eleven child views without doing their own lookups. Either inflate method inflates the
 * layout and hands the root to bind. bind looks up each required child by id and builds an
 * instance only when all of them are found. A missing child ends in a NullPointerException that
 * names its id. getRoot returns the NestedScrollView root for display.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ValidasiCheckoutBottomsheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same view that was passed to bind, and callers reach it
   * only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnGantiAlamat;

  @NonNull
  public final Button btnHapusProduk;

  @NonNull
  public final Button btnHc;

  @NonNull
  public final Button btnLanjut;

  @NonNull
  public final TextView doktersiagaNotePriceCart;

  @NonNull
  public final ImageView imgValidasiCheckout;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutNotePriceDoktersiaga;

  @NonNull
  public final LinearLayout layoutSeeMore;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textValidasiCheckout;

  private ValidasiCheckoutBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnGantiAlamat, @NonNull Button btnHapusProduk, @NonNull Button btnHc,
      @NonNull Button btnLanjut, @NonNull TextView doktersiagaNotePriceCart,
      @NonNull ImageView imgValidasiCheckout, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutNotePriceDoktersiaga, @NonNull LinearLayout layoutSeeMore,
      @NonNull RecyclerView recyclerview, @NonNull TextView textValidasiCheckout) {
    this.rootView = rootView;
    this.btnGantiAlamat = btnGantiAlamat;
    this.btnHapusProduk = btnHapusProduk;
    this.btnHc = btnHc;
    this.btnLanjut = btnLanjut;
    this.doktersiagaNotePriceCart = doktersiagaNotePriceCart;
    this.imgValidasiCheckout = imgValidasiCheckout;
    this.layoutMain = layoutMain;
    this.layoutNotePriceDoktersiaga = layoutNotePriceDoktersiaga;
    this.layoutSeeMore = layoutSeeMore;
    this.recyclerview = recyclerview;
    this.textValidasiCheckout = textValidasiCheckout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidasiCheckoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller has to place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidasiCheckoutBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies layout params for the root, and the call returns the root rather than the parent.
    // That root is what bind needs. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.validasi_checkout_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidasiCheckoutBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a failed lookup that breaks out of this
    // block leaves id naming the missing view. Lookups run in field order, so when several views
    // are missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.btn_ganti_alamat;
      Button btnGantiAlamat = ViewBindings.findChildViewById(rootView, id);
      if (btnGantiAlamat == null) {
        break missingId;
      }

      id = R.id.btn_hapus_produk;
      Button btnHapusProduk = ViewBindings.findChildViewById(rootView, id);
      if (btnHapusProduk == null) {
        break missingId;
      }

      id = R.id.btn_hc;
      Button btnHc = ViewBindings.findChildViewById(rootView, id);
      if (btnHc == null) {
        break missingId;
      }

      id = R.id.btn_lanjut;
      Button btnLanjut = ViewBindings.findChildViewById(rootView, id);
      if (btnLanjut == null) {
        break missingId;
      }

      id = R.id.doktersiaga_note_price_cart;
      TextView doktersiagaNotePriceCart = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaNotePriceCart == null) {
        break missingId;
      }

      id = R.id.img_validasi_checkout;
      ImageView imgValidasiCheckout = ViewBindings.findChildViewById(rootView, id);
      if (imgValidasiCheckout == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_note_price_doktersiaga;
      LinearLayout layoutNotePriceDoktersiaga = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotePriceDoktersiaga == null) {
        break missingId;
      }

      id = R.id.layout_see_more;
      LinearLayout layoutSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeMore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_validasi_checkout;
      TextView textValidasiCheckout = ViewBindings.findChildViewById(rootView, id);
      if (textValidasiCheckout == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's root. Any other view that is not a
      // NestedScrollView throws ClassCastException here, even after all lookups passed.
      return new ValidasiCheckoutBottomsheetBinding((NestedScrollView) rootView, btnGantiAlamat,
          btnHapusProduk, btnHc, btnLanjut, doktersiagaNotePriceCart, imgValidasiCheckout,
          layoutMain, layoutNotePriceDoktersiaga, layoutSeeMore, recyclerview,
          textValidasiCheckout);
    }
    // Reached only by a break. Example: if btn_hc is absent, id holds R.id.btn_hc and
    // getResourceName yields a name like com.alnolin.android:id/btn_hc, so the message reads
    // Missing required view with ID: com.alnolin.android:id/btn_hc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
