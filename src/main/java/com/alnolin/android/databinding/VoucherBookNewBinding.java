/*
 * Binds the voucher_book_new layout: seventeen required child views plus a LinearLayout root are
 * looked up once and kept in public final fields. inflate builds the tree from
 * R.layout.voucher_book_new and passes it to bind. bind searches the children in a fixed order and
 * constructs the binding only if every lookup succeeds; otherwise it throws, naming the first
 * missing id. Callers therefore get either a fully populated object or an exception, never a
 * binding with a null field.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so they
 * keep pointing at the same views for the binding's lifetime even if the tree is changed later.
 */
public final class VoucherBookNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout promoListActivityButtonTroliContainer;

  @NonNull
  public final Button promoListVoucherActivityButtonCart;

  @NonNull
  public final TextView promoListVoucherActivityTotalText;

  /**
   * textViewEmpty is the only field whose id is camelCase rather than snake_case, so its field
   * name equals the id name R.id.textViewEmpty.
   */
  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView voucherBookActivityButtonBingkisanSeeAll;

  @NonNull
  public final TextView voucherBookActivityButtonProductSeeAll;

  @NonNull
  public final TextView voucherBookActivityButtonSeeAll;

  @NonNull
  public final LinearLayout voucherBookActivityListBingkisan;

  @NonNull
  public final LinearLayout voucherBookActivityListProduct;

  @NonNull
  public final LinearLayout voucherBookActivityListPromo;

  @NonNull
  public final LinearLayout voucherBookActivityListVoucher;

  @NonNull
  public final RecyclerView voucherBookActivityRecyclerBingkisan;

  @NonNull
  public final RecyclerView voucherBookActivityRecyclerProduct;

  @NonNull
  public final RecyclerView voucherBookActivityRecyclerVoucher;

  @NonNull
  public final TextView voucherBookActivityTextBingkisan;

  @NonNull
  public final TextView voucherBookActivityTextProduct;

  @NonNull
  public final TextView voucherBookActivityTextVoucher;

  /**
   * Takes the root and every view that bind has already checked. It stores them without checks of
   * its own, so it relies on bind never passing null.
   */
  private VoucherBookNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout promoListActivityButtonTroliContainer,
      @NonNull Button promoListVoucherActivityButtonCart,
      @NonNull TextView promoListVoucherActivityTotalText, @NonNull TextView textViewEmpty,
      @NonNull TextView voucherBookActivityButtonBingkisanSeeAll,
      @NonNull TextView voucherBookActivityButtonProductSeeAll,
      @NonNull TextView voucherBookActivityButtonSeeAll,
      @NonNull LinearLayout voucherBookActivityListBingkisan,
      @NonNull LinearLayout voucherBookActivityListProduct,
      @NonNull LinearLayout voucherBookActivityListPromo,
      @NonNull LinearLayout voucherBookActivityListVoucher,
      @NonNull RecyclerView voucherBookActivityRecyclerBingkisan,
      @NonNull RecyclerView voucherBookActivityRecyclerProduct,
      @NonNull RecyclerView voucherBookActivityRecyclerVoucher,
      @NonNull TextView voucherBookActivityTextBingkisan,
      @NonNull TextView voucherBookActivityTextProduct,
      @NonNull TextView voucherBookActivityTextVoucher) {
    this.rootView = rootView;
    this.promoListActivityButtonTroliContainer = promoListActivityButtonTroliContainer;
    this.promoListVoucherActivityButtonCart = promoListVoucherActivityButtonCart;
    this.promoListVoucherActivityTotalText = promoListVoucherActivityTotalText;
    this.textViewEmpty = textViewEmpty;
    this.voucherBookActivityButtonBingkisanSeeAll = voucherBookActivityButtonBingkisanSeeAll;
    this.voucherBookActivityButtonProductSeeAll = voucherBookActivityButtonProductSeeAll;
    this.voucherBookActivityButtonSeeAll = voucherBookActivityButtonSeeAll;
    this.voucherBookActivityListBingkisan = voucherBookActivityListBingkisan;
    this.voucherBookActivityListProduct = voucherBookActivityListProduct;
    this.voucherBookActivityListPromo = voucherBookActivityListPromo;
    this.voucherBookActivityListVoucher = voucherBookActivityListVoucher;
    this.voucherBookActivityRecyclerBingkisan = voucherBookActivityRecyclerBingkisan;
    this.voucherBookActivityRecyclerProduct = voucherBookActivityRecyclerProduct;
    this.voucherBookActivityRecyclerVoucher = voucherBookActivityRecyclerVoucher;
    this.voucherBookActivityTextBingkisan = voucherBookActivityTextBingkisan;
    this.voucherBookActivityTextProduct = voucherBookActivityTextProduct;
    this.voucherBookActivityTextVoucher = voucherBookActivityTextVoucher;
  }

  /**
   * Returns the LinearLayout root that bind cast from its argument; every other field is a
   * descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static VoucherBookNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherBookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attach is always false here, so parent only provides layout params.
    // Attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.voucher_book_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view is reported only after the root has
    // already been added to parent, where it stays.
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so a break leaves id naming the view that was just not
   * found. The locals are scoped to the labeled block. The label can share its name with the
   * String below because Java keeps labels in a separate namespace.
   */
  @NonNull
  public static VoucherBookNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.promo_list_activity_button_troli_container;
      // findChildViewById infers the target type from the local, so a view with this id but of
      // another class throws ClassCastException here instead of returning null.
      RelativeLayout promoListActivityButtonTroliContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoListActivityButtonTroliContainer == null) {
        break missingId;
      }

      id = R.id.promo_list_voucher_activity_button_cart;
      Button promoListVoucherActivityButtonCart = ViewBindings.findChildViewById(rootView, id);
      if (promoListVoucherActivityButtonCart == null) {
        break missingId;
      }

      id = R.id.promo_list_voucher_activity_total_text;
      TextView promoListVoucherActivityTotalText = ViewBindings.findChildViewById(rootView, id);
      if (promoListVoucherActivityTotalText == null) {
        break missingId;
      }

      // Steps run in ascending order of field name, so if textViewEmpty and a later view are both
      // missing, textViewEmpty is the one reported. Reordering these steps changes which id
      // appears in the exception.
      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_button_bingkisan_see_all;
      TextView voucherBookActivityButtonBingkisanSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityButtonBingkisanSeeAll == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_button_product_see_all;
      TextView voucherBookActivityButtonProductSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityButtonProductSeeAll == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_button_see_all;
      TextView voucherBookActivityButtonSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityButtonSeeAll == null) {
        break missingId;
      }

      // The four list containers are LinearLayouts and the three recyclers below are
      // RecyclerViews. If the layout changes any of them to another class, the field type and the
      // local type here must change with it.
      id = R.id.voucher_book_activity_list_bingkisan;
      LinearLayout voucherBookActivityListBingkisan = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityListBingkisan == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_list_product;
      LinearLayout voucherBookActivityListProduct = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityListProduct == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_list_promo;
      LinearLayout voucherBookActivityListPromo = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityListPromo == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_list_voucher;
      LinearLayout voucherBookActivityListVoucher = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityListVoucher == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_recycler_bingkisan;
      RecyclerView voucherBookActivityRecyclerBingkisan = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityRecyclerBingkisan == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_recycler_product;
      RecyclerView voucherBookActivityRecyclerProduct = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityRecyclerProduct == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_recycler_voucher;
      RecyclerView voucherBookActivityRecyclerVoucher = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityRecyclerVoucher == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_text_bingkisan;
      TextView voucherBookActivityTextBingkisan = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityTextBingkisan == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_text_product;
      TextView voucherBookActivityTextProduct = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityTextProduct == null) {
        break missingId;
      }

      id = R.id.voucher_book_activity_text_voucher;
      TextView voucherBookActivityTextVoucher = ViewBindings.findChildViewById(rootView, id);
      if (voucherBookActivityTextVoucher == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen lookups succeed, and it fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new VoucherBookNewBinding((LinearLayout) rootView,
          promoListActivityButtonTroliContainer, promoListVoucherActivityButtonCart,
          promoListVoucherActivityTotalText, textViewEmpty, voucherBookActivityButtonBingkisanSeeAll,
          voucherBookActivityButtonProductSeeAll, voucherBookActivityButtonSeeAll,
          voucherBookActivityListBingkisan, voucherBookActivityListProduct,
          voucherBookActivityListPromo, voucherBookActivityListVoucher,
          voucherBookActivityRecyclerBingkisan, voucherBookActivityRecyclerProduct,
          voucherBookActivityRecyclerVoucher, voucherBookActivityTextBingkisan,
          voucherBookActivityTextProduct, voucherBookActivityTextVoucher);
    }
    // Worked example: if the first three views exist but textViewEmpty does not, id still holds
    // R.id.textViewEmpty. getResourceName turns it into its full package:type/entry name, and the
    // message is that name appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
