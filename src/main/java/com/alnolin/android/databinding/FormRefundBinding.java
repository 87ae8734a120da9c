/*
 * Gives typed, non-null access to the views of the form_refund layout, so callers need no
 * findViewById calls or casts. A caller gets an instance from inflate, which builds the layout and
 * then hands its root to bind, or by calling bind directly on a view that was inflated elsewhere.
 * bind looks up each of the twenty-two required ids in a fixed order and fails on the first one it
 * cannot find. Only when all are found does it pass every view to the private constructor. After
 * that the instance only holds final references; it keeps no other state and does no work of its
 * own.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class FormRefundBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKirimRefund;

  @NonNull
  public final CheckBox checkBox2;

  /**
   * Each EditText field has a TextInputLayout field with its own id. bind requires both, so a
   * layout that drops either one fails in bind even if the other is present.
   */
  @NonNull
  public final EditText edtTxtAlasan;

  @NonNull
  public final TextInputLayout edtTxtAlasanLayout;

  @NonNull
  public final EditText edtTxtCabang;

  @NonNull
  public final TextInputLayout edtTxtCabangLayout;

  @NonNull
  public final EditText edtTxtKota;

  @NonNull
  public final TextInputLayout edtTxtKotaLayout;

  @NonNull
  public final EditText edtTxtNmPemilikRek;

  @NonNull
  public final TextInputLayout edtTxtNmPemilikRekLayout;

  @NonNull
  public final EditText edtTxtNoRek;

  @NonNull
  public final TextInputLayout edtTxtNoRekLayout;

  @NonNull
  public final LinearLayout formRefundActivityLayoutForm;

  @NonNull
  public final LinearLayout refundLayoutMain;

  @NonNull
  public final ScrollView refundScroll;

  /**
   * The spinner, its TextInputLayout and its title TextView are three separate lookups by three
   * ids; losing any one of them makes the whole bind fail.
   */
  @NonNull
  public final Spinner spinnerNamaBank;

  @NonNull
  public final TextInputLayout spinnerNamaBankLayout;

  @NonNull
  public final TextView spinnerNamaBankTitle;

  @NonNull
  public final TextView syaratKetentuanRefund;

  @NonNull
  public final TextView txtDataRefund;

  @NonNull
  public final TextView txtKodeOrder;

  @NonNull
  public final TextView txtKodeOrderTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores the references and checks none of them again.
   */
  private FormRefundBinding(@NonNull LinearLayout rootView, @NonNull Button btnKirimRefund,
      @NonNull CheckBox checkBox2, @NonNull EditText edtTxtAlasan,
      @NonNull TextInputLayout edtTxtAlasanLayout, @NonNull EditText edtTxtCabang,
      @NonNull TextInputLayout edtTxtCabangLayout, @NonNull EditText edtTxtKota,
      @NonNull TextInputLayout edtTxtKotaLayout, @NonNull EditText edtTxtNmPemilikRek,
      @NonNull TextInputLayout edtTxtNmPemilikRekLayout, @NonNull EditText edtTxtNoRek,
      @NonNull TextInputLayout edtTxtNoRekLayout, @NonNull LinearLayout formRefundActivityLayoutForm,
      @NonNull LinearLayout refundLayoutMain, @NonNull ScrollView refundScroll,
      @NonNull Spinner spinnerNamaBank, @NonNull TextInputLayout spinnerNamaBankLayout,
      @NonNull TextView spinnerNamaBankTitle, @NonNull TextView syaratKetentuanRefund,
      @NonNull TextView txtDataRefund, @NonNull TextView txtKodeOrder,
      @NonNull TextView txtKodeOrderTitle) {
    this.rootView = rootView;
    this.btnKirimRefund = btnKirimRefund;
    this.checkBox2 = checkBox2;
    this.edtTxtAlasan = edtTxtAlasan;
    this.edtTxtAlasanLayout = edtTxtAlasanLayout;
    this.edtTxtCabang = edtTxtCabang;
    this.edtTxtCabangLayout = edtTxtCabangLayout;
    this.edtTxtKota = edtTxtKota;
    this.edtTxtKotaLayout = edtTxtKotaLayout;
    this.edtTxtNmPemilikRek = edtTxtNmPemilikRek;
    this.edtTxtNmPemilikRekLayout = edtTxtNmPemilikRekLayout;
    this.edtTxtNoRek = edtTxtNoRek;
    this.edtTxtNoRekLayout = edtTxtNoRekLayout;
    this.formRefundActivityLayoutForm = formRefundActivityLayoutForm;
    this.refundLayoutMain = refundLayoutMain;
    this.refundScroll = refundScroll;
    this.spinnerNamaBank = spinnerNamaBank;
    this.spinnerNamaBankLayout = spinnerNamaBankLayout;
    this.spinnerNamaBankTitle = spinnerNamaBankTitle;
    this.syaratKetentuanRefund = syaratKetentuanRefund;
    this.txtDataRefund = txtDataRefund;
    this.txtKodeOrder = txtKodeOrder;
    this.txtKodeOrderTitle = txtKodeOrderTitle;
  }

  /**
   * Returns the exact view that bind received, typed as LinearLayout, so it can be used wherever a
   * View is expected without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is not attached anywhere; the caller must add getRoot()
   * to a view hierarchy itself.
   */
  @NonNull
  public static FormRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root that suit that
    // parent. Attaching is done by hand below, so the returned view is the layout root; asking the
    // inflater to attach would return the parent instead, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.form_refund, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view under which all the required ids can be found; it inflates nothing itself.
   */
  @NonNull
  public static FormRefundBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // The lookups run in a fixed order, and id keeps the last one tried. If both edt_txt_kota and
    // edt_txt_no_rek are absent, the exception therefore names edt_txt_kota, which is checked
    // first.
    missingId: {
      id = R.id.btn_kirim_refund;
      Button btnKirimRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnKirimRefund == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.edt_txt_alasan;
      EditText edtTxtAlasan = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtAlasan == null) {
        break missingId;
      }

      id = R.id.edt_txt_alasan_layout;
      TextInputLayout edtTxtAlasanLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtAlasanLayout == null) {
        break missingId;
      }

      id = R.id.edt_txt_cabang;
      EditText edtTxtCabang = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtCabang == null) {
        break missingId;
      }

      id = R.id.edt_txt_cabang_layout;
      TextInputLayout edtTxtCabangLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtCabangLayout == null) {
        break missingId;
      }

      id = R.id.edt_txt_kota;
      EditText edtTxtKota = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtKota == null) {
        break missingId;
      }

      id = R.id.edt_txt_kota_layout;
      TextInputLayout edtTxtKotaLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtKotaLayout == null) {
        break missingId;
      }

      id = R.id.edt_txt_nm_pemilik_rek;
      EditText edtTxtNmPemilikRek = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtNmPemilikRek == null) {
        break missingId;
      }

      id = R.id.edt_txt_nm_pemilik_rek_layout;
      TextInputLayout edtTxtNmPemilikRekLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtNmPemilikRekLayout == null) {
        break missingId;
      }

      id = R.id.edt_txt_no_rek;
      EditText edtTxtNoRek = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtNoRek == null) {
        break missingId;
      }

      id = R.id.edt_txt_no_rek_layout;
      TextInputLayout edtTxtNoRekLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtTxtNoRekLayout == null) {
        break missingId;
      }

      id = R.id.form_refund_activity_layout_form;
      LinearLayout formRefundActivityLayoutForm = ViewBindings.findChildViewById(rootView, id);
      if (formRefundActivityLayoutForm == null) {
        break missingId;
      }

      id = R.id.refund_layout_main;
      LinearLayout refundLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (refundLayoutMain == null) {
        break missingId;
      }

      id = R.id.refund_scroll;
      ScrollView refundScroll = ViewBindings.findChildViewById(rootView, id);
      if (refundScroll == null) {
        break missingId;
      }

      id = R.id.spinner_nama_bank;
      Spinner spinnerNamaBank = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNamaBank == null) {
        break missingId;
      }

      id = R.id.spinner_nama_bank_layout;
      TextInputLayout spinnerNamaBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNamaBankLayout == null) {
        break missingId;
      }

      id = R.id.spinner_nama_bank_title;
      TextView spinnerNamaBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNamaBankTitle == null) {
        break missingId;
      }

      id = R.id.syarat_ketentuan_refund;
      TextView syaratKetentuanRefund = ViewBindings.findChildViewById(rootView, id);
      if (syaratKetentuanRefund == null) {
        break missingId;
      }

      id = R.id.txt_data_refund;
      TextView txtDataRefund = ViewBindings.findChildViewById(rootView, id);
      if (txtDataRefund == null) {
        break missingId;
      }

      id = R.id.txt_kode_order;
      TextView txtKodeOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtKodeOrder == null) {
        break missingId;
      }

      id = R.id.txt_kode_order_title;
      TextView txtKodeOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtKodeOrderTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The LinearLayout cast is the one check
      // on the root itself, and it happens only after all the children were found.
      return new FormRefundBinding((LinearLayout) rootView, btnKirimRefund, checkBox2, edtTxtAlasan,
          edtTxtAlasanLayout, edtTxtCabang, edtTxtCabangLayout, edtTxtKota, edtTxtKotaLayout,
          edtTxtNmPemilikRek, edtTxtNmPemilikRekLayout, edtTxtNoRek, edtTxtNoRekLayout,
          formRefundActivityLayoutForm, refundLayoutMain, refundScroll, spinnerNamaBank,
          spinnerNamaBankLayout, spinnerNamaBankTitle, syaratKetentuanRefund, txtDataRefund,
          txtKodeOrder, txtKodeOrderTitle);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.alnolin.android:id/checkBox2", so the message names the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can ever hold a binding whose fields are
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
