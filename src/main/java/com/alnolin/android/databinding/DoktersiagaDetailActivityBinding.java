/*
 * Collects the views of the doktersiaga_detail_activity layout, whose root is a LinearLayout, into
 * ten public final fields of mixed widget types. These are a Button, a TableLayout, several
 * TextViews, a nested LinearLayout, a CardView and a RelativeLayout. inflate creates the layout
 * and delegates to bind, which can also take a root inflated by other means. bind resolves the ids
 * one after another and calls the private constructor only when all ten are present; the first
 * absent id ends the search and is named in a NullPointerException. Each field is assigned once,
 * so the holder stays tied to the tree it was bound from.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class DoktersiagaDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinueKonsulDoktersiaga;

  @NonNull
  public final TableLayout doktersiagaDetailActivityCart;

  @NonNull
  public final TextView doktersiagaDetailActivityInvoiceNo;

  @NonNull
  public final TextView doktersiagaDetailActivityKonsulStatus;

  @NonNull
  public final LinearLayout doktersiagaDetailActivityLayoutCart;

  @NonNull
  public final CardView doktersiagaDetailActivityLayoutMain;

  /**
   * Typed RelativeLayout: the view found under doktersiaga_detail_activity_progress_bar must be of
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout doktersiagaDetailActivityProgressBar;

  @NonNull
  public final TextView doktersiagaDetailActivityTanggalKonsul;

  @NonNull
  public final TextView doktersiagaDetailActivityTextHeadPendingDoktersiaga;

  @NonNull
  public final TextView doktersiagaDetailActivityTextViewEmpty;

  /**
   * Takes the root and the ten views in the same order bind finds them, and only stores the
   * references.
   */
  private DoktersiagaDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinueKonsulDoktersiaga,
      @NonNull TableLayout doktersiagaDetailActivityCart,
      @NonNull TextView doktersiagaDetailActivityInvoiceNo,
      @NonNull TextView doktersiagaDetailActivityKonsulStatus,
      @NonNull LinearLayout doktersiagaDetailActivityLayoutCart,
      @NonNull CardView doktersiagaDetailActivityLayoutMain,
      @NonNull RelativeLayout doktersiagaDetailActivityProgressBar,
      @NonNull TextView doktersiagaDetailActivityTanggalKonsul,
      @NonNull TextView doktersiagaDetailActivityTextHeadPendingDoktersiaga,
      @NonNull TextView doktersiagaDetailActivityTextViewEmpty) {
    this.rootView = rootView;
    this.btnContinueKonsulDoktersiaga = btnContinueKonsulDoktersiaga;
    this.doktersiagaDetailActivityCart = doktersiagaDetailActivityCart;
    this.doktersiagaDetailActivityInvoiceNo = doktersiagaDetailActivityInvoiceNo;
    this.doktersiagaDetailActivityKonsulStatus = doktersiagaDetailActivityKonsulStatus;
    this.doktersiagaDetailActivityLayoutCart = doktersiagaDetailActivityLayoutCart;
    this.doktersiagaDetailActivityLayoutMain = doktersiagaDetailActivityLayoutMain;
    this.doktersiagaDetailActivityProgressBar = doktersiagaDetailActivityProgressBar;
    this.doktersiagaDetailActivityTanggalKonsul = doktersiagaDetailActivityTanggalKonsul;
    this.doktersiagaDetailActivityTextHeadPendingDoktersiaga = doktersiagaDetailActivityTextHeadPendingDoktersiaga;
    this.doktersiagaDetailActivityTextViewEmpty = doktersiagaDetailActivityTextViewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoktersiagaDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no container to generate parameters
    // from, and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoktersiagaDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters at this point; attachment happens in the
    // next step, and a true attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.doktersiaga_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoktersiagaDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view, leaving its id in 'id'.
    int id;
    missingId: {
      // The first check is btn_continue_konsul_doktersiaga and the last is
      // doktersiaga_detail_activity_textViewEmpty; when several are missing, only the earliest in
      // this sequence is named.
      id = R.id.btn_continue_konsul_doktersiaga;
      // The generic lookup returns whatever type the variable declares, so each step here also
      // casts: finding a TableLayout where a Button is expected throws ClassCastException rather
      // than breaking out.
      Button btnContinueKonsulDoktersiaga = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueKonsulDoktersiaga == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_cart;
      TableLayout doktersiagaDetailActivityCart = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityCart == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_invoice_no;
      TextView doktersiagaDetailActivityInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityInvoiceNo == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_konsul_status;
      TextView doktersiagaDetailActivityKonsulStatus = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityKonsulStatus == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_layout_cart;
      LinearLayout doktersiagaDetailActivityLayoutCart = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityLayoutCart == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_layout_main;
      // A CardView inside the LinearLayout root, found by the same child search as the other
      // views.
      CardView doktersiagaDetailActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_progress_bar;
      RelativeLayout doktersiagaDetailActivityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityProgressBar == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_tanggal_konsul;
      TextView doktersiagaDetailActivityTanggalKonsul = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityTanggalKonsul == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_text_head_pending_doktersiaga;
      TextView doktersiagaDetailActivityTextHeadPendingDoktersiaga = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityTextHeadPendingDoktersiaga == null) {
        break missingId;
      }

      id = R.id.doktersiaga_detail_activity_textViewEmpty;
      TextView doktersiagaDetailActivityTextViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaDetailActivityTextViewEmpty == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast to LinearLayout throws
      // ClassCastException if the layout root has another type.
      return new DoktersiagaDetailActivityBinding((LinearLayout) rootView,
          btnContinueKonsulDoktersiaga, doktersiagaDetailActivityCart,
          doktersiagaDetailActivityInvoiceNo, doktersiagaDetailActivityKonsulStatus,
          doktersiagaDetailActivityLayoutCart, doktersiagaDetailActivityLayoutMain,
          doktersiagaDetailActivityProgressBar, doktersiagaDetailActivityTanggalKonsul,
          doktersiagaDetailActivityTextHeadPendingDoktersiaga,
          doktersiagaDetailActivityTextViewEmpty);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
