/*
 * Binds the views of the home_fragment_beranda layout to typed final fields in one pass. The
 * inflate methods build the tree from R.layout.home_fragment_beranda, attach it to a parent if
 * asked, and pass the root to bind. bind looks up each required id under that root in a fixed
 * order and stops at the first id that is absent, throwing a NullPointerException that names it.
 * The private constructor runs only after every lookup succeeds, so a binding never holds a null
 * view. The instance only holds references; adapters, text, listeners and inflating the stub are
 * left to whoever holds the binding.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.alnolin.android.tools.NestedScrollViewWithListener;

/**
 * Holds references only and is immutable: every field is final and set once in the constructor.
 * While a binding is reachable, the whole view tree it points into stays reachable too.
 */
public final class HomeFragmentBerandaBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed as ConstraintLayout because bind casts
   * the root it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allCategory;

  @NonNull
  public final AppCompatTextView allProductPilihApotek;

  @NonNull
  public final AppCompatTextView allProductPromo;

  @NonNull
  public final LinearLayout barcodeButton;

  @NonNull
  public final ImageView closeCard;

  @NonNull
  public final ImageView homeFragmentBerandaButtonDailypoint;

  @NonNull
  public final LinearLayout homeFragmentBerandaCategoryLayout;

  @NonNull
  public final LinearLayout homeFragmentBerandaDailypointLayout;

  @NonNull
  public final ConstraintLayout homeFragmentBerandaPoinContainer;

  @NonNull
  public final TextView homeFragmentBerandaPoinHeaderText;

  @NonNull
  public final TextView homeFragmentBerandaPoinText;

  /**
   * None of the RecyclerView fields (this one, productPilihApotekRecycler, productPromoRecycler,
   * rvBestService) gets an adapter or layout manager here. The caller must set both before the
   * list shows any items.
   */
  @NonNull
  public final RecyclerView homeFragmentBerandaRecycler;

  @NonNull
  public final AppCompatTextView homeFragmentBerandaRecyclerText;

  /**
   * The type is the project's own scroll view class. The lookup in bind casts to it, so the layout
   * must declare this exact class, or a subclass of it, under this id.
   */
  @NonNull
  public final NestedScrollViewWithListener homeFragmentBerandaScrollview;

  /**
   * The field refers to the live view itself. Any change, such as the refreshing indicator, is
   * made on the view and not recorded in the binding.
   */
  @NonNull
  public final SwipeRefreshLayout homeFragmentBerandaSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout homeFragmentBerandaVoucherContainer;

  @NonNull
  public final LinearLayout homeFragmentBerandaVoucherbookContainer;

  @NonNull
  public final TextView homeFragmentBerandaVoucherbookText;

  @NonNull
  public final TextView homeFragmentLayananTerbaikTitle;

  @NonNull
  public final ImageView homeFragmentMiniBannerImage;

  @NonNull
  public final LinearLayout homeFragmentMiniBannerLayout;

  @NonNull
  public final TextView homeFragmentMiniBannerTitle;

  @NonNull
  public final AppCompatTextView homeFragmentProductPromoTitle;

  @NonNull
  public final ImageView imageBarcode;

  @NonNull
  public final ImageView imageLatestOrder;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivUbah;

  @NonNull
  public final LinearLayout layananTerbaikLayout;

  @NonNull
  public final RelativeLayout layoutLatestOrder;

  @NonNull
  public final RelativeLayout layoutLatestOrderBadge;

  @NonNull
  public final ConstraintLayout layoutPilihApotek;

  @NonNull
  public final ImageView poinImage;

  @NonNull
  public final LinearLayout productPilihApotekContainer;

  @NonNull
  public final RecyclerView productPilihApotekRecycler;

  @NonNull
  public final LinearLayout productPromoContainer;

  @NonNull
  public final RecyclerView productPromoRecycler;

  @NonNull
  public final RecyclerView rvBestService;

  @NonNull
  public final TextView textBarcode;

  @NonNull
  public final TextView textLatestOrderBadge;

  @NonNull
  public final TextView textLatestOrderCode;

  @NonNull
  public final TextView textLatestOrderShipping;

  @NonNull
  public final AppCompatTextView textProdukTersedia;

  @NonNull
  public final TextView tvAddressSelected;

  @NonNull
  public final TextView tvHintSelected;

  /**
   * The field keeps pointing at the ViewStub even after it is inflated. ViewStub.inflate returns
   * the new view, which the caller must keep. A second inflate on the same stub throws
   * IllegalStateException, because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub viewStubItems;

  @NonNull
  public final ImageView voucherImage;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned non-null. It assigns each argument unchanged and does no checks of its own.
   */
  private HomeFragmentBerandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allCategory, @NonNull AppCompatTextView allProductPilihApotek,
      @NonNull AppCompatTextView allProductPromo, @NonNull LinearLayout barcodeButton,
      @NonNull ImageView closeCard, @NonNull ImageView homeFragmentBerandaButtonDailypoint,
      @NonNull LinearLayout homeFragmentBerandaCategoryLayout,
      @NonNull LinearLayout homeFragmentBerandaDailypointLayout,
      @NonNull ConstraintLayout homeFragmentBerandaPoinContainer,
      @NonNull TextView homeFragmentBerandaPoinHeaderText,
      @NonNull TextView homeFragmentBerandaPoinText,
      @NonNull RecyclerView homeFragmentBerandaRecycler,
      @NonNull AppCompatTextView homeFragmentBerandaRecyclerText,
      @NonNull NestedScrollViewWithListener homeFragmentBerandaScrollview,
      @NonNull SwipeRefreshLayout homeFragmentBerandaSwipeRefreshLayout,
      @NonNull RelativeLayout homeFragmentBerandaVoucherContainer,
      @NonNull LinearLayout homeFragmentBerandaVoucherbookContainer,
      @NonNull TextView homeFragmentBerandaVoucherbookText,
      @NonNull TextView homeFragmentLayananTerbaikTitle, @NonNull ImageView homeFragmentMiniBannerImage,
      @NonNull LinearLayout homeFragmentMiniBannerLayout,
      @NonNull TextView homeFragmentMiniBannerTitle,
      @NonNull AppCompatTextView homeFragmentProductPromoTitle, @NonNull ImageView imageBarcode,
      @NonNull ImageView imageLatestOrder, @NonNull ImageView ivMarker, @NonNull ImageView ivUbah,
      @NonNull LinearLayout layananTerbaikLayout, @NonNull RelativeLayout layoutLatestOrder,
      @NonNull RelativeLayout layoutLatestOrderBadge,
      @NonNull ConstraintLayout layoutPilihApotek, @NonNull ImageView poinImage,
      @NonNull LinearLayout productPilihApotekContainer,
      @NonNull RecyclerView productPilihApotekRecycler,
      @NonNull LinearLayout productPromoContainer, @NonNull RecyclerView productPromoRecycler,
      @NonNull RecyclerView rvBestService, @NonNull TextView textBarcode,
      @NonNull TextView textLatestOrderBadge, @NonNull TextView textLatestOrderCode,
      @NonNull TextView textLatestOrderShipping, @NonNull AppCompatTextView textProdukTersedia,
      @NonNull TextView tvAddressSelected, @NonNull TextView tvHintSelected,
      @NonNull ViewStub viewStubItems, @NonNull ImageView voucherImage) {
    this.rootView = rootView;
    this.allCategory = allCategory;
    this.allProductPilihApotek = allProductPilihApotek;
    this.allProductPromo = allProductPromo;
    this.barcodeButton = barcodeButton;
    this.closeCard = closeCard;
    this.homeFragmentBerandaButtonDailypoint = homeFragmentBerandaButtonDailypoint;
    this.homeFragmentBerandaCategoryLayout = homeFragmentBerandaCategoryLayout;
    this.homeFragmentBerandaDailypointLayout = homeFragmentBerandaDailypointLayout;
    this.homeFragmentBerandaPoinContainer = homeFragmentBerandaPoinContainer;
    this.homeFragmentBerandaPoinHeaderText = homeFragmentBerandaPoinHeaderText;
    this.homeFragmentBerandaPoinText = homeFragmentBerandaPoinText;
    this.homeFragmentBerandaRecycler = homeFragmentBerandaRecycler;
    this.homeFragmentBerandaRecyclerText = homeFragmentBerandaRecyclerText;
    this.homeFragmentBerandaScrollview = homeFragmentBerandaScrollview;
    this.homeFragmentBerandaSwipeRefreshLayout = homeFragmentBerandaSwipeRefreshLayout;
    this.homeFragmentBerandaVoucherContainer = homeFragmentBerandaVoucherContainer;
    this.homeFragmentBerandaVoucherbookContainer = homeFragmentBerandaVoucherbookContainer;
    this.homeFragmentBerandaVoucherbookText = homeFragmentBerandaVoucherbookText;
    this.homeFragmentLayananTerbaikTitle = homeFragmentLayananTerbaikTitle;
    this.homeFragmentMiniBannerImage = homeFragmentMiniBannerImage;
    this.homeFragmentMiniBannerLayout = homeFragmentMiniBannerLayout;
    this.homeFragmentMiniBannerTitle = homeFragmentMiniBannerTitle;
    this.homeFragmentProductPromoTitle = homeFragmentProductPromoTitle;
    this.imageBarcode = imageBarcode;
    this.imageLatestOrder = imageLatestOrder;
    this.ivMarker = ivMarker;
    this.ivUbah = ivUbah;
    this.layananTerbaikLayout = layananTerbaikLayout;
    this.layoutLatestOrder = layoutLatestOrder;
    this.layoutLatestOrderBadge = layoutLatestOrderBadge;
    this.layoutPilihApotek = layoutPilihApotek;
    this.poinImage = poinImage;
    this.productPilihApotekContainer = productPilihApotekContainer;
    this.productPilihApotekRecycler = productPilihApotekRecycler;
    this.productPromoContainer = productPromoContainer;
    this.productPromoRecycler = productPromoRecycler;
    this.rvBestService = rvBestService;
    this.textBarcode = textBarcode;
    this.textLatestOrderBadge = textLatestOrderBadge;
    this.textLatestOrderCode = textLatestOrderCode;
    this.textLatestOrderShipping = textLatestOrderShipping;
    this.textProdukTersedia = textProdukTersedia;
    this.tvAddressSelected = tvAddressSelected;
    this.tvHintSelected = tvHintSelected;
    this.viewStubItems = viewStubItems;
    this.voucherImage = voucherImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBerandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBerandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching LayoutParams. Attachment is false
    // so that inflate returns the layout's own root and not the parent, because bind needs that
    // root.
    View root = inflater.inflate(R.layout.home_fragment_beranda, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root, not the parent, so lookups stay inside this layout even after it has
    // been added to a parent with other children.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBerandaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A break from this labelled block skips the return and goes straight to the exception code
    // after it. At that point id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.all_category;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right id but a different class throws ClassCastException here instead of
      // the missing-view exception. If two views share an id, the first match found is used.
      AppCompatTextView allCategory = ViewBindings.findChildViewById(rootView, id);
      if (allCategory == null) {
        break missingId;
      }

      id = R.id.all_product_pilih_apotek;
      AppCompatTextView allProductPilihApotek = ViewBindings.findChildViewById(rootView, id);
      if (allProductPilihApotek == null) {
        break missingId;
      }

      id = R.id.all_product_promo;
      AppCompatTextView allProductPromo = ViewBindings.findChildViewById(rootView, id);
      if (allProductPromo == null) {
        break missingId;
      }

      id = R.id.barcode_button;
      LinearLayout barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.closeCard;
      ImageView closeCard = ViewBindings.findChildViewById(rootView, id);
      if (closeCard == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this order is reported. For example, with both this id and iv_ubah missing, the message
      // names this id.
      id = R.id.home_fragment_beranda_button_dailypoint;
      ImageView homeFragmentBerandaButtonDailypoint = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaButtonDailypoint == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_category_layout;
      LinearLayout homeFragmentBerandaCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaCategoryLayout == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_dailypoint_layout;
      LinearLayout homeFragmentBerandaDailypointLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaDailypointLayout == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_poin_container;
      ConstraintLayout homeFragmentBerandaPoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaPoinContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_poin_header_text;
      TextView homeFragmentBerandaPoinHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaPoinHeaderText == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_poin_text;
      TextView homeFragmentBerandaPoinText = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaPoinText == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_recycler;
      RecyclerView homeFragmentBerandaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaRecycler == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_recycler_text;
      AppCompatTextView homeFragmentBerandaRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaRecyclerText == null) {
        break missingId;
      }

      // The declared type is the custom scroll view class. If the layout uses a plain scroll view
      // under this id, the implicit cast throws ClassCastException even though the id is present.
      id = R.id.home_fragment_beranda_scrollview;
      NestedScrollViewWithListener homeFragmentBerandaScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaScrollview == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_swipe_refresh_layout;
      SwipeRefreshLayout homeFragmentBerandaSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_voucher_container;
      RelativeLayout homeFragmentBerandaVoucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaVoucherContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_voucherbook_container;
      LinearLayout homeFragmentBerandaVoucherbookContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaVoucherbookContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_voucherbook_text;
      TextView homeFragmentBerandaVoucherbookText = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaVoucherbookText == null) {
        break missingId;
      }

      id = R.id.home_fragment_layanan_terbaik_title;
      TextView homeFragmentLayananTerbaikTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLayananTerbaikTitle == null) {
        break missingId;
      }

      id = R.id.home_fragment_mini_banner_image;
      ImageView homeFragmentMiniBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentMiniBannerImage == null) {
        break missingId;
      }

      id = R.id.home_fragment_mini_banner_layout;
      LinearLayout homeFragmentMiniBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentMiniBannerLayout == null) {
        break missingId;
      }

      id = R.id.home_fragment_mini_banner_title;
      TextView homeFragmentMiniBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentMiniBannerTitle == null) {
        break missingId;
      }

      id = R.id.home_fragment_product_promo_title;
      AppCompatTextView homeFragmentProductPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentProductPromoTitle == null) {
        break missingId;
      }

      id = R.id.image_barcode;
      ImageView imageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcode == null) {
        break missingId;
      }

      id = R.id.imageLatestOrder;
      ImageView imageLatestOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageLatestOrder == null) {
        break missingId;
      }

      id = R.id.iv_marker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.iv_ubah;
      ImageView ivUbah = ViewBindings.findChildViewById(rootView, id);
      if (ivUbah == null) {
        break missingId;
      }

      id = R.id.layanan_terbaik_layout;
      LinearLayout layananTerbaikLayout = ViewBindings.findChildViewById(rootView, id);
      if (layananTerbaikLayout == null) {
        break missingId;
      }

      id = R.id.layoutLatestOrder;
      RelativeLayout layoutLatestOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutLatestOrder == null) {
        break missingId;
      }

      id = R.id.layoutLatestOrderBadge;
      RelativeLayout layoutLatestOrderBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutLatestOrderBadge == null) {
        break missingId;
      }

      id = R.id.layout_pilih_apotek;
      ConstraintLayout layoutPilihApotek = ViewBindings.findChildViewById(rootView, id);
      if (layoutPilihApotek == null) {
        break missingId;
      }

      id = R.id.poin_image;
      ImageView poinImage = ViewBindings.findChildViewById(rootView, id);
      if (poinImage == null) {
        break missingId;
      }

      id = R.id.product_pilih_apotek_container;
      LinearLayout productPilihApotekContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPilihApotekContainer == null) {
        break missingId;
      }

      id = R.id.product_pilih_apotek_recycler;
      RecyclerView productPilihApotekRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productPilihApotekRecycler == null) {
        break missingId;
      }

      id = R.id.product_promo_container;
      LinearLayout productPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPromoContainer == null) {
        break missingId;
      }

      id = R.id.product_promo_recycler;
      RecyclerView productPromoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productPromoRecycler == null) {
        break missingId;
      }

      id = R.id.rv_best_service;
      RecyclerView rvBestService = ViewBindings.findChildViewById(rootView, id);
      if (rvBestService == null) {
        break missingId;
      }

      id = R.id.text_barcode;
      TextView textBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textBarcode == null) {
        break missingId;
      }

      id = R.id.textLatestOrderBadge;
      TextView textLatestOrderBadge = ViewBindings.findChildViewById(rootView, id);
      if (textLatestOrderBadge == null) {
        break missingId;
      }

      id = R.id.textLatestOrderCode;
      TextView textLatestOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (textLatestOrderCode == null) {
        break missingId;
      }

      id = R.id.textLatestOrderShipping;
      TextView textLatestOrderShipping = ViewBindings.findChildViewById(rootView, id);
      if (textLatestOrderShipping == null) {
        break missingId;
      }

      id = R.id.text_produk_tersedia;
      AppCompatTextView textProdukTersedia = ViewBindings.findChildViewById(rootView, id);
      if (textProdukTersedia == null) {
        break missingId;
      }

      id = R.id.tv_address_selected;
      TextView tvAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSelected == null) {
        break missingId;
      }

      id = R.id.tv_hint_selected;
      TextView tvHintSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvHintSelected == null) {
        break missingId;
      }

      // This lookup succeeds only while the stub is still in the tree. Once ViewStub.inflate has
      // replaced it, the stub is gone from its parent. A second bind on the same tree then stops
      // here as missing, unless another view now carries this id, in which case the cast to
      // ViewStub fails.
      id = R.id.view_stub_items;
      ViewStub viewStubItems = ViewBindings.findChildViewById(rootView, id);
      if (viewStubItems == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required view was found.
      id = R.id.voucher_image;
      ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      // The root cast comes only after all lookups. A root of the wrong type that still contains
      // every id therefore fails here with ClassCastException, not with the missing-view
      // exception.
      return new HomeFragmentBerandaBinding((ConstraintLayout) rootView, allCategory,
          allProductPilihApotek, allProductPromo, barcodeButton, closeCard,
          homeFragmentBerandaButtonDailypoint, homeFragmentBerandaCategoryLayout,
          homeFragmentBerandaDailypointLayout, homeFragmentBerandaPoinContainer,
          homeFragmentBerandaPoinHeaderText, homeFragmentBerandaPoinText,
          homeFragmentBerandaRecycler, homeFragmentBerandaRecyclerText,
          homeFragmentBerandaScrollview, homeFragmentBerandaSwipeRefreshLayout,
          homeFragmentBerandaVoucherContainer, homeFragmentBerandaVoucherbookContainer,
          homeFragmentBerandaVoucherbookText, homeFragmentLayananTerbaikTitle,
          homeFragmentMiniBannerImage, homeFragmentMiniBannerLayout, homeFragmentMiniBannerTitle,
          homeFragmentProductPromoTitle, imageBarcode, imageLatestOrder, ivMarker, ivUbah,
          layananTerbaikLayout, layoutLatestOrder, layoutLatestOrderBadge, layoutPilihApotek,
          poinImage, productPilihApotekContainer, productPilihApotekRecycler, productPromoContainer,
          productPromoRecycler, rvBestService, textBarcode, textLatestOrderBadge,
          textLatestOrderCode, textLatestOrderShipping, textProdukTersedia, tvAddressSelected,
          tvHintSelected, viewStubItems, voucherImage);
    }
    // Reached only through a break, so id is the failing lookup's id. getResourceName gives the
    // full name in package:type/entry form, for example com.alnolin.android:id/iv_ubah when the
    // iv_ubah lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never get a partly bound object. The
    // message ends with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
