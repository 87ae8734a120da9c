/*
 * Gives callers typed access to the cart_activity layout through twenty-six public fields:
 * twenty-five views and the binding of an included toolbar layout. Both inflate overloads inflate
 * the layout, optionally attach it by hand, and pass the root to bind. bind looks up each id in a
 * fixed order, wraps the toolbar view in its own binding on the way, and constructs the object
 * only if every lookup succeeds. The first missing id aborts with a NullPointerException naming
 * it. The constructor is private, so bind is the single entry point, and every field of an
 * instance is non-null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.alnolin.android.tools.CanvasRecyclerView;

public final class CartActivityBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout by bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apotekNameText;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under the appBarToolbar
   * id, and its own fields give access to the toolbar's children.
   */
  @NonNull
  public final ToolbarLayoutDefaultBinding appBarToolbar;

  @NonNull
  public final RelativeLayout btnTambahItem;

  @NonNull
  public final Button cartActivityButtonBayar;

  @NonNull
  public final LinearLayout cartActivityLayoutButtonContainer;

  @NonNull
  public final ScrollView cartActivityLayoutEmpty;

  @NonNull
  public final RelativeLayout cartActivityLayoutMain;

  @NonNull
  public final LinearLayout cartActivityLinksellingLayout;

  @NonNull
  public final RecyclerView cartActivityLinksellingRecycler;

  @NonNull
  public final TextView cartActivityPromoText;

  /**
   * Typed as the project's CanvasRecyclerView, so the view under cart_activity_recycler must be
   * that class or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CanvasRecyclerView cartActivityRecycler;

  @NonNull
  public final RecyclerView cartActivityRecyclerPromo;

  @NonNull
  public final TextView cartActivityTotalCashback;

  @NonNull
  public final TextView cartActivityTotalText;

  @NonNull
  public final TextView cartActivityWarningText;

  @NonNull
  public final LinearLayout cashbackValueLayout;

  @NonNull
  public final ConstraintLayout clGuarantee;

  @NonNull
  public final ImageView icBeli;

  @NonNull
  public final AppCompatImageView ivGuarantee;

  @NonNull
  public final RelativeLayout layoutApotekPilihan;

  @NonNull
  public final LinearLayout layoutHarga;

  @NonNull
  public final SwitchCompat scGuarantee;

  @NonNull
  public final TextView textJarakApotek;

  @NonNull
  public final TextView textProductPilihan;

  @NonNull
  public final TextView textTambahItem;

  @NonNull
  public final AppCompatTextView tvGuarantee;

  /**
   * Takes the root plus twenty-six positional arguments, many sharing a type such as TextView or
   * LinearLayout. Swapping two same-typed arguments in bind's call would still compile but wire a
   * field to the wrong view, so argument order must match the parameter order exactly.
   */
  private CartActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView apotekNameText,
      @NonNull ToolbarLayoutDefaultBinding appBarToolbar, @NonNull RelativeLayout btnTambahItem,
      @NonNull Button cartActivityButtonBayar,
      @NonNull LinearLayout cartActivityLayoutButtonContainer,
      @NonNull ScrollView cartActivityLayoutEmpty, @NonNull RelativeLayout cartActivityLayoutMain,
      @NonNull LinearLayout cartActivityLinksellingLayout,
      @NonNull RecyclerView cartActivityLinksellingRecycler,
      @NonNull TextView cartActivityPromoText, @NonNull CanvasRecyclerView cartActivityRecycler,
      @NonNull RecyclerView cartActivityRecyclerPromo, @NonNull TextView cartActivityTotalCashback,
      @NonNull TextView cartActivityTotalText, @NonNull TextView cartActivityWarningText,
      @NonNull LinearLayout cashbackValueLayout, @NonNull ConstraintLayout clGuarantee,
      @NonNull ImageView icBeli, @NonNull AppCompatImageView ivGuarantee,
      @NonNull RelativeLayout layoutApotekPilihan, @NonNull LinearLayout layoutHarga,
      @NonNull SwitchCompat scGuarantee, @NonNull TextView textJarakApotek,
      @NonNull TextView textProductPilihan, @NonNull TextView textTambahItem,
      @NonNull AppCompatTextView tvGuarantee) {
    this.rootView = rootView;
    this.apotekNameText = apotekNameText;
    this.appBarToolbar = appBarToolbar;
    this.btnTambahItem = btnTambahItem;
    this.cartActivityButtonBayar = cartActivityButtonBayar;
    this.cartActivityLayoutButtonContainer = cartActivityLayoutButtonContainer;
    this.cartActivityLayoutEmpty = cartActivityLayoutEmpty;
    this.cartActivityLayoutMain = cartActivityLayoutMain;
    this.cartActivityLinksellingLayout = cartActivityLinksellingLayout;
    this.cartActivityLinksellingRecycler = cartActivityLinksellingRecycler;
    this.cartActivityPromoText = cartActivityPromoText;
    this.cartActivityRecycler = cartActivityRecycler;
    this.cartActivityRecyclerPromo = cartActivityRecyclerPromo;
    this.cartActivityTotalCashback = cartActivityTotalCashback;
    this.cartActivityTotalText = cartActivityTotalText;
    this.cartActivityWarningText = cartActivityWarningText;
    this.cashbackValueLayout = cashbackValueLayout;
    this.clGuarantee = clGuarantee;
    this.icBeli = icBeli;
    this.ivGuarantee = ivGuarantee;
    this.layoutApotekPilihan = layoutApotekPilihan;
    this.layoutHarga = layoutHarga;
    this.scGuarantee = scGuarantee;
    this.textJarakApotek = textJarakApotek;
    this.textProductPilihan = textProductPilihan;
    this.textTambahItem = textTambahItem;
    this.tvGuarantee = tvGuarantee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only provides layout params context. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cart_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still in id.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null ends the search. With several views
      // missing, only the earliest in this sequence is reported.
      id = R.id.apotek_name_text;
      TextView apotekNameText = ViewBindings.findChildViewById(rootView, id);
      if (apotekNameText == null) {
        break missingId;
      }

      id = R.id.appBarToolbar;
      // Fetched as a plain View because the id marks the included layout's root. Its concrete
      // class is left for ToolbarLayoutDefaultBinding.bind to check.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. If the included layout lacks one of its own
      // views, ToolbarLayoutDefaultBinding.bind fails first, even when later ids here are also
      // missing.
      ToolbarLayoutDefaultBinding binding_appBarToolbar = ToolbarLayoutDefaultBinding.bind(appBarToolbar);

      id = R.id.btn_tambah_item;
      RelativeLayout btnTambahItem = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahItem == null) {
        break missingId;
      }

      id = R.id.cart_activity_button_bayar;
      Button cartActivityButtonBayar = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityButtonBayar == null) {
        break missingId;
      }

      id = R.id.cart_activity_layout_button_container;
      LinearLayout cartActivityLayoutButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityLayoutButtonContainer == null) {
        break missingId;
      }

      id = R.id.cart_activity_layout_empty;
      ScrollView cartActivityLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.cart_activity_layout_main;
      RelativeLayout cartActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.cart_activity_linkselling_layout;
      LinearLayout cartActivityLinksellingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityLinksellingLayout == null) {
        break missingId;
      }

      id = R.id.cart_activity_linkselling_recycler;
      RecyclerView cartActivityLinksellingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityLinksellingRecycler == null) {
        break missingId;
      }

      id = R.id.cart_activity_promo_text;
      TextView cartActivityPromoText = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityPromoText == null) {
        break missingId;
      }

      id = R.id.cart_activity_recycler;
      // The assignment casts to CanvasRecyclerView, so a plain RecyclerView under this id throws
      // ClassCastException instead of taking the missing-view path.
      CanvasRecyclerView cartActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityRecycler == null) {
        break missingId;
      }

      id = R.id.cart_activity_recycler_promo;
      RecyclerView cartActivityRecyclerPromo = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityRecyclerPromo == null) {
        break missingId;
      }

      id = R.id.cart_activity_total_cashback;
      TextView cartActivityTotalCashback = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityTotalCashback == null) {
        break missingId;
      }

      id = R.id.cart_activity_total_text;
      TextView cartActivityTotalText = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityTotalText == null) {
        break missingId;
      }

      id = R.id.cart_activity_warning_text;
      TextView cartActivityWarningText = ViewBindings.findChildViewById(rootView, id);
      if (cartActivityWarningText == null) {
        break missingId;
      }

      id = R.id.cashback_value_layout;
      LinearLayout cashbackValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashbackValueLayout == null) {
        break missingId;
      }

      id = R.id.cl_guarantee;
      ConstraintLayout clGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (clGuarantee == null) {
        break missingId;
      }

      id = R.id.ic_beli;
      ImageView icBeli = ViewBindings.findChildViewById(rootView, id);
      if (icBeli == null) {
        break missingId;
      }

      id = R.id.iv_guarantee;
      AppCompatImageView ivGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (ivGuarantee == null) {
        break missingId;
      }

      id = R.id.layout_apotek_pilihan;
      RelativeLayout layoutApotekPilihan = ViewBindings.findChildViewById(rootView, id);
      if (layoutApotekPilihan == null) {
        break missingId;
      }

      id = R.id.layout_harga;
      LinearLayout layoutHarga = ViewBindings.findChildViewById(rootView, id);
      if (layoutHarga == null) {
        break missingId;
      }

      id = R.id.sc_guarantee;
      // Same rule for scGuarantee: a view of another class under sc_guarantee throws
      // ClassCastException here, not the missing-view exception.
      SwitchCompat scGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (scGuarantee == null) {
        break missingId;
      }

      id = R.id.text_jarak_apotek;
      TextView textJarakApotek = ViewBindings.findChildViewById(rootView, id);
      if (textJarakApotek == null) {
        break missingId;
      }

      id = R.id.text_product_pilihan;
      TextView textProductPilihan = ViewBindings.findChildViewById(rootView, id);
      if (textProductPilihan == null) {
        break missingId;
      }

      id = R.id.text_tambah_item;
      TextView textTambahItem = ViewBindings.findChildViewById(rootView, id);
      if (textTambahItem == null) {
        break missingId;
      }

      id = R.id.tv_guarantee;
      AppCompatTextView tvGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvGuarantee == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout. The third argument is the
      // toolbar binding, not the raw appBarToolbar view.
      return new CartActivityBinding((LinearLayout) rootView, apotekNameText, binding_appBarToolbar,
          btnTambahItem, cartActivityButtonBayar, cartActivityLayoutButtonContainer,
          cartActivityLayoutEmpty, cartActivityLayoutMain, cartActivityLinksellingLayout,
          cartActivityLinksellingRecycler, cartActivityPromoText, cartActivityRecycler,
          cartActivityRecyclerPromo, cartActivityTotalCashback, cartActivityTotalText,
          cartActivityWarningText, cashbackValueLayout, clGuarantee, icBeli, ivGuarantee,
          layoutApotekPilihan, layoutHarga, scGuarantee, textJarakApotek, textProductPilihan,
          textTambahItem, tvGuarantee);
    }
    // Reached only via a break, so id holds the first id whose lookup returned null. For example,
    // if cl_guarantee is absent, every earlier id passed and the message names cl_guarantee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
