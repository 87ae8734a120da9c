/*
 * Binds the views of the k24klikpoint_card_fragment layout to typed fields so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds every required child under the root and calls the private constructor only when
 * all eight exist; a missing child throws rather than yielding a partly filled object. The fields
 * are final and set once, so the binding holds the views that were present at bind time. getRoot
 * returns the scroll view at the top of the tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class K24klikpointCardFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts the given root to NestedScrollView, so
   * the layout's top view must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView k24klikpointCardFragmentImageBarcode;

  @NonNull
  public final ImageView k24klikpointCardFragmentImageQr;

  @NonNull
  public final LinearLayout k24klikpointCardFragmentLayoutBarcode;

  @NonNull
  public final LinearLayout k24klikpointCardFragmentLayoutQr;

  @NonNull
  public final TextView k24klikpointCardFragmentTextId;

  @NonNull
  public final TextView k24klikpointCardFragmentTextName;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutMain;

  private K24klikpointCardFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView k24klikpointCardFragmentImageBarcode,
      @NonNull ImageView k24klikpointCardFragmentImageQr,
      @NonNull LinearLayout k24klikpointCardFragmentLayoutBarcode,
      @NonNull LinearLayout k24klikpointCardFragmentLayoutQr,
      @NonNull TextView k24klikpointCardFragmentTextId,
      @NonNull TextView k24klikpointCardFragmentTextName, @NonNull RelativeLayout layoutLoading,
      @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.k24klikpointCardFragmentImageBarcode = k24klikpointCardFragmentImageBarcode;
    this.k24klikpointCardFragmentImageQr = k24klikpointCardFragmentImageQr;
    this.k24klikpointCardFragmentLayoutBarcode = k24klikpointCardFragmentLayoutBarcode;
    this.k24klikpointCardFragmentLayoutQr = k24klikpointCardFragmentLayoutQr;
    this.k24klikpointCardFragmentTextId = k24klikpointCardFragmentTextId;
    this.k24klikpointCardFragmentTextName = k24klikpointCardFragmentTextName;
    this.layoutLoading = layoutLoading;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static K24klikpointCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params for, so params declared
    // on the root in the layout file are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching is always
    // left to the next step; a true flag with a null parent therefore fails at addView, not inside
    // the inflater.
    View root = inflater.inflate(R.layout.k24klikpoint_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K24klikpointCardFragmentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id still set, for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent view decides the error: if both the QR
      // image and the name text are missing, the message names only the QR image id.
      id = R.id.k24klikpoint_card_fragment_image_barcode;
      // findChildViewById searches below rootView, so only descendants count, and a null result
      // means that child is absent.
      ImageView k24klikpointCardFragmentImageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardFragmentImageBarcode == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_card_fragment_image_qr;
      ImageView k24klikpointCardFragmentImageQr = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardFragmentImageQr == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_card_fragment_layout_barcode;
      LinearLayout k24klikpointCardFragmentLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardFragmentLayoutBarcode == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_card_fragment_layout_qr;
      LinearLayout k24klikpointCardFragmentLayoutQr = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardFragmentLayoutQr == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_card_fragment_text_id;
      TextView k24klikpointCardFragmentTextId = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardFragmentTextId == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_card_fragment_text_name;
      TextView k24klikpointCardFragmentTextName = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardFragmentTextName == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the cast throws ClassCastException if
      // the root is not a NestedScrollView, even though every child was found.
      return new K24klikpointCardFragmentBinding((NestedScrollView) rootView,
          k24klikpointCardFragmentImageBarcode, k24klikpointCardFragmentImageQr,
          k24klikpointCardFragmentLayoutBarcode, k24klikpointCardFragmentLayoutQr,
          k24klikpointCardFragmentTextId, k24klikpointCardFragmentTextName, layoutLoading,
          layoutMain);
    }
    // getResourceName gives the full package:type/entry name of the last id assigned, which is the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
