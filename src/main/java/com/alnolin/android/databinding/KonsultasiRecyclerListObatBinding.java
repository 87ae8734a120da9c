/*
 * Gives typed access to the views of the konsultasi_recycler_list_obat layout: its LinearLayout
 * root, the nested card LinearLayout, the CheckBox and the count TextView. Both inflate overloads
 * end in bind, and bind can also take a view that was inflated elsewhere. bind builds the binding
 * only when all three child views are found; otherwise it throws.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiRecyclerListObatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final CheckBox checkObat;

  @NonNull
  public final TextView textJumlahObat;

  private KonsultasiRecyclerListObatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull CheckBox checkObat,
      @NonNull TextView textJumlahObat) {
    // The private constructor is called only from bind, after every lookup has returned a non-null
    // view, so the @NonNull fields hold.
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkObat = checkObat;
    this.textJumlahObat = textJumlahObat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiRecyclerListObatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiRecyclerListObatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching is
    // left to the addView below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.konsultasi_recycler_list_obat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiRecyclerListObatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before searching. Breaking out of this labeled block
    // therefore leaves id naming the first view not found, checked in the order card_view,
    // check_obat, text_jumlah_obat.
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.check_obat;
      CheckBox checkObat = ViewBindings.findChildViewById(rootView, id);
      if (checkObat == null) {
        break missingId;
      }

      id = R.id.text_jumlah_obat;
      TextView textJumlahObat = ViewBindings.findChildViewById(rootView, id);
      if (textJumlahObat == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new KonsultasiRecyclerListObatBinding((LinearLayout) rootView, cardView, checkObat,
          textJumlahObat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
