/*
 * Gives typed access to the views of the layout R.layout.konsultasi_pdf_surat_istirahat. The
 * inflate overloads build the view tree and hand its root to bind. bind looks up every required
 * child by ID and then calls the private constructor, which only stores the references. If any
 * child is missing, bind throws instead of returning a partial object. Every field is final and
 * set once, so the binding is a fixed snapshot of one inflated tree and is never re-pointed at
 * another.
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

public final class KonsultasiPdfSuratIstirahatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icIg;

  @NonNull
  public final ImageView icWa;

  /**
   * jenisKelamin and textJenisKelamin, like namaPasien/textNamaPasien and umur/textUmur, are
   * separate TextViews found under separate IDs. Setting one does not change the other.
   */
  @NonNull
  public final TextView jenisKelamin;

  @NonNull
  public final RelativeLayout layoutIg;

  @NonNull
  public final RelativeLayout layoutJenisKelamin;

  @NonNull
  public final RelativeLayout layoutNamaPasien;

  @NonNull
  public final RelativeLayout layoutNoWa;

  @NonNull
  public final RelativeLayout layoutTanggalSurat;

  @NonNull
  public final RelativeLayout layoutUmur;

  @NonNull
  public final ImageView logoSurat;

  /**
   * Unlike every other view field, this one is not looked up by ID. bind casts the root view
   * itself, so it is the same instance getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView namaPasien;

  @NonNull
  public final TextView textDokumen;

  @NonNull
  public final TextView textInformasi;

  @NonNull
  public final TextView textJenisKelamin;

  @NonNull
  public final TextView textJudul;

  @NonNull
  public final TextView textKet;

  @NonNull
  public final TextView textKetDiagnosis;

  @NonNull
  public final TextView textKonsultasi;

  @NonNull
  public final TextView textLamaIstirahat;

  @NonNull
  public final TextView textNamaDokter;

  @NonNull
  public final TextView textNamaPasien;

  @NonNull
  public final TextView textPatientNo;

  @NonNull
  public final TextView textSipDokter;

  @NonNull
  public final TextView textTanggalSurat;

  @NonNull
  public final TextView textTitikDua1;

  @NonNull
  public final TextView textTitikDua2;

  @NonNull
  public final TextView textTitikDua3;

  @NonNull
  public final TextView textUmur;

  /**
   * This is the last lookup in bind. Reaching it means every earlier lookup already succeeded.
   */
  @NonNull
  public final TextView umur;

  private KonsultasiPdfSuratIstirahatBinding(@NonNull LinearLayout rootView, @NonNull ImageView icIg,
      @NonNull ImageView icWa, @NonNull TextView jenisKelamin, @NonNull RelativeLayout layoutIg,
      @NonNull RelativeLayout layoutJenisKelamin, @NonNull RelativeLayout layoutNamaPasien,
      @NonNull RelativeLayout layoutNoWa, @NonNull RelativeLayout layoutTanggalSurat,
      @NonNull RelativeLayout layoutUmur, @NonNull ImageView logoSurat,
      @NonNull LinearLayout mainLayout, @NonNull TextView namaPasien, @NonNull TextView textDokumen,
      @NonNull TextView textInformasi, @NonNull TextView textJenisKelamin,
      @NonNull TextView textJudul, @NonNull TextView textKet, @NonNull TextView textKetDiagnosis,
      @NonNull TextView textKonsultasi, @NonNull TextView textLamaIstirahat,
      @NonNull TextView textNamaDokter, @NonNull TextView textNamaPasien,
      @NonNull TextView textPatientNo, @NonNull TextView textSipDokter,
      @NonNull TextView textTanggalSurat, @NonNull TextView textTitikDua1,
      @NonNull TextView textTitikDua2, @NonNull TextView textTitikDua3,
      @NonNull TextView textUmur, @NonNull TextView umur) {
    this.rootView = rootView;
    this.icIg = icIg;
    this.icWa = icWa;
    this.jenisKelamin = jenisKelamin;
    this.layoutIg = layoutIg;
    this.layoutJenisKelamin = layoutJenisKelamin;
    this.layoutNamaPasien = layoutNamaPasien;
    this.layoutNoWa = layoutNoWa;
    this.layoutTanggalSurat = layoutTanggalSurat;
    this.layoutUmur = layoutUmur;
    this.logoSurat = logoSurat;
    this.mainLayout = mainLayout;
    this.namaPasien = namaPasien;
    this.textDokumen = textDokumen;
    this.textInformasi = textInformasi;
    this.textJenisKelamin = textJenisKelamin;
    this.textJudul = textJudul;
    this.textKet = textKet;
    this.textKetDiagnosis = textKetDiagnosis;
    this.textKonsultasi = textKonsultasi;
    this.textLamaIstirahat = textLamaIstirahat;
    this.textNamaDokter = textNamaDokter;
    this.textNamaPasien = textNamaPasien;
    this.textPatientNo = textPatientNo;
    this.textSipDokter = textSipDokter;
    this.textTanggalSurat = textTanggalSurat;
    this.textTitikDua1 = textTitikDua1;
    this.textTitikDua2 = textTitikDua2;
    this.textTitikDua3 = textTitikDua3;
    this.textUmur = textUmur;
    this.umur = umur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the tree's root, not a copy. Adding it to a parent or removing it affects the one
    // inflated hierarchy all fields live in.
    return rootView;
  }

  @NonNull
  public static KonsultasiPdfSuratIstirahatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout parameters from, so
    // the root's own layout_* attributes are not applied. Also, attachToParent must stay false
    // here, since the three-argument overload would otherwise call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiPdfSuratIstirahatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to build the
    // root's layout parameters, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.konsultasi_pdf_surat_istirahat, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. If bind then throws for a missing ID, the root is
      // already a child of parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so bind's checks apply whether the caller inflated through
    // this class or inflated the layout elsewhere.
    return bind(root);
  }

  @NonNull
  public static KonsultasiPdfSuratIstirahatBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a single exit for failures. Each failed lookup breaks out with id
    // still holding the ID just tried. A full run returns from inside, so the code after the block
    // runs only after a break.
    missingId: {
      id = R.id.ic_ig;
      // findChildViewById searches beneath rootView, so a view carrying the ID on the root itself
      // is not what these lookups match.
      ImageView icIg = ViewBindings.findChildViewById(rootView, id);
      if (icIg == null) {
        break missingId;
      }

      id = R.id.ic_wa;
      ImageView icWa = ViewBindings.findChildViewById(rootView, id);
      if (icWa == null) {
        break missingId;
      }

      id = R.id.jenis_kelamin;
      TextView jenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (jenisKelamin == null) {
        break missingId;
      }

      id = R.id.layout_ig;
      RelativeLayout layoutIg = ViewBindings.findChildViewById(rootView, id);
      if (layoutIg == null) {
        break missingId;
      }

      id = R.id.layout_jenis_kelamin;
      RelativeLayout layoutJenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (layoutJenisKelamin == null) {
        break missingId;
      }

      id = R.id.layout_nama_pasien;
      RelativeLayout layoutNamaPasien = ViewBindings.findChildViewById(rootView, id);
      if (layoutNamaPasien == null) {
        break missingId;
      }

      id = R.id.layout_no_wa;
      RelativeLayout layoutNoWa = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWa == null) {
        break missingId;
      }

      id = R.id.layout_tanggal_surat;
      RelativeLayout layoutTanggalSurat = ViewBindings.findChildViewById(rootView, id);
      if (layoutTanggalSurat == null) {
        break missingId;
      }

      id = R.id.layout_umur;
      RelativeLayout layoutUmur = ViewBindings.findChildViewById(rootView, id);
      if (layoutUmur == null) {
        break missingId;
      }

      id = R.id.logo_surat;
      ImageView logoSurat = ViewBindings.findChildViewById(rootView, id);
      if (logoSurat == null) {
        break missingId;
      }

      // The cast comes after the logoSurat lookup. A missing earlier view is therefore reported
      // first, while a root that is not a LinearLayout fails here with a ClassCastException rather
      // than the missing-ID exception.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.nama_pasien;
      TextView namaPasien = ViewBindings.findChildViewById(rootView, id);
      if (namaPasien == null) {
        break missingId;
      }

      id = R.id.text_dokumen;
      TextView textDokumen = ViewBindings.findChildViewById(rootView, id);
      if (textDokumen == null) {
        break missingId;
      }

      id = R.id.text_informasi;
      TextView textInformasi = ViewBindings.findChildViewById(rootView, id);
      if (textInformasi == null) {
        break missingId;
      }

      id = R.id.text_jenis_kelamin;
      TextView textJenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (textJenisKelamin == null) {
        break missingId;
      }

      id = R.id.text_judul;
      TextView textJudul = ViewBindings.findChildViewById(rootView, id);
      if (textJudul == null) {
        break missingId;
      }

      id = R.id.text_ket;
      TextView textKet = ViewBindings.findChildViewById(rootView, id);
      if (textKet == null) {
        break missingId;
      }

      id = R.id.text_ket_diagnosis;
      TextView textKetDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (textKetDiagnosis == null) {
        break missingId;
      }

      id = R.id.text_konsultasi;
      TextView textKonsultasi = ViewBindings.findChildViewById(rootView, id);
      if (textKonsultasi == null) {
        break missingId;
      }

      id = R.id.text_lama_istirahat;
      TextView textLamaIstirahat = ViewBindings.findChildViewById(rootView, id);
      if (textLamaIstirahat == null) {
        break missingId;
      }

      id = R.id.text_nama_dokter;
      TextView textNamaDokter = ViewBindings.findChildViewById(rootView, id);
      if (textNamaDokter == null) {
        break missingId;
      }

      id = R.id.text_nama_pasien;
      TextView textNamaPasien = ViewBindings.findChildViewById(rootView, id);
      if (textNamaPasien == null) {
        break missingId;
      }

      id = R.id.text_patient_no;
      TextView textPatientNo = ViewBindings.findChildViewById(rootView, id);
      if (textPatientNo == null) {
        break missingId;
      }

      id = R.id.text_sip_dokter;
      TextView textSipDokter = ViewBindings.findChildViewById(rootView, id);
      if (textSipDokter == null) {
        break missingId;
      }

      id = R.id.text_tanggal_surat;
      TextView textTanggalSurat = ViewBindings.findChildViewById(rootView, id);
      if (textTanggalSurat == null) {
        break missingId;
      }

      id = R.id.text_titik_dua_1;
      TextView textTitikDua1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitikDua1 == null) {
        break missingId;
      }

      id = R.id.text_titik_dua_2;
      TextView textTitikDua2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitikDua2 == null) {
        break missingId;
      }

      id = R.id.text_titik_dua_3;
      TextView textTitikDua3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitikDua3 == null) {
        break missingId;
      }

      id = R.id.text_umur;
      TextView textUmur = ViewBindings.findChildViewById(rootView, id);
      if (textUmur == null) {
        break missingId;
      }

      id = R.id.umur;
      TextView umur = ViewBindings.findChildViewById(rootView, id);
      if (umur == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. It is the same object already held
      // in mainLayout.
      return new KonsultasiPdfSuratIstirahatBinding((LinearLayout) rootView, icIg, icWa,
          jenisKelamin, layoutIg, layoutJenisKelamin, layoutNamaPasien, layoutNoWa,
          layoutTanggalSurat, layoutUmur, logoSurat, mainLayout, namaPasien, textDokumen,
          textInformasi, textJenisKelamin, textJudul, textKet, textKetDiagnosis, textKonsultasi,
          textLamaIstirahat, textNamaDokter, textNamaPasien, textPatientNo, textSipDokter,
          textTanggalSurat, textTitikDua1, textTitikDua2, textTitikDua3, textUmur, umur);
    }
    // id is whatever was assigned just before the failing check. For example, if only R.id.umur is
    // absent, every earlier check passes and id equals R.id.umur, so the name resolves to a string
    // of the form package:id/umur.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception. Callers that do not catch it fail at the bind or inflate
    // call, with the message naming only the first missing view even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
