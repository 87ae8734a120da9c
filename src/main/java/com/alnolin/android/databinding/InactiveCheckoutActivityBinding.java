/*
 * Holds references to the views of the inactive_checkout_activity layout: three icon images, three
 * RelativeLayout containers and one RecyclerView under a LinearLayout root. inflate builds the
 * layout detached, optionally appends it to a parent, and then passes the root to bind. bind looks
 * up the seven required ids in alphabetical order of field name and returns a binding only if all
 * are present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class InactiveCheckoutActivityBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageView fields share the ic_btn prefix and differ only in suffix, so they are easy
   * to confuse when passed positionally.
   */
  @NonNull
  public final ImageView icBtnBack;

  @NonNull
  public final ImageView icBtnChangeAddress;

  @NonNull
  public final ImageView icBtnDeleteProduct;

  /**
   * The three RelativeLayout fields share one type and a long common prefix. In the constructor
   * they are distinguished only by position.
   */
  @NonNull
  public final RelativeLayout inactiveCheckoutActivityButtonChangeAddress;

  @NonNull
  public final RelativeLayout inactiveCheckoutActivityButtonDeleteProducts;

  @NonNull
  public final RelativeLayout inactiveCheckoutActivityButtonTroli;

  @NonNull
  public final RecyclerView inactiveCheckoutActivityRecycler;

  /**
   * Parameter order matches both the field order and the argument order in bind. Swapping two
   * arguments of the same type would compile but bind the wrong view.
   */
  private InactiveCheckoutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icBtnBack, @NonNull ImageView icBtnChangeAddress,
      @NonNull ImageView icBtnDeleteProduct,
      @NonNull RelativeLayout inactiveCheckoutActivityButtonChangeAddress,
      @NonNull RelativeLayout inactiveCheckoutActivityButtonDeleteProducts,
      @NonNull RelativeLayout inactiveCheckoutActivityButtonTroli,
      @NonNull RecyclerView inactiveCheckoutActivityRecycler) {
    this.rootView = rootView;
    this.icBtnBack = icBtnBack;
    this.icBtnChangeAddress = icBtnChangeAddress;
    this.icBtnDeleteProduct = icBtnDeleteProduct;
    this.inactiveCheckoutActivityButtonChangeAddress = inactiveCheckoutActivityButtonChangeAddress;
    this.inactiveCheckoutActivityButtonDeleteProducts = inactiveCheckoutActivityButtonDeleteProducts;
    this.inactiveCheckoutActivityButtonTroli = inactiveCheckoutActivityButtonTroli;
    this.inactiveCheckoutActivityRecycler = inactiveCheckoutActivityRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on each call and creates no new view.
    return rootView;
  }

  @NonNull
  public static InactiveCheckoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InactiveCheckoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here with false gives the root layout params from that parent without attaching
    // it. That way bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.inactive_checkout_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is appended after existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactiveCheckoutActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the shared local, so a break leaves the failed id there.
    // If both ic_btn_delete_product and inactive_checkout_activity_recycler are absent, the
    // message names ic_btn_delete_product because it is checked earlier.
    missingId: {
      id = R.id.ic_btn_back;
      ImageView icBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (icBtnBack == null) {
        break missingId;
      }

      id = R.id.ic_btn_change_address;
      ImageView icBtnChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (icBtnChangeAddress == null) {
        break missingId;
      }

      id = R.id.ic_btn_delete_product;
      ImageView icBtnDeleteProduct = ViewBindings.findChildViewById(rootView, id);
      if (icBtnDeleteProduct == null) {
        break missingId;
      }

      id = R.id.inactive_checkout_activity_button_change_address;
      // The generic result is cast to RelativeLayout. A view of another class with this id throws
      // ClassCastException before the null check runs.
      RelativeLayout inactiveCheckoutActivityButtonChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (inactiveCheckoutActivityButtonChangeAddress == null) {
        break missingId;
      }

      id = R.id.inactive_checkout_activity_button_delete_products;
      RelativeLayout inactiveCheckoutActivityButtonDeleteProducts = ViewBindings.findChildViewById(rootView, id);
      if (inactiveCheckoutActivityButtonDeleteProducts == null) {
        break missingId;
      }

      id = R.id.inactive_checkout_activity_button_troli;
      RelativeLayout inactiveCheckoutActivityButtonTroli = ViewBindings.findChildViewById(rootView, id);
      if (inactiveCheckoutActivityButtonTroli == null) {
        break missingId;
      }

      id = R.id.inactive_checkout_activity_recycler;
      RecyclerView inactiveCheckoutActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inactiveCheckoutActivityRecycler == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so no field is null. The cast requires the
      // root itself to be a LinearLayout.
      return new InactiveCheckoutActivityBinding((LinearLayout) rootView, icBtnBack,
          icBtnChangeAddress, icBtnDeleteProduct, inactiveCheckoutActivityButtonChangeAddress,
          inactiveCheckoutActivityButtonDeleteProducts, inactiveCheckoutActivityButtonTroli,
          inactiveCheckoutActivityRecycler);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
