/*
 * Binds one konsultasi_daftar_obat_recycler tree, exposing a LinearLayout with id card_view and
 * two TextViews. inflate creates the tree and calls bind, which looks up the three views below the
 * root in order. It builds the binding only if all three are found, and otherwise throws naming
 * the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiDaftarObatRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout here, while the list-activity binding maps the same card_view id to a
   * CardView; each layout's binding fixes the type on its own.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView textJumlahObat;

  @NonNull
  public final TextView textNamaObat;

  private KonsultasiDaftarObatRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView textJumlahObat,
      @NonNull TextView textNamaObat) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textJumlahObat = textJumlahObat;
    this.textNamaObat = textNamaObat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiDaftarObatRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiDaftarObatRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root stays this layout's own root. A true
    // attachToParent with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.konsultasi_daftar_obat_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiDaftarObatRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw with id still set. The order is card_view,
    // text_jumlah_obat, text_nama_obat, so with both text views missing the message names
    // text_jumlah_obat.
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.text_jumlah_obat;
      TextView textJumlahObat = ViewBindings.findChildViewById(rootView, id);
      if (textJumlahObat == null) {
        break missingId;
      }

      id = R.id.text_nama_obat;
      TextView textNamaObat = ViewBindings.findChildViewById(rootView, id);
      if (textNamaObat == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of a binding.
      return new KonsultasiDaftarObatRecyclerBinding((LinearLayout) rootView, cardView,
          textJumlahObat, textNamaObat);
    }
    // Builds the message from the full resource name of the failing id and throws it as an
    // unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
