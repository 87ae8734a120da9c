/*
 * Wraps the konsultasi_list_pasien_recycler layout, whose RelativeLayout root holds eight required
 * views, in an object with one final field per view. inflate builds the tree and optionally adds
 * it to a parent. bind then fetches the eight ids in a fixed order and passes them to the private
 * constructor. If any id is missing, bind stops at the first one and throws a NullPointerException
 * naming it, so a partly filled binding is never returned.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiListPasienRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnEdit is typed RelativeLayout rather than Button, so without a cast only layout and general
   * View methods apply to it.
   */
  @NonNull
  public final RelativeLayout btnEdit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout layoutPasien;

  @NonNull
  public final TextView textJenisKelamin;

  @NonNull
  public final TextView textNamaPasien;

  @NonNull
  public final TextView textUsia;

  /**
   * Private, so bind is the only way to get an instance. The three TextView parameters share a
   * type, as do the two ImageViews, so swapping any of them at the call in bind would compile
   * silently; the argument order must match this list.
   */
  private KonsultasiListPasienRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnEdit, @NonNull CardView cardView, @NonNull ImageView imgEdit,
      @NonNull ImageView ivUser, @NonNull LinearLayout layoutPasien,
      @NonNull TextView textJenisKelamin, @NonNull TextView textNamaPasien,
      @NonNull TextView textUsia) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.cardView = cardView;
    this.imgEdit = imgEdit;
    this.ivUser = ivUser;
    this.layoutPasien = layoutPasien;
    this.textJenisKelamin = textJenisKelamin;
    this.textNamaPasien = textNamaPasien;
    this.textUsia = textUsia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiListPasienRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's XML layout params, and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiListPasienRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params for that parent's type
    // without adding it. Adding happens below only when attachToParent is true, and it then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.konsultasi_list_pasien_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiListPasienRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_edit;
      RelativeLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_pasien;
      LinearLayout layoutPasien = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasien == null) {
        break missingId;
      }

      id = R.id.text_jenis_kelamin;
      TextView textJenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (textJenisKelamin == null) {
        break missingId;
      }

      id = R.id.text_nama_pasien;
      TextView textNamaPasien = ViewBindings.findChildViewById(rootView, id);
      if (textNamaPasien == null) {
        break missingId;
      }

      id = R.id.text_usia;
      TextView textUsia = ViewBindings.findChildViewById(rootView, id);
      if (textUsia == null) {
        break missingId;
      }

      // Runs only when all eight lookups found a view. The root cast requires a RelativeLayout and
      // otherwise throws ClassCastException.
      return new KonsultasiListPasienRecyclerBinding((RelativeLayout) rootView, btnEdit, cardView,
          imgEdit, ivUser, layoutPasien, textJenisKelamin, textNamaPasien, textUsia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
