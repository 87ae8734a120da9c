/*
 * Gives typed access to the views of R.layout.konsultasi_detail_riwayat: a LinearLayout root and
 * thirteen required views. These are two Buttons, a RecyclerView, three layouts and seven
 * TextViews. inflate builds the tree and bind resolves each id in turn, constructing the binding
 * only when all are present. The first id not found is reported through a NullPointerException
 * naming the resource. The binding holds final references and configures none of the views.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Only bind can create instances since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class KonsultasiDetailRiwayatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnTebusObat;

  @NonNull
  public final LinearLayout layoutListObat;

  @NonNull
  public final ConstraintLayout layoutSurat;

  /**
   * Bound as a bare RecyclerView; this class sets no adapter or layout manager, so the caller must
   * supply both before any items can show.
   */
  @NonNull
  public final RecyclerView listObat;

  /**
   * Found by id like any other child and held apart from rootView, so getRoot returns the root,
   * not this view, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textKeterangan;

  @NonNull
  public final TextView textNoKonsul;

  @NonNull
  public final TextView textStatusKonsultasi;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textSuratKet;

  @NonNull
  public final TextView textTanggalKonsul;

  @NonNull
  public final TextView textTitleSurat;

  /**
   * Only assigns; all null and type checks are done in bind first.
   */
  private KonsultasiDetailRiwayatBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnTebusObat,
      @NonNull LinearLayout layoutListObat, @NonNull ConstraintLayout layoutSurat,
      @NonNull RecyclerView listObat, @NonNull LinearLayout mainLayout,
      @NonNull TextView textKeterangan, @NonNull TextView textNoKonsul,
      @NonNull TextView textStatusKonsultasi, @NonNull TextView textSummary,
      @NonNull TextView textSuratKet, @NonNull TextView textTanggalKonsul,
      @NonNull TextView textTitleSurat) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnTebusObat = btnTebusObat;
    this.layoutListObat = layoutListObat;
    this.layoutSurat = layoutSurat;
    this.listObat = listObat;
    this.mainLayout = mainLayout;
    this.textKeterangan = textKeterangan;
    this.textNoKonsul = textNoKonsul;
    this.textStatusKonsultasi = textStatusKonsultasi;
    this.textSummary = textSummary;
    this.textSuratKet = textSuratKet;
    this.textTanggalKonsul = textTanggalKonsul;
    this.textTitleSurat = textTitleSurat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiDetailRiwayatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params during inflation, but attachment happens only
   * through the explicit addView below; attachToParent true with a null parent fails there.
   */
  @NonNull
  public static KonsultasiDetailRiwayatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.konsultasi_detail_riwayat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiDetailRiwayatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name it after a break.
    int id;
    // Lookups run in the written order and stop at the first null. If btn_download and
    // btn_tebus_obat resolve but layout_list_obat does not, the break occurs on the third lookup
    // and the message names layout_list_obat, whatever else is absent.
    missingId: {
      id = R.id.btn_download;
      // The target type comes from this assignment, so a view with this id that is not a Button
      // raises ClassCastException instead of taking the missing-id path.
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_tebus_obat;
      Button btnTebusObat = ViewBindings.findChildViewById(rootView, id);
      if (btnTebusObat == null) {
        break missingId;
      }

      id = R.id.layout_list_obat;
      LinearLayout layoutListObat = ViewBindings.findChildViewById(rootView, id);
      if (layoutListObat == null) {
        break missingId;
      }

      id = R.id.layout_surat;
      ConstraintLayout layoutSurat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurat == null) {
        break missingId;
      }

      id = R.id.list_obat;
      RecyclerView listObat = ViewBindings.findChildViewById(rootView, id);
      if (listObat == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.text_keterangan;
      TextView textKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (textKeterangan == null) {
        break missingId;
      }

      id = R.id.text_no_konsul;
      TextView textNoKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textNoKonsul == null) {
        break missingId;
      }

      id = R.id.text_status_konsultasi;
      TextView textStatusKonsultasi = ViewBindings.findChildViewById(rootView, id);
      if (textStatusKonsultasi == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_surat_ket;
      TextView textSuratKet = ViewBindings.findChildViewById(rootView, id);
      if (textSuratKet == null) {
        break missingId;
      }

      id = R.id.text_tanggal_konsul;
      TextView textTanggalKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textTanggalKonsul == null) {
        break missingId;
      }

      id = R.id.text_title_surat;
      TextView textTitleSurat = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSurat == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException even when all thirteen lookups succeeded.
      return new KonsultasiDetailRiwayatBinding((LinearLayout) rootView, btnDownload, btnTebusObat,
          layoutListObat, layoutSurat, listObat, mainLayout, textKeterangan, textNoKonsul,
          textStatusKonsultasi, textSummary, textSuratKet, textTanggalKonsul, textTitleSurat);
    }
    // getResourceName converts the int id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
