/*
 * Gives typed access to the voucher_book layout: a LinearLayout root holding two buttons, a
 * ProgressBar, a RecyclerView and a TextView. Callers create it through either inflate method,
 * both of which end in bind, or call bind directly on an already inflated root. bind resolves the
 * five children in declared order. It either returns a binding with all fields set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class VoucherBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonToProductPromo;

  @NonNull
  public final Button buttonToPromoBingkisan;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEmpty;

  /**
   * Only bind calls this, and only after checking each view, so no field is ever null.
   */
  private VoucherBookBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonToProductPromo, @NonNull Button buttonToPromoBingkisan,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.buttonToProductPromo = buttonToProductPromo;
    this.buttonToPromoBingkisan = buttonToPromoBingkisan;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root then has no parent-derived layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build layout params for the root
    // while the call still returns the root. addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.voucher_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id left at the failing view. For example, if progressBar is
    // missing, both buttons were already found and id equals R.id.progressBar. recyclerView and
    // textViewEmpty are then never looked up.
    missingId: {
      id = R.id.buttonToProductPromo;
      Button buttonToProductPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonToProductPromo == null) {
        break missingId;
      }

      id = R.id.buttonToPromoBingkisan;
      Button buttonToPromoBingkisan = ViewBindings.findChildViewById(rootView, id);
      if (buttonToPromoBingkisan == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      return new VoucherBookBinding((LinearLayout) rootView, buttonToProductPromo,
          buttonToPromoBingkisan, progressBar, recyclerView, textViewEmpty);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
