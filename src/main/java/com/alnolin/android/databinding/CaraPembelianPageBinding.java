/*
 * Gives callers typed fields for the image and text of the cara_pembelian_page layout, under a
 * ScrollView root. inflate creates the root and optionally attaches it, then calls bind. bind
 * checks the image id, then the text id, and builds the binding only if both are present.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CaraPembelianPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView caraPembelianPageImage;

  @NonNull
  public final TextView caraPembelianPageText;

  private CaraPembelianPageBinding(@NonNull ScrollView rootView,
      @NonNull ImageView caraPembelianPageImage, @NonNull TextView caraPembelianPageText) {
    this.rootView = rootView;
    this.caraPembelianPageImage = caraPembelianPageImage;
    this.caraPembelianPageText = caraPembelianPageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaraPembelianPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes stay unresolved until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaraPembelianPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets layout attributes resolve.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cara_pembelian_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaraPembelianPageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in id.
    int id;
    missingId: {
      // The image is checked first, so when both views are missing the exception names
      // cara_pembelian_page_image.
      id = R.id.cara_pembelian_page_image;
      ImageView caraPembelianPageImage = ViewBindings.findChildViewById(rootView, id);
      if (caraPembelianPageImage == null) {
        break missingId;
      }

      id = R.id.cara_pembelian_page_text;
      TextView caraPembelianPageText = ViewBindings.findChildViewById(rootView, id);
      if (caraPembelianPageText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView.
      return new CaraPembelianPageBinding((ScrollView) rootView, caraPembelianPageImage,
          caraPembelianPageText);
    }
    // getResourceName turns the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
