/*
 * Binds the konsultasi_payment layout to typed fields: buttons, images, layouts and text views
 * found by id under a LinearLayout root. inflate builds the tree and bind does all the lookups, so
 * a tree that is already inflated can be passed straight to bind. bind checks eighteen ids in a
 * fixed order and throws at the first one missing, so no binding object ever exists with a null
 * field. The paymentParent field is not looked up by id; it is the root view itself, cast to
 * LinearLayout.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCekPembayaran;

  @NonNull
  public final ImageView iconPayment;

  @NonNull
  public final LinearLayout layoutBiaya;

  @NonNull
  public final RelativeLayout layoutWaktu;

  @NonNull
  public final LinearLayout paymentParent;

  @NonNull
  public final TextView pembayaranAtmBca;

  @NonNull
  public final TextView pembayaranInternetBca;

  @NonNull
  public final TextView pembayaranMbca;

  @NonNull
  public final ImageView successVaCopyVaCode;

  @NonNull
  public final TextView successVaTextHour2;

  @NonNull
  public final TextView successVaTextMinute2;

  @NonNull
  public final TextView successVaTextSecond2;

  @NonNull
  public final LinearLayout successVaViewMinuteContainer2;

  @NonNull
  public final TextView textBankVa;

  @NonNull
  public final TextView textNoKonsul;

  @NonNull
  public final TextView textSeparator1;

  @NonNull
  public final TextView textSeparator2;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textVaCode;

  private KonsultasiPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCekPembayaran, @NonNull ImageView iconPayment,
      @NonNull LinearLayout layoutBiaya, @NonNull RelativeLayout layoutWaktu,
      @NonNull LinearLayout paymentParent, @NonNull TextView pembayaranAtmBca,
      @NonNull TextView pembayaranInternetBca, @NonNull TextView pembayaranMbca,
      @NonNull ImageView successVaCopyVaCode, @NonNull TextView successVaTextHour2,
      @NonNull TextView successVaTextMinute2, @NonNull TextView successVaTextSecond2,
      @NonNull LinearLayout successVaViewMinuteContainer2, @NonNull TextView textBankVa,
      @NonNull TextView textNoKonsul, @NonNull TextView textSeparator1,
      @NonNull TextView textSeparator2, @NonNull TextView textTotal, @NonNull TextView textVaCode) {
    this.rootView = rootView;
    this.btnCekPembayaran = btnCekPembayaran;
    this.iconPayment = iconPayment;
    this.layoutBiaya = layoutBiaya;
    this.layoutWaktu = layoutWaktu;
    this.paymentParent = paymentParent;
    this.pembayaranAtmBca = pembayaranAtmBca;
    this.pembayaranInternetBca = pembayaranInternetBca;
    this.pembayaranMbca = pembayaranMbca;
    this.successVaCopyVaCode = successVaCopyVaCode;
    this.successVaTextHour2 = successVaTextHour2;
    this.successVaTextMinute2 = successVaTextMinute2;
    this.successVaTextSecond2 = successVaTextSecond2;
    this.successVaViewMinuteContainer2 = successVaViewMinuteContainer2;
    this.textBankVa = textBankVa;
    this.textNoKonsul = textNoKonsul;
    this.textSeparator1 = textSeparator1;
    this.textSeparator2 = textSeparator2;
    this.textTotal = textTotal;
    this.textVaCode = textVaCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes cannot be turned into layout params and
    // are ignored. The view is also not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. That way the returned view is this layout's
    // root, which bind needs, rather than the parent. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.konsultasi_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in bind, so both inflate paths fail the
    // same way when the layout lacks an id.
    return bind(root);
  }

  @NonNull
  public static KonsultasiPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labelled block replaces eighteen separate throw sites. Each check breaks out with id still
    // holding the id just tried, and the code after the block turns that id into one error. Only
    // the first missing view, in this order, is named.
    missingId: {
      // Assigning id before the lookup is what makes the error name the right view; moving a
      // lookup without its assignment would report the wrong id.
      id = R.id.btn_cek_pembayaran;
      Button btnCekPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btnCekPembayaran == null) {
        break missingId;
      }

      id = R.id.icon_payment;
      ImageView iconPayment = ViewBindings.findChildViewById(rootView, id);
      if (iconPayment == null) {
        break missingId;
      }

      id = R.id.layout_biaya;
      LinearLayout layoutBiaya = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiaya == null) {
        break missingId;
      }

      id = R.id.layout_waktu;
      RelativeLayout layoutWaktu = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaktu == null) {
        break missingId;
      }

      // No lookup is done here because this view is the root. The cast runs before the later
      // lookups, so a root that is not a LinearLayout throws ClassCastException here, and any
      // missing views further down go unreported.
      LinearLayout paymentParent = (LinearLayout) rootView;

      id = R.id.pembayaran_atm_bca;
      TextView pembayaranAtmBca = ViewBindings.findChildViewById(rootView, id);
      if (pembayaranAtmBca == null) {
        break missingId;
      }

      id = R.id.pembayaran_internet_bca;
      TextView pembayaranInternetBca = ViewBindings.findChildViewById(rootView, id);
      if (pembayaranInternetBca == null) {
        break missingId;
      }

      id = R.id.pembayaran_mbca;
      TextView pembayaranMbca = ViewBindings.findChildViewById(rootView, id);
      if (pembayaranMbca == null) {
        break missingId;
      }

      id = R.id.success_va_copy_va_code;
      ImageView successVaCopyVaCode = ViewBindings.findChildViewById(rootView, id);
      if (successVaCopyVaCode == null) {
        break missingId;
      }

      // These three TextViews and their LinearLayout container are required like every other view.
      // If any is absent from the layout, bind throws even though the other views were found.
      id = R.id.success_va_text_hour2;
      TextView successVaTextHour2 = ViewBindings.findChildViewById(rootView, id);
      if (successVaTextHour2 == null) {
        break missingId;
      }

      id = R.id.success_va_text_minute2;
      TextView successVaTextMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (successVaTextMinute2 == null) {
        break missingId;
      }

      id = R.id.success_va_text_second2;
      TextView successVaTextSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (successVaTextSecond2 == null) {
        break missingId;
      }

      id = R.id.success_va_view_minute_container2;
      LinearLayout successVaViewMinuteContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (successVaViewMinuteContainer2 == null) {
        break missingId;
      }

      id = R.id.text_bank_va;
      TextView textBankVa = ViewBindings.findChildViewById(rootView, id);
      if (textBankVa == null) {
        break missingId;
      }

      id = R.id.text_no_konsul;
      TextView textNoKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textNoKonsul == null) {
        break missingId;
      }

      id = R.id.text_separator1;
      TextView textSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator1 == null) {
        break missingId;
      }

      id = R.id.text_separator2;
      TextView textSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator2 == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_va_code;
      TextView textVaCode = ViewBindings.findChildViewById(rootView, id);
      if (textVaCode == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time for the root field. Both the root and
      // paymentParent end up as the same object.
      return new KonsultasiPaymentBinding((LinearLayout) rootView, btnCekPembayaran, iconPayment,
          layoutBiaya, layoutWaktu, paymentParent, pembayaranAtmBca, pembayaranInternetBca,
          pembayaranMbca, successVaCopyVaCode, successVaTextHour2, successVaTextMinute2,
          successVaTextSecond2, successVaViewMinuteContainer2, textBankVa, textNoKonsul,
          textSeparator1, textSeparator2, textTotal, textVaCode);
    }
    // getResourceName converts the int id into its package:id/name form for the message. The
    // NullPointerException carries that name, for example one ending in id/text_va_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
