/*
 * Maps the voucher_book_detail layout onto sixteen typed child-view fields under a RelativeLayout
 * root. inflate always inflates unattached, optionally adds the root to the parent, and then hands
 * the root to bind. bind looks each child up by id and builds the instance only once every one is
 * present. A missing child stops the lookups and raises a NullPointerException carrying that id's
 * resource name, so an incomplete layout fails at bind time rather than at a later field access.
 * getRoot returns the RelativeLayout for display.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class VoucherBookDetailBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot. It must be a RelativeLayout because bind
   * casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final ImageView imageView;

  /**
   * This layoutMain is a ScrollView, while ValidasiCheckoutBottomsheetBinding's layoutMain is a
   * LinearLayout, so code cannot treat the two fields as the same type.
   */
  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textExpired;

  @NonNull
  public final TextView textExpiredHeader;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textKodePromo;

  @NonNull
  public final TextView textKodePromoHeader;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final TextView textMinimum;

  @NonNull
  public final TextView textMinimumHeader;

  @NonNull
  public final TextView textSnk;

  @NonNull
  public final TextView textSnkHeader;

  /**
   * Private and reached only from bind, after all sixteen lookups succeeded, so each argument is
   * non-null.
   */
  private VoucherBookDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Button buttonMain,
      @NonNull Button buttonRemove, @NonNull ImageView imageView, @NonNull ScrollView layoutMain,
      @NonNull ProgressBar progressBar, @NonNull TextView textExpired,
      @NonNull TextView textExpiredHeader, @NonNull TextView textHeader,
      @NonNull TextView textKodePromo, @NonNull TextView textKodePromoHeader,
      @NonNull TextView textMain, @NonNull TextView textMinimum,
      @NonNull TextView textMinimumHeader, @NonNull TextView textSnk,
      @NonNull TextView textSnkHeader) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonMain = buttonMain;
    this.buttonRemove = buttonRemove;
    this.imageView = imageView;
    this.layoutMain = layoutMain;
    this.progressBar = progressBar;
    this.textExpired = textExpired;
    this.textExpiredHeader = textExpiredHeader;
    this.textHeader = textHeader;
    this.textKodePromo = textKodePromo;
    this.textKodePromoHeader = textKodePromoHeader;
    this.textMain = textMain;
    this.textMinimum = textMinimum;
    this.textMinimumHeader = textMinimumHeader;
    this.textSnk = textSnk;
    this.textSnkHeader = textSnkHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView happens and the caller
    // is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the RelativeLayout root. Attaching is done
    // by addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.voucher_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBookDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first and then looks the view up under rootView. A null result breaks out
    // with id still naming that view, and no later views are looked up once one is missing.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // Same id name as VoucherBookBinding's progressBar. Each binding searches only under its own
      // rootView, so the two bindings do not pick up each other's views.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textExpired;
      TextView textExpired = ViewBindings.findChildViewById(rootView, id);
      if (textExpired == null) {
        break missingId;
      }

      id = R.id.textExpiredHeader;
      TextView textExpiredHeader = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredHeader == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textKodePromo;
      TextView textKodePromo = ViewBindings.findChildViewById(rootView, id);
      if (textKodePromo == null) {
        break missingId;
      }

      id = R.id.textKodePromoHeader;
      TextView textKodePromoHeader = ViewBindings.findChildViewById(rootView, id);
      if (textKodePromoHeader == null) {
        break missingId;
      }

      id = R.id.textMain;
      TextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.textMinimum;
      TextView textMinimum = ViewBindings.findChildViewById(rootView, id);
      if (textMinimum == null) {
        break missingId;
      }

      id = R.id.textMinimumHeader;
      TextView textMinimumHeader = ViewBindings.findChildViewById(rootView, id);
      if (textMinimumHeader == null) {
        break missingId;
      }

      id = R.id.textSnk;
      TextView textSnk = ViewBindings.findChildViewById(rootView, id);
      if (textSnk == null) {
        break missingId;
      }

      id = R.id.textSnkHeader;
      TextView textSnkHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSnkHeader == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new VoucherBookDetailBinding((RelativeLayout) rootView, buttonContainer, buttonMain,
          buttonRemove, imageView, layoutMain, progressBar, textExpired, textExpiredHeader,
          textHeader, textKodePromo, textKodePromoHeader, textMain, textMinimum, textMinimumHeader,
          textSnk, textSnkHeader);
    }
    // Example: a layout variant without textSnk fails at that step with id equal to R.id.textSnk,
    // and textSnkHeader is never checked. The message then ends with the resource name, such as
    // com.alnolin.android:id/textSnk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
