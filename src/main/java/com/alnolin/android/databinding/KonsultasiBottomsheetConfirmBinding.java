/*
 * Gives typed access to the views of R.layout.konsultasi_bottomsheet_confirm, whose root is a
 * NestedScrollView. Under it are twenty-six required views: one Button, two RelativeLayouts and
 * twenty-three TextViews, several of them in name pairs such as textSuhu and textSuhuVal. inflate
 * builds the tree and passes the root to bind, which looks up every id and builds the binding only
 * if all are present. The first absent id is reported as a NullPointerException carrying its
 * resource name. The binding sets no text or listeners and only holds references.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances come only from bind because the constructor is private, so each public field is
 * non-null for the life of the object.
 */
public final class KonsultasiBottomsheetConfirmBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only Button here; this class attaches no click listener, so callers must add one.
   */
  @NonNull
  public final Button btnLanjut;

  @NonNull
  public final TextView konsulUntuk;

  /**
   * This and layoutSuhu are bound as RelativeLayout containers alongside the text views. A lookup
   * searches the whole subtree under the root, so views nested inside these containers also
   * resolve by their own ids.
   */
  @NonNull
  public final RelativeLayout layoutBeratBadan;

  @NonNull
  public final RelativeLayout layoutSuhu;

  @NonNull
  public final TextView textAlamat;

  @NonNull
  public final TextView textAlamatSelected;

  @NonNull
  public final TextView textBeratBadan;

  @NonNull
  public final TextView textBeratBadanVal;

  @NonNull
  public final TextView textHeaderPayment;

  @NonNull
  public final TextView textJenisKelamin;

  @NonNull
  public final TextView textKeluhan;

  @NonNull
  public final TextView textKeluhanVal;

  @NonNull
  public final TextView textNamaPasien;

  @NonNull
  public final TextView textRiwayatObat;

  @NonNull
  public final TextView textRiwayatObatVal;

  @NonNull
  public final TextView textSeparator;

  @NonNull
  public final TextView textSuhu;

  @NonNull
  public final TextView textSuhuVal;

  @NonNull
  public final TextView textSuratIstirahat;

  @NonNull
  public final TextView textSuratIstirahatVal;

  @NonNull
  public final TextView textSyaratKonsul;

  @NonNull
  public final TextView textTekananDarah;

  @NonNull
  public final TextView textTekananDarahVal;

  @NonNull
  public final TextView textTypeKonsul;

  @NonNull
  public final TextView textUsia;

  /**
   * Unlike the other ids, R.id.tvPasienTitle is camelCase rather than underscore-separated, and
   * the field carries the same name.
   */
  @NonNull
  public final TextView tvPasienTitle;

  /**
   * Assigns in parameter order. It runs only after bind has found all twenty-six views, so it does
   * no checks of its own.
   */
  private KonsultasiBottomsheetConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnLanjut, @NonNull TextView konsulUntuk,
      @NonNull RelativeLayout layoutBeratBadan, @NonNull RelativeLayout layoutSuhu,
      @NonNull TextView textAlamat, @NonNull TextView textAlamatSelected,
      @NonNull TextView textBeratBadan, @NonNull TextView textBeratBadanVal,
      @NonNull TextView textHeaderPayment, @NonNull TextView textJenisKelamin,
      @NonNull TextView textKeluhan, @NonNull TextView textKeluhanVal,
      @NonNull TextView textNamaPasien, @NonNull TextView textRiwayatObat,
      @NonNull TextView textRiwayatObatVal, @NonNull TextView textSeparator,
      @NonNull TextView textSuhu, @NonNull TextView textSuhuVal,
      @NonNull TextView textSuratIstirahat, @NonNull TextView textSuratIstirahatVal,
      @NonNull TextView textSyaratKonsul, @NonNull TextView textTekananDarah,
      @NonNull TextView textTekananDarahVal, @NonNull TextView textTypeKonsul,
      @NonNull TextView textUsia, @NonNull TextView tvPasienTitle) {
    this.rootView = rootView;
    this.btnLanjut = btnLanjut;
    this.konsulUntuk = konsulUntuk;
    this.layoutBeratBadan = layoutBeratBadan;
    this.layoutSuhu = layoutSuhu;
    this.textAlamat = textAlamat;
    this.textAlamatSelected = textAlamatSelected;
    this.textBeratBadan = textBeratBadan;
    this.textBeratBadanVal = textBeratBadanVal;
    this.textHeaderPayment = textHeaderPayment;
    this.textJenisKelamin = textJenisKelamin;
    this.textKeluhan = textKeluhan;
    this.textKeluhanVal = textKeluhanVal;
    this.textNamaPasien = textNamaPasien;
    this.textRiwayatObat = textRiwayatObat;
    this.textRiwayatObatVal = textRiwayatObatVal;
    this.textSeparator = textSeparator;
    this.textSuhu = textSuhu;
    this.textSuhuVal = textSuhuVal;
    this.textSuratIstirahat = textSuratIstirahat;
    this.textSuratIstirahatVal = textSuratIstirahatVal;
    this.textSyaratKonsul = textSyaratKonsul;
    this.textTekananDarah = textTekananDarah;
    this.textTekananDarahVal = textTekananDarahVal;
    this.textTypeKonsul = textTypeKonsul;
    this.textUsia = textUsia;
    this.tvPasienTitle = tvPasienTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and has no parent-derived layout params.
   */
  @NonNull
  public static KonsultasiBottomsheetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiBottomsheetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is fixed to false and attachment is handled separately, so the
    // value given to bind is always the inflated root. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.konsultasi_bottomsheet_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiBottomsheetConfirmBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below can name whichever id was being searched
    // when the block was left.
    int id;
    // Lookups follow the alphabetical order of the ids, and the first null breaks out. If both
    // text_suhu and text_alamat were absent, the block stops at text_alamat, the fifth lookup, and
    // only that name is reported.
    missingId: {
      id = R.id.btn_lanjut;
      // findChildViewById is generic, so the expected type comes from this assignment. A view that
      // exists under this id but is not a Button fails with ClassCastException here rather than
      // taking the missing-id path.
      Button btnLanjut = ViewBindings.findChildViewById(rootView, id);
      if (btnLanjut == null) {
        break missingId;
      }

      id = R.id.konsul_untuk;
      TextView konsulUntuk = ViewBindings.findChildViewById(rootView, id);
      if (konsulUntuk == null) {
        break missingId;
      }

      id = R.id.layout_berat_badan;
      RelativeLayout layoutBeratBadan = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeratBadan == null) {
        break missingId;
      }

      id = R.id.layout_suhu;
      RelativeLayout layoutSuhu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuhu == null) {
        break missingId;
      }

      id = R.id.text_alamat;
      TextView textAlamat = ViewBindings.findChildViewById(rootView, id);
      if (textAlamat == null) {
        break missingId;
      }

      id = R.id.text_alamat_selected;
      TextView textAlamatSelected = ViewBindings.findChildViewById(rootView, id);
      if (textAlamatSelected == null) {
        break missingId;
      }

      id = R.id.text_berat_badan;
      TextView textBeratBadan = ViewBindings.findChildViewById(rootView, id);
      if (textBeratBadan == null) {
        break missingId;
      }

      id = R.id.text_berat_badan_val;
      TextView textBeratBadanVal = ViewBindings.findChildViewById(rootView, id);
      if (textBeratBadanVal == null) {
        break missingId;
      }

      id = R.id.text_header_payment;
      TextView textHeaderPayment = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderPayment == null) {
        break missingId;
      }

      id = R.id.text_jenis_kelamin;
      TextView textJenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (textJenisKelamin == null) {
        break missingId;
      }

      id = R.id.text_keluhan;
      TextView textKeluhan = ViewBindings.findChildViewById(rootView, id);
      if (textKeluhan == null) {
        break missingId;
      }

      id = R.id.text_keluhan_val;
      TextView textKeluhanVal = ViewBindings.findChildViewById(rootView, id);
      if (textKeluhanVal == null) {
        break missingId;
      }

      id = R.id.text_nama_pasien;
      TextView textNamaPasien = ViewBindings.findChildViewById(rootView, id);
      if (textNamaPasien == null) {
        break missingId;
      }

      id = R.id.text_riwayat_obat;
      TextView textRiwayatObat = ViewBindings.findChildViewById(rootView, id);
      if (textRiwayatObat == null) {
        break missingId;
      }

      id = R.id.text_riwayat_obat_val;
      TextView textRiwayatObatVal = ViewBindings.findChildViewById(rootView, id);
      if (textRiwayatObatVal == null) {
        break missingId;
      }

      id = R.id.text_separator;
      TextView textSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.text_suhu;
      TextView textSuhu = ViewBindings.findChildViewById(rootView, id);
      if (textSuhu == null) {
        break missingId;
      }

      id = R.id.text_suhu_val;
      TextView textSuhuVal = ViewBindings.findChildViewById(rootView, id);
      if (textSuhuVal == null) {
        break missingId;
      }

      id = R.id.text_surat_istirahat;
      TextView textSuratIstirahat = ViewBindings.findChildViewById(rootView, id);
      if (textSuratIstirahat == null) {
        break missingId;
      }

      id = R.id.text_surat_istirahat_val;
      TextView textSuratIstirahatVal = ViewBindings.findChildViewById(rootView, id);
      if (textSuratIstirahatVal == null) {
        break missingId;
      }

      id = R.id.text_syarat_konsul;
      TextView textSyaratKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textSyaratKonsul == null) {
        break missingId;
      }

      id = R.id.text_tekanan_darah;
      TextView textTekananDarah = ViewBindings.findChildViewById(rootView, id);
      if (textTekananDarah == null) {
        break missingId;
      }

      id = R.id.text_tekanan_darah_val;
      TextView textTekananDarahVal = ViewBindings.findChildViewById(rootView, id);
      if (textTekananDarahVal == null) {
        break missingId;
      }

      id = R.id.text_type_konsul;
      TextView textTypeKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textTypeKonsul == null) {
        break missingId;
      }

      id = R.id.text_usia;
      TextView textUsia = ViewBindings.findChildViewById(rootView, id);
      if (textUsia == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all twenty-six ids were found.
      id = R.id.tvPasienTitle;
      TextView tvPasienTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasienTitle == null) {
        break missingId;
      }

      // The cast assumes the root of the inflated layout is a NestedScrollView; a root of another
      // type throws ClassCastException even after every child lookup has succeeded.
      return new KonsultasiBottomsheetConfirmBinding((NestedScrollView) rootView, btnLanjut,
          konsulUntuk, layoutBeratBadan, layoutSuhu, textAlamat, textAlamatSelected, textBeratBadan,
          textBeratBadanVal, textHeaderPayment, textJenisKelamin, textKeluhan, textKeluhanVal,
          textNamaPasien, textRiwayatObat, textRiwayatObatVal, textSeparator, textSuhu, textSuhuVal,
          textSuratIstirahat, textSuratIstirahatVal, textSyaratKonsul, textTekananDarah,
          textTekananDarahVal, textTypeKonsul, textUsia, tvPasienTitle);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the
    // missing view without decoding the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
