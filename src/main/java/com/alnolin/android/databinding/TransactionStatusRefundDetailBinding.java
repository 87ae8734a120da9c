/*
 * Holds typed references to the views of the transaction_status_refund_detail layout, so callers
 * can use them without repeated lookups. Callers get an instance from inflate, which inflates that
 * layout and passes its root to bind, or by calling bind directly on a view that is already
 * inflated. bind looks up each required child id in a fixed order, stops at the first one that is
 * absent, and throws a NullPointerException naming it. Only when every lookup succeeds does it
 * cast the root to LinearLayout and call the private constructor, which stores each view in a
 * final field. An instance holds no other state, and getRoot returns the same root that bind
 * received.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the layout root through
 * getRoot without knowing this class's concrete set of fields.
 */
public final class TransactionStatusRefundDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind was given, cast to
   * LinearLayout, so a layout whose top element is any other type fails in bind with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final. bind calls the constructor only after every lookup has returned
   * non-null, so no field is null on any instance a caller can obtain.
   */
  @NonNull
  public final TextView alasanDitolak;

  @NonNull
  public final TextView cabang;

  /**
   * The only ImageView bound here. Callers can set its drawable or bitmap directly through this
   * reference.
   */
  @NonNull
  public final ImageView imageBuktiTransfer;

  @NonNull
  public final TextView infoRefundProses;

  @NonNull
  public final TextView kota;

  /**
   * Typed as SwipeRefreshLayout, the androidx container that provides pull-to-refresh. If the view
   * carrying this id has another type, the assignment inside bind throws ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final SwipeRefreshLayout layoutMain;

  @NonNull
  public final TextView namaBank;

  @NonNull
  public final TextView namaPemilik;

  @NonNull
  public final TextView nomorRekening;

  /**
   * The RelativeLayout fields are containers. A single call such as setVisibility(View.GONE) on
   * one of them hides all of its children together.
   */
  @NonNull
  public final RelativeLayout pengajuanRefundBerhasil;

  @NonNull
  public final RelativeLayout pengajuanRefundDiproses;

  /**
   * Bound as a plain View rather than a subclass, so without a cast only View methods such as
   * setVisibility or setBackgroundColor can be used on it. The same holds for every other
   * View-typed field.
   */
  @NonNull
  public final View pengajuanRefundLine;

  /**
   * These LinearLayout fields share rootView's type but are separate views; getRoot returns only
   * the top-level one.
   */
  @NonNull
  public final LinearLayout pengajuanRefundTextLayout;

  @NonNull
  public final LinearLayout refundBerhasilTextLayout;

  @NonNull
  public final LinearLayout refundDiprosesTextLayout;

  @NonNull
  public final RelativeLayout shippingStatusRecyclerIcon;

  @NonNull
  public final RelativeLayout statusRefundLayoutDefault;

  @NonNull
  public final RelativeLayout statusRefundStepLayout;

  /**
   * The three check views, three circle containers and two horizontal views are bound under
   * numbered ids. Each field maps to exactly one id in bind, so renumbering an id in the layout
   * means renumbering its lookup as well.
   */
  @NonNull
  public final View statusRefundViewStepCheck1;

  @NonNull
  public final View statusRefundViewStepCheck2;

  @NonNull
  public final View statusRefundViewStepCheck3;

  @NonNull
  public final RelativeLayout statusRefundViewStepCircleContainer1;

  @NonNull
  public final RelativeLayout statusRefundViewStepCircleContainer2;

  @NonNull
  public final RelativeLayout statusRefundViewStepCircleContainer3;

  @NonNull
  public final View statusRefundViewStepHorizontal1;

  @NonNull
  public final View statusRefundViewStepHorizontal2;

  @NonNull
  public final View stepPengajuanRefund;

  @NonNull
  public final View stepRefundBerhasil;

  @NonNull
  public final View stepRefundDiproses;

  @NonNull
  public final View stepRefundDiprosesLine1;

  /**
   * Required like every other field here: removing this view from the layout makes bind throw,
   * even when no caller reads the field.
   */
  @NonNull
  public final TextView testText;

  @NonNull
  public final TextView textCabang;

  @NonNull
  public final TextView textDiajukanPadaTanggal;

  @NonNull
  public final TextView textInfoBerhasil;

  @NonNull
  public final TextView textInfoBerhasil2;

  @NonNull
  public final TextView textInfoBerhasil3;

  @NonNull
  public final TextView textInfoBerhasil4;

  @NonNull
  public final TextView textInfoBerhasil5;

  @NonNull
  public final TextView textInformasiRefund;

  @NonNull
  public final TextView textKota;

  @NonNull
  public final TextView textNamaBank;

  @NonNull
  public final TextView textNamaPemilik;

  @NonNull
  public final TextView textNomorRekening;

  @NonNull
  public final TextView textPengajuanRefund;

  @NonNull
  public final TextView textRefundBerhasil;

  @NonNull
  public final TextView textRefundDiproses;

  @NonNull
  public final TextView txtPengajuanRefund;

  @NonNull
  public final TextView txtRefundProses;

  @NonNull
  public final TextView txtRefundSukses;

  /**
   * The constructor is private so bind is the only way to build an instance, and that is what
   * keeps every field non-null. Its parameters follow the same order in which bind declares its
   * locals. Many of them share the type TextView or View, so swapping two adjacent arguments would
   * still compile but would put the views in the wrong fields.
   */
  private TransactionStatusRefundDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alasanDitolak, @NonNull TextView cabang,
      @NonNull ImageView imageBuktiTransfer, @NonNull TextView infoRefundProses,
      @NonNull TextView kota, @NonNull SwipeRefreshLayout layoutMain, @NonNull TextView namaBank,
      @NonNull TextView namaPemilik, @NonNull TextView nomorRekening,
      @NonNull RelativeLayout pengajuanRefundBerhasil,
      @NonNull RelativeLayout pengajuanRefundDiproses, @NonNull View pengajuanRefundLine,
      @NonNull LinearLayout pengajuanRefundTextLayout,
      @NonNull LinearLayout refundBerhasilTextLayout,
      @NonNull LinearLayout refundDiprosesTextLayout,
      @NonNull RelativeLayout shippingStatusRecyclerIcon,
      @NonNull RelativeLayout statusRefundLayoutDefault,
      @NonNull RelativeLayout statusRefundStepLayout, @NonNull View statusRefundViewStepCheck1,
      @NonNull View statusRefundViewStepCheck2, @NonNull View statusRefundViewStepCheck3,
      @NonNull RelativeLayout statusRefundViewStepCircleContainer1,
      @NonNull RelativeLayout statusRefundViewStepCircleContainer2,
      @NonNull RelativeLayout statusRefundViewStepCircleContainer3,
      @NonNull View statusRefundViewStepHorizontal1, @NonNull View statusRefundViewStepHorizontal2,
      @NonNull View stepPengajuanRefund, @NonNull View stepRefundBerhasil,
      @NonNull View stepRefundDiproses, @NonNull View stepRefundDiprosesLine1,
      @NonNull TextView testText, @NonNull TextView textCabang,
      @NonNull TextView textDiajukanPadaTanggal, @NonNull TextView textInfoBerhasil,
      @NonNull TextView textInfoBerhasil2, @NonNull TextView textInfoBerhasil3,
      @NonNull TextView textInfoBerhasil4, @NonNull TextView textInfoBerhasil5,
      @NonNull TextView textInformasiRefund, @NonNull TextView textKota,
      @NonNull TextView textNamaBank, @NonNull TextView textNamaPemilik,
      @NonNull TextView textNomorRekening, @NonNull TextView textPengajuanRefund,
      @NonNull TextView textRefundBerhasil, @NonNull TextView textRefundDiproses,
      @NonNull TextView txtPengajuanRefund, @NonNull TextView txtRefundProses,
      @NonNull TextView txtRefundSukses) {
    // Plain assignments only. The constructor performs no lookups or checks of its own and relies
    // on bind to pass views that are non-null.
    this.rootView = rootView;
    this.alasanDitolak = alasanDitolak;
    this.cabang = cabang;
    this.imageBuktiTransfer = imageBuktiTransfer;
    this.infoRefundProses = infoRefundProses;
    this.kota = kota;
    this.layoutMain = layoutMain;
    this.namaBank = namaBank;
    this.namaPemilik = namaPemilik;
    this.nomorRekening = nomorRekening;
    this.pengajuanRefundBerhasil = pengajuanRefundBerhasil;
    this.pengajuanRefundDiproses = pengajuanRefundDiproses;
    this.pengajuanRefundLine = pengajuanRefundLine;
    this.pengajuanRefundTextLayout = pengajuanRefundTextLayout;
    this.refundBerhasilTextLayout = refundBerhasilTextLayout;
    this.refundDiprosesTextLayout = refundDiprosesTextLayout;
    this.shippingStatusRecyclerIcon = shippingStatusRecyclerIcon;
    this.statusRefundLayoutDefault = statusRefundLayoutDefault;
    this.statusRefundStepLayout = statusRefundStepLayout;
    this.statusRefundViewStepCheck1 = statusRefundViewStepCheck1;
    this.statusRefundViewStepCheck2 = statusRefundViewStepCheck2;
    this.statusRefundViewStepCheck3 = statusRefundViewStepCheck3;
    this.statusRefundViewStepCircleContainer1 = statusRefundViewStepCircleContainer1;
    this.statusRefundViewStepCircleContainer2 = statusRefundViewStepCircleContainer2;
    this.statusRefundViewStepCircleContainer3 = statusRefundViewStepCircleContainer3;
    this.statusRefundViewStepHorizontal1 = statusRefundViewStepHorizontal1;
    this.statusRefundViewStepHorizontal2 = statusRefundViewStepHorizontal2;
    this.stepPengajuanRefund = stepPengajuanRefund;
    this.stepRefundBerhasil = stepRefundBerhasil;
    this.stepRefundDiproses = stepRefundDiproses;
    this.stepRefundDiprosesLine1 = stepRefundDiprosesLine1;
    this.testText = testText;
    this.textCabang = textCabang;
    this.textDiajukanPadaTanggal = textDiajukanPadaTanggal;
    this.textInfoBerhasil = textInfoBerhasil;
    this.textInfoBerhasil2 = textInfoBerhasil2;
    this.textInfoBerhasil3 = textInfoBerhasil3;
    this.textInfoBerhasil4 = textInfoBerhasil4;
    this.textInfoBerhasil5 = textInfoBerhasil5;
    this.textInformasiRefund = textInformasiRefund;
    this.textKota = textKota;
    this.textNamaBank = textNamaBank;
    this.textNamaPemilik = textNamaPemilik;
    this.textNomorRekening = textNomorRekening;
    this.textPengajuanRefund = textPengajuanRefund;
    this.textRefundBerhasil = textRefundBerhasil;
    this.textRefundDiproses = textRefundDiproses;
    this.txtPengajuanRefund = txtPengajuanRefund;
    this.txtRefundProses = txtRefundProses;
    this.txtRefundSukses = txtRefundSukses;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has nothing from
   * which to build layout params, so the root's own width and height attributes are not applied
   * until it is added to some container.
   */
  @NonNull
  public static TransactionStatusRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater with attachToRoot set to false, so the inflater uses parent only to build
   * layout params, and then adds the root itself when attachToParent is true. This keeps the
   * returned view the layout's own root rather than the parent, which bind needs. Passing true
   * requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static TransactionStatusRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_status_refund_detail, parent, false);
    // The root is added before bind runs, so if bind later throws, the view has already been
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All validation happens in bind; inflate adds no checks of its own.
    return bind(root);
  }

  /**
   * Can also be called on a view that was inflated elsewhere, provided it is a LinearLayout
   * containing every required id. Example: if both cabang (checked second) and kota (checked
   * fifth) are absent, the block breaks at cabang, the message names only cabang, and kota is
   * never looked up.
   */
  @NonNull
  public static TransactionStatusRefundDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block stands in for nested ifs. A break jumps past the final return straight to
    // the throw below, and the block cannot complete normally because it ends in return.
    missingId: {
      // id is assigned before each lookup, so at any break it holds exactly the id that failed.
      // The lookups run in alphabetical order of resource name; reordering them changes only which
      // id is reported when several are missing.
      id = R.id.alasan_ditolak;
      // findChildViewById searches the children of rootView rather than rootView itself and
      // returns null when no descendant carries the id. The root's own id therefore plays no part
      // in these checks.
      TextView alasanDitolak = ViewBindings.findChildViewById(rootView, id);
      if (alasanDitolak == null) {
        break missingId;
      }

      id = R.id.cabang;
      TextView cabang = ViewBindings.findChildViewById(rootView, id);
      if (cabang == null) {
        break missingId;
      }

      id = R.id.image_bukti_transfer;
      ImageView imageBuktiTransfer = ViewBindings.findChildViewById(rootView, id);
      if (imageBuktiTransfer == null) {
        break missingId;
      }

      id = R.id.info_refund_proses;
      TextView infoRefundProses = ViewBindings.findChildViewById(rootView, id);
      if (infoRefundProses == null) {
        break missingId;
      }

      id = R.id.kota;
      TextView kota = ViewBindings.findChildViewById(rootView, id);
      if (kota == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      // The declared local type fixes the expected class. A view with this id but of a different
      // class fails on assignment, not at the null check.
      SwipeRefreshLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.nama_bank;
      TextView namaBank = ViewBindings.findChildViewById(rootView, id);
      if (namaBank == null) {
        break missingId;
      }

      id = R.id.nama_pemilik;
      TextView namaPemilik = ViewBindings.findChildViewById(rootView, id);
      if (namaPemilik == null) {
        break missingId;
      }

      id = R.id.nomor_rekening;
      TextView nomorRekening = ViewBindings.findChildViewById(rootView, id);
      if (nomorRekening == null) {
        break missingId;
      }

      id = R.id.pengajuan_refund_berhasil;
      RelativeLayout pengajuanRefundBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (pengajuanRefundBerhasil == null) {
        break missingId;
      }

      id = R.id.pengajuan_refund_diproses;
      RelativeLayout pengajuanRefundDiproses = ViewBindings.findChildViewById(rootView, id);
      if (pengajuanRefundDiproses == null) {
        break missingId;
      }

      id = R.id.pengajuan_refund_line;
      View pengajuanRefundLine = ViewBindings.findChildViewById(rootView, id);
      if (pengajuanRefundLine == null) {
        break missingId;
      }

      id = R.id.pengajuan_refund_text_layout;
      LinearLayout pengajuanRefundTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (pengajuanRefundTextLayout == null) {
        break missingId;
      }

      id = R.id.refund_berhasil_text_layout;
      LinearLayout refundBerhasilTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundBerhasilTextLayout == null) {
        break missingId;
      }

      id = R.id.refund_diproses_text_layout;
      LinearLayout refundDiprosesTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundDiprosesTextLayout == null) {
        break missingId;
      }

      id = R.id.shipping_status_recycler_icon;
      RelativeLayout shippingStatusRecyclerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusRecyclerIcon == null) {
        break missingId;
      }

      id = R.id.status_refund_layout_default;
      RelativeLayout statusRefundLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundLayoutDefault == null) {
        break missingId;
      }

      id = R.id.status_refund_step_layout;
      RelativeLayout statusRefundStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundStepLayout == null) {
        break missingId;
      }

      // The numbered check views are looked up in the order 1, 2, 3. Each must exist on its own,
      // so dropping any one of them from the layout makes bind throw.
      id = R.id.status_refund_view_step_check_1;
      View statusRefundViewStepCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCheck1 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_check_2;
      View statusRefundViewStepCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCheck2 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_check_3;
      View statusRefundViewStepCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCheck3 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_circle_container_1;
      RelativeLayout statusRefundViewStepCircleContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCircleContainer1 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_circle_container_2;
      RelativeLayout statusRefundViewStepCircleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCircleContainer2 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_circle_container_3;
      RelativeLayout statusRefundViewStepCircleContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepCircleContainer3 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_horizontal_1;
      View statusRefundViewStepHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepHorizontal1 == null) {
        break missingId;
      }

      id = R.id.status_refund_view_step_horizontal_2;
      View statusRefundViewStepHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (statusRefundViewStepHorizontal2 == null) {
        break missingId;
      }

      id = R.id.step_pengajuan_refund;
      View stepPengajuanRefund = ViewBindings.findChildViewById(rootView, id);
      if (stepPengajuanRefund == null) {
        break missingId;
      }

      id = R.id.step_refund_berhasil;
      View stepRefundBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (stepRefundBerhasil == null) {
        break missingId;
      }

      id = R.id.step_refund_diproses;
      View stepRefundDiproses = ViewBindings.findChildViewById(rootView, id);
      if (stepRefundDiproses == null) {
        break missingId;
      }

      id = R.id.step_refund_diproses_line1;
      View stepRefundDiprosesLine1 = ViewBindings.findChildViewById(rootView, id);
      if (stepRefundDiprosesLine1 == null) {
        break missingId;
      }

      id = R.id.test_text;
      TextView testText = ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      id = R.id.text_cabang;
      TextView textCabang = ViewBindings.findChildViewById(rootView, id);
      if (textCabang == null) {
        break missingId;
      }

      id = R.id.text_diajukan_pada_tanggal;
      TextView textDiajukanPadaTanggal = ViewBindings.findChildViewById(rootView, id);
      if (textDiajukanPadaTanggal == null) {
        break missingId;
      }

      id = R.id.text_info_berhasil;
      TextView textInfoBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBerhasil == null) {
        break missingId;
      }

      id = R.id.text_info_berhasil2;
      TextView textInfoBerhasil2 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBerhasil2 == null) {
        break missingId;
      }

      id = R.id.text_info_berhasil3;
      TextView textInfoBerhasil3 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBerhasil3 == null) {
        break missingId;
      }

      id = R.id.text_info_berhasil4;
      TextView textInfoBerhasil4 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBerhasil4 == null) {
        break missingId;
      }

      id = R.id.text_info_berhasil5;
      TextView textInfoBerhasil5 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBerhasil5 == null) {
        break missingId;
      }

      id = R.id.text_informasi_refund;
      TextView textInformasiRefund = ViewBindings.findChildViewById(rootView, id);
      if (textInformasiRefund == null) {
        break missingId;
      }

      id = R.id.text_kota;
      TextView textKota = ViewBindings.findChildViewById(rootView, id);
      if (textKota == null) {
        break missingId;
      }

      id = R.id.text_nama_bank;
      TextView textNamaBank = ViewBindings.findChildViewById(rootView, id);
      if (textNamaBank == null) {
        break missingId;
      }

      id = R.id.text_nama_pemilik;
      TextView textNamaPemilik = ViewBindings.findChildViewById(rootView, id);
      if (textNamaPemilik == null) {
        break missingId;
      }

      id = R.id.text_nomor_rekening;
      TextView textNomorRekening = ViewBindings.findChildViewById(rootView, id);
      if (textNomorRekening == null) {
        break missingId;
      }

      id = R.id.text_pengajuan_refund;
      TextView textPengajuanRefund = ViewBindings.findChildViewById(rootView, id);
      if (textPengajuanRefund == null) {
        break missingId;
      }

      id = R.id.text_refund_berhasil;
      TextView textRefundBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (textRefundBerhasil == null) {
        break missingId;
      }

      id = R.id.text_refund_diproses;
      TextView textRefundDiproses = ViewBindings.findChildViewById(rootView, id);
      if (textRefundDiproses == null) {
        break missingId;
      }

      id = R.id.txt_pengajuan_refund;
      TextView txtPengajuanRefund = ViewBindings.findChildViewById(rootView, id);
      if (txtPengajuanRefund == null) {
        break missingId;
      }

      id = R.id.txt_refund_proses;
      TextView txtRefundProses = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundProses == null) {
        break missingId;
      }

      id = R.id.txt_refund_sukses;
      TextView txtRefundSukses = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundSukses == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast to LinearLayout comes last, so a
      // root of the wrong type throws ClassCastException only after all children are confirmed
      // present. The arguments match the constructor's parameter order exactly.
      return new TransactionStatusRefundDetailBinding((LinearLayout) rootView, alasanDitolak,
          cabang, imageBuktiTransfer, infoRefundProses, kota, layoutMain, namaBank, namaPemilik,
          nomorRekening, pengajuanRefundBerhasil, pengajuanRefundDiproses, pengajuanRefundLine,
          pengajuanRefundTextLayout, refundBerhasilTextLayout, refundDiprosesTextLayout,
          shippingStatusRecyclerIcon, statusRefundLayoutDefault, statusRefundStepLayout,
          statusRefundViewStepCheck1, statusRefundViewStepCheck2, statusRefundViewStepCheck3,
          statusRefundViewStepCircleContainer1, statusRefundViewStepCircleContainer2,
          statusRefundViewStepCircleContainer3, statusRefundViewStepHorizontal1,
          statusRefundViewStepHorizontal2, stepPengajuanRefund, stepRefundBerhasil,
          stepRefundDiproses, stepRefundDiprosesLine1, testText, textCabang, textDiajukanPadaTanggal,
          textInfoBerhasil, textInfoBerhasil2, textInfoBerhasil3, textInfoBerhasil4,
          textInfoBerhasil5, textInformasiRefund, textKota, textNamaBank, textNamaPemilik,
          textNomorRekening, textPengajuanRefund, textRefundBerhasil, textRefundDiproses,
          txtPengajuanRefund, txtRefundProses, txtRefundSukses);
    }
    // getResourceName yields the full name in package:type/entry form, for example
    // com.alnolin.android:id/cabang, which is easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name. Because the throw comes before any construction, no partially built binding ever
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
