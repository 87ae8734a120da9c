/*
 * Holds typed references to the button and three text views of the konsultasi_success_payment
 * layout, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout and pass the result to bind, and callers can also call bind on a view they inflated
 * themselves. The constructor is private, so bind is the only place an instance is made, and only
 * once all four children are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiSuccessPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLanjut;

  @NonNull
  public final TextView textNoKonsul;

  @NonNull
  public final TextView textTerimakasih;

  @NonNull
  public final TextView textTerimakasihDetail;

  private KonsultasiSuccessPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLanjut, @NonNull TextView textNoKonsul, @NonNull TextView textTerimakasih,
      @NonNull TextView textTerimakasihDetail) {
    this.rootView = rootView;
    this.btnLanjut = btnLanjut;
    this.textNoKonsul = textNoKonsul;
    this.textTerimakasih = textTerimakasih;
    this.textTerimakasihDetail = textTerimakasihDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiSuccessPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout params for
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiSuccessPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards through addView; attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.konsultasi_success_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiSuccessPaymentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_lanjut;
      Button btnLanjut = ViewBindings.findChildViewById(rootView, id);
      if (btnLanjut == null) {
        break missingId;
      }

      id = R.id.text_no_konsul;
      TextView textNoKonsul = ViewBindings.findChildViewById(rootView, id);
      if (textNoKonsul == null) {
        break missingId;
      }

      id = R.id.text_terimakasih;
      TextView textTerimakasih = ViewBindings.findChildViewById(rootView, id);
      if (textTerimakasih == null) {
        break missingId;
      }

      id = R.id.text_terimakasih_detail;
      TextView textTerimakasihDetail = ViewBindings.findChildViewById(rootView, id);
      if (textTerimakasihDetail == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new KonsultasiSuccessPaymentBinding((LinearLayout) rootView, btnLanjut, textNoKonsul,
          textTerimakasih, textTerimakasihDetail);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
