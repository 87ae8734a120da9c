/*
 * Holds typed references to the submit button, five text fields and two radio buttons of the
 * transaction_kie_activity layout, under a LinearLayout root. Callers either call inflate, which
 * builds the view tree and passes its root to bind, or call bind on a tree they already inflated.
 * bind looks up all eight views by ID. It then either returns a binding with every field set or
 * throws before any binding exists. After that, the fields are final and point into the tree that
 * getRoot returns.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * The only way to get an instance is through bind, because the constructor is private, so a
 * binding never exists with a null view field.
 */
public final class TransactionKieActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; every public field refers to a view found
   * inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button kieButtonSubmit;

  @NonNull
  public final EditText kieEdittextAlergi;

  @NonNull
  public final EditText kieEdittextAturanminum;

  @NonNull
  public final EditText kieEdittextKeluhan;

  @NonNull
  public final EditText kieEdittextNama;

  @NonNull
  public final EditText kieEdittextUsia;

  @NonNull
  public final RadioButton kieRadioRekomendasidokterTidak;

  @NonNull
  public final RadioButton kieRadioRekomendasidokterYa;

  /**
   * Takes its arguments in a fixed order. Because several share a type, swapping two EditText or
   * RadioButton arguments would still compile but would point the fields at the wrong views.
   */
  private TransactionKieActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button kieButtonSubmit, @NonNull EditText kieEdittextAlergi,
      @NonNull EditText kieEdittextAturanminum, @NonNull EditText kieEdittextKeluhan,
      @NonNull EditText kieEdittextNama, @NonNull EditText kieEdittextUsia,
      @NonNull RadioButton kieRadioRekomendasidokterTidak,
      @NonNull RadioButton kieRadioRekomendasidokterYa) {
    this.rootView = rootView;
    this.kieButtonSubmit = kieButtonSubmit;
    this.kieEdittextAlergi = kieEdittextAlergi;
    this.kieEdittextAturanminum = kieEdittextAturanminum;
    this.kieEdittextKeluhan = kieEdittextKeluhan;
    this.kieEdittextNama = kieEdittextNama;
    this.kieEdittextUsia = kieEdittextUsia;
    this.kieRadioRekomendasidokterTidak = kieRadioRekomendasidokterTidak;
    this.kieRadioRekomendasidokterYa = kieRadioRekomendasidokterYa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionKieActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionKieActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters, and
    // attaching is done by hand below. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.transaction_kie_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionKieActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each step assigns id before its lookup, and a null result breaks straight to the throw after
    // this block. The remaining lookups are skipped, so only the first absent view in this order
    // is reported.
    missingId: {
      id = R.id.kie_button_submit;
      Button kieButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (kieButtonSubmit == null) {
        break missingId;
      }

      id = R.id.kie_edittext_alergi;
      EditText kieEdittextAlergi = ViewBindings.findChildViewById(rootView, id);
      if (kieEdittextAlergi == null) {
        break missingId;
      }

      id = R.id.kie_edittext_aturanminum;
      EditText kieEdittextAturanminum = ViewBindings.findChildViewById(rootView, id);
      if (kieEdittextAturanminum == null) {
        break missingId;
      }

      id = R.id.kie_edittext_keluhan;
      EditText kieEdittextKeluhan = ViewBindings.findChildViewById(rootView, id);
      if (kieEdittextKeluhan == null) {
        break missingId;
      }

      id = R.id.kie_edittext_nama;
      EditText kieEdittextNama = ViewBindings.findChildViewById(rootView, id);
      if (kieEdittextNama == null) {
        break missingId;
      }

      id = R.id.kie_edittext_usia;
      EditText kieEdittextUsia = ViewBindings.findChildViewById(rootView, id);
      if (kieEdittextUsia == null) {
        break missingId;
      }

      id = R.id.kie_radio_rekomendasidokter_tidak;
      RadioButton kieRadioRekomendasidokterTidak = ViewBindings.findChildViewById(rootView, id);
      if (kieRadioRekomendasidokterTidak == null) {
        break missingId;
      }

      id = R.id.kie_radio_rekomendasidokter_ya;
      RadioButton kieRadioRekomendasidokterYa = ViewBindings.findChildViewById(rootView, id);
      if (kieRadioRekomendasidokterYa == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a LinearLayout
      // fails here with a ClassCastException rather than with the missing-view error.
      return new TransactionKieActivityBinding((LinearLayout) rootView, kieButtonSubmit,
          kieEdittextAlergi, kieEdittextAturanminum, kieEdittextKeluhan, kieEdittextNama,
          kieEdittextUsia, kieRadioRekomendasidokterTidak, kieRadioRekomendasidokterYa);
    }
    // Example: if kie_edittext_nama is absent, id still holds R.id.kie_edittext_nama.
    // getResourceName turns it into a name of the form package:id/kie_edittext_nama, and the
    // exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
