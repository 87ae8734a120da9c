/*
 * Binds the checkout_preference_bottom_sheet layout, whose root is a NestedScrollView, to typed
 * fields. These are a confirm button, two ConstraintLayout sections, their title and subtitle
 * texts, a header and a separator. The inflate methods build the tree and pass its root to bind.
 * bind looks up all nine child IDs in order, then either builds the binding through the private
 * constructor or throws with the first missing ID's name.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Holds final view references only. No listeners, text or state are set here, so all behavior
 * comes from whoever uses the fields.
 */
public final class CheckoutPreferenceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clCallMe;

  @NonNull
  public final ConstraintLayout clDeleteProduct;

  @NonNull
  public final AppCompatTextView tvCallMeSubTitle;

  @NonNull
  public final AppCompatTextView tvCallMeTitle;

  @NonNull
  public final AppCompatTextView tvDeleteSubTitle;

  @NonNull
  public final AppCompatTextView tvDeleteTitle;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final View vSeparator;

  private CheckoutPreferenceBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clCallMe,
      @NonNull ConstraintLayout clDeleteProduct, @NonNull AppCompatTextView tvCallMeSubTitle,
      @NonNull AppCompatTextView tvCallMeTitle, @NonNull AppCompatTextView tvDeleteSubTitle,
      @NonNull AppCompatTextView tvDeleteTitle, @NonNull AppCompatTextView tvHeader,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCallMe = clCallMe;
    this.clDeleteProduct = clDeleteProduct;
    this.tvCallMeSubTitle = tvCallMeSubTitle;
    this.tvCallMeTitle = tvCallMeTitle;
    this.tvDeleteSubTitle = tvDeleteSubTitle;
    this.tvDeleteTitle = tvDeleteTitle;
    this.tvHeader = tvHeader;
    this.vSeparator = vSeparator;
  }

  /**
   * Returns the NestedScrollView root; it is the view to place in a dialog or container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent layout params; the caller must attach getRoot() before
   * it shows.
   */
  @NonNull
  public static CheckoutPreferenceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the layout params, but attaching happens only through the explicit addView.
   * Passing true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static CheckoutPreferenceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_preference_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPreferenceBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup searches the full subtree under the root's children. Views nested deep inside
    // the scroll view's single content child therefore still resolve.
    missingId: {
      // The ID names btn_confirm, tv_header and v_separator also appear in the receipt sheet
      // binding. This does not clash, because each bind searches only the tree it is given.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_call_me;
      ConstraintLayout clCallMe = ViewBindings.findChildViewById(rootView, id);
      if (clCallMe == null) {
        break missingId;
      }

      id = R.id.cl_delete_product;
      ConstraintLayout clDeleteProduct = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteProduct == null) {
        break missingId;
      }

      id = R.id.tv_call_me_sub_title;
      AppCompatTextView tvCallMeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMeSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_call_me_title;
      AppCompatTextView tvCallMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMeTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete_sub_title;
      AppCompatTextView tvDeleteSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete_title;
      AppCompatTextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root throws ClassCastException after
      // all nine lookups succeed.
      return new CheckoutPreferenceBottomSheetBinding((NestedScrollView) rootView, btnConfirm,
          clCallMe, clDeleteProduct, tvCallMeSubTitle, tvCallMeTitle, tvDeleteSubTitle,
          tvDeleteTitle, tvHeader, vSeparator);
    }
    // For example, if cl_delete_product is missing, the first two lookups pass, id holds
    // R.id.cl_delete_product, and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
