/*
 * Gives typed, non-null access to the five child views of the success_bank_transfer_bank_recycler
 * layout: four TextViews and one ImageView under a LinearLayout root. inflate builds the view
 * tree, optionally attaches it, and passes the root to bind. bind looks up the five ids in order
 * and either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances come only from bind, so every field is final and non-null for the binding's whole
 * life.
 */
public final class SuccessBankTransferBankRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView successBankTransferBankRecyclerAtasNama;

  @NonNull
  public final ImageView successBankTransferBankRecyclerImage;

  @NonNull
  public final TextView successBankTransferBankRecyclerKantorCabang;

  @NonNull
  public final TextView successBankTransferBankRecyclerNomorRekening;

  @NonNull
  public final TextView successBankTransferBankRecyclerTitle;

  /**
   * Only bind calls this, after all five lookups succeed. Four of the five views are TextViews, so
   * the argument order in bind must match these parameters exactly; a swap would still compile.
   */
  private SuccessBankTransferBankRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView successBankTransferBankRecyclerAtasNama,
      @NonNull ImageView successBankTransferBankRecyclerImage,
      @NonNull TextView successBankTransferBankRecyclerKantorCabang,
      @NonNull TextView successBankTransferBankRecyclerNomorRekening,
      @NonNull TextView successBankTransferBankRecyclerTitle) {
    this.rootView = rootView;
    this.successBankTransferBankRecyclerAtasNama = successBankTransferBankRecyclerAtasNama;
    this.successBankTransferBankRecyclerImage = successBankTransferBankRecyclerImage;
    this.successBankTransferBankRecyclerKantorCabang = successBankTransferBankRecyclerKantorCabang;
    this.successBankTransferBankRecyclerNomorRekening = successBankTransferBankRecyclerNomorRekening;
    this.successBankTransferBankRecyclerTitle = successBankTransferBankRecyclerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessBankTransferBankRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessBankTransferBankRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root rather than parent. parent is used
    // only for layout parameters, and the root is added by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.success_bank_transfer_bank_recycler, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessBankTransferBankRecyclerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The order fixes which id the error names. If both the atas_nama and title views are
      // missing, atas_nama is reported.
      id = R.id.success_bank_transfer_bank_recycler_atas_nama;
      TextView successBankTransferBankRecyclerAtasNama = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferBankRecyclerAtasNama == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_bank_recycler_image;
      ImageView successBankTransferBankRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferBankRecyclerImage == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_bank_recycler_kantor_cabang;
      TextView successBankTransferBankRecyclerKantorCabang = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferBankRecyclerKantorCabang == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_bank_recycler_nomor_rekening;
      TextView successBankTransferBankRecyclerNomorRekening = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferBankRecyclerNomorRekening == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_bank_recycler_title;
      TextView successBankTransferBankRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferBankRecyclerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SuccessBankTransferBankRecyclerBinding((LinearLayout) rootView,
          successBankTransferBankRecyclerAtasNama, successBankTransferBankRecyclerImage,
          successBankTransferBankRecyclerKantorCabang, successBankTransferBankRecyclerNomorRekening,
          successBankTransferBankRecyclerTitle);
    }
    // Gives the full name, for example
    // "com.alnolin.android:id/success_bank_transfer_bank_recycler_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches the caller of inflate or bind without a throws
    // clause, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
