/*
 * Binds one konsultasi_list_obat_activity tree, exposing a Button, a CardView and a RecyclerView
 * below a LinearLayout root. inflate creates the tree and calls bind, which looks up the three
 * views in order. It either builds the binding or throws, naming the first missing id. Each field
 * is final, so one instance always points at one tree.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiListObatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckout;

  /**
   * The card_view id is typed CardView in this layout but LinearLayout in the obat recycler
   * binding; a lookup returning another class fails with ClassCastException.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView listObat;

  private KonsultasiListObatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckout, @NonNull CardView cardView, @NonNull RecyclerView listObat) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.cardView = cardView;
    this.listObat = listObat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiListObatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiListObatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand, so root is always this layout's root and never the parent. A
    // null parent is only an error when attachToParent is true.
    View root = inflater.inflate(R.layout.konsultasi_list_obat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiListObatActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run btn_checkout, card_view, list_obat; the first that returns null breaks to the
    // throw, with id naming it.
    missingId: {
      id = R.id.btn_checkout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.list_obat;
      RecyclerView listObat = ViewBindings.findChildViewById(rootView, id);
      if (listObat == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new KonsultasiListObatActivityBinding((LinearLayout) rootView, btnCheckout, cardView,
          listObat);
    }
    // Resolves the failing id to its full resource name so the unchecked NullPointerException
    // below states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
