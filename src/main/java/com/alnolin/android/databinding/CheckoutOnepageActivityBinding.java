/*
 * Gives typed access to the views of the checkout_onepage_activity layout, so callers do not
 * repeat id lookups. Both inflate overloads build the view tree with LayoutInflater and hand its
 * root to bind. bind resolves each id beneath that root in a fixed order, wraps the appBarToolbar
 * view in a ToolbarDefaultBinding, and only then calls the private constructor. That constructor
 * is reachable only after every lookup has succeeded, so every instance holds a non-null reference
 * in each field. The fields all point into that one tree, and the binding keeps no other state.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.alnolin.android.R;

/**
 * Final, with a private constructor, so instances come only from bind or from the inflate
 * overloads that end in bind. No instance can be built around a partial view tree.
 */
public final class CheckoutOnepageActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed ConstraintLayout because bind casts its argument to that class.
   * It is private and exposed only through getRoot, which satisfies ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. bind finds the view under R.id.appBarToolbar and
   * passes it to ToolbarDefaultBinding.bind, so the children of that view are reached through this
   * object.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  /**
   * These seven checkoutConfirmProductRecycler fields are looked up from this layout's rootView,
   * not from an item inside any RecyclerView. Each one refers to whatever view findChildViewById
   * returned for its id when bind ran.
   */
  @NonNull
  public final RelativeLayout checkoutConfirmProductRecyclerForeground;

  @NonNull
  public final ImageView checkoutConfirmProductRecyclerImage;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerPrice;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerPriceOld;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerQuantity;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerSubtotal;

  @NonNull
  public final TextView checkoutConfirmProductRecyclerTitle;

  @NonNull
  public final ImageView checkoutOnepageActionPayment;

  @NonNull
  public final ImageView checkoutOnepageActionShipping;

  @NonNull
  public final TextView checkoutOnepageAddressActivityTextUserName;

  @NonNull
  public final TextView checkoutOnepageAddressActivityUserAddress;

  @NonNull
  public final LinearLayout checkoutOnepageAddressLayout;

  @NonNull
  public final TextView checkoutOnepageAddressTextAddressType;

  @NonNull
  public final LinearLayout checkoutOnepageConfirmButtonContainer;

  @NonNull
  public final ImageView checkoutOnepageConfirmImagePaymentMethod;

  @NonNull
  public final ImageView checkoutOnepageConfirmImageProductTitle;

  @NonNull
  public final ImageView checkoutOnepageConfirmImageShippingMethod;

  /**
   * One of two Button fields, with checkoutOnepageForcePromoOutletButton. bind sets no listener on
   * either, so any click handling is attached by the caller through this reference.
   */
  @NonNull
  public final Button checkoutOnepageConfirmMainButton;

  @NonNull
  public final RelativeLayout checkoutOnepageConfirmMainLayout;

  /**
   * One of three RecyclerView fields, with checkoutOnepageConfirmProductRecycler and
   * checkoutOnepageConfirmSummaryRecycler. The binding stores only the reference and sets no
   * adapter, so any items shown come from code that configures these views after bind returns.
   */
  @NonNull
  public final RecyclerView checkoutOnepageConfirmMerchandiseRecycler;

  @NonNull
  public final TextView checkoutOnepageConfirmObatResep;

  @NonNull
  public final LinearLayout checkoutOnepageConfirmPaymentLayout;

  @NonNull
  public final TextView checkoutOnepageConfirmPengirimanEstimasi;

  @NonNull
  public final LinearLayout checkoutOnepageConfirmProductItemLayout;

  @NonNull
  public final RecyclerView checkoutOnepageConfirmProductRecycler;

  @NonNull
  public final TextView checkoutOnepageConfirmProductTitle;

  @NonNull
  public final RelativeLayout checkoutOnepageConfirmProductTitleLayout;

  @NonNull
  public final LinearLayout checkoutOnepageConfirmShippingLayout;

  @NonNull
  public final RecyclerView checkoutOnepageConfirmSummaryRecycler;

  @NonNull
  public final TextView checkoutOnepageConfirmTextPaymentMethod;

  @NonNull
  public final TextView checkoutOnepageConfirmTextVabcaAlert;

  @NonNull
  public final Button checkoutOnepageForcePromoOutletButton;

  @NonNull
  public final LinearLayout checkoutOnepageForcePromoOutletLayout;

  @NonNull
  public final TextView checkoutOnepageLabelPaymentMethod;

  @NonNull
  public final TextView checkoutOnepageLabelVoucher;

  @NonNull
  public final RelativeLayout checkoutOnepageShippingRetrieval;

  /**
   * Despite Text in its name, this field is an ImageView. bind assigns the view under
   * checkout_onepage_text_remove_voucher to an ImageView variable, so a TextView under that id
   * would fail with ClassCastException.
   */
  @NonNull
  public final ImageView checkoutOnepageTextRemoveVoucher;

  @NonNull
  public final TextView checkoutOnepageTextVoucher;

  @NonNull
  public final LinearLayout checkoutOnepageVoucherLayout;

  @NonNull
  public final RelativeLayout checkoutOnepageVoucherLayoutButton;

  @NonNull
  public final RelativeLayout checkoutOnepageVoucherLayoutText;

  @NonNull
  public final ImageView checkoutOnepageVoucherLogoButton;

  @NonNull
  public final ImageView checkoutOnepageVoucherLogoText;

  /**
   * One of four ConstraintLayout fields besides the root, with rlNotes, rlPreference and
   * rlReceipt. Each is bound and cast like any other child view and has no role in the root-type
   * check that bind performs before construction.
   */
  @NonNull
  public final ConstraintLayout clDrySyrup;

  /**
   * Declared as plain ImageView, unlike the six AppCompatImageView fields below. A view of any
   * ImageView subclass under img_pembayaran, AppCompatImageView included, passes the cast in bind.
   */
  @NonNull
  public final ImageView imgPembayaran;

  /**
   * First of six AppCompatImageView fields, running through ivReceipt. Their lookups in bind cast
   * to AppCompatImageView, so a plain ImageView under any of these ids throws ClassCastException
   * even though the plain ImageView fields above would accept it.
   */
  @NonNull
  public final AppCompatImageView ivDrySyrupInfo;

  @NonNull
  public final AppCompatImageView ivLoadingBackground;

  @NonNull
  public final AppCompatImageView ivLoadingGif;

  @NonNull
  public final AppCompatImageView ivNotes;

  @NonNull
  public final AppCompatImageView ivPreference;

  @NonNull
  public final AppCompatImageView ivReceipt;

  /**
   * The rl prefix here does not match the type. rlNotes, rlPreference and rlReceipt are
   * ConstraintLayout, and bind casts them to that class, so changing their layout tag to
   * RelativeLayout would break the cast.
   */
  @NonNull
  public final ConstraintLayout rlNotes;

  @NonNull
  public final ConstraintLayout rlPreference;

  @NonNull
  public final ConstraintLayout rlReceipt;

  /**
   * SwitchMaterial from Material Components. The binding neither reads nor sets its checked state,
   * so that state reflects the layout and any later changes made through this reference.
   */
  @NonNull
  public final SwitchMaterial smDrySyrup;

  /**
   * First of four plain TextView fields that run through textSelectedApotek. Like the other
   * TextView-typed fields, each accepts any TextView subclass found under its id.
   */
  @NonNull
  public final TextView textHideItem;

  @NonNull
  public final TextView textItemLain;

  @NonNull
  public final TextView textPilihAlamatLain;

  @NonNull
  public final TextView textSelectedApotek;

  /**
   * First of thirteen AppCompatTextView fields that run through tvShippingTitle. Their lookups
   * cast to AppCompatTextView, which is stricter than the TextView-typed fields: a plain TextView
   * under one of these ids fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvDrySyrupTitle;

  @NonNull
  public final AppCompatTextView tvNotesApotek;

  @NonNull
  public final AppCompatTextView tvNotesDriver;

  @NonNull
  public final AppCompatTextView tvNotesTitle;

  @NonNull
  public final AppCompatTextView tvPreferenceTitle;

  @NonNull
  public final AppCompatTextView tvPreferenceValue;

  @NonNull
  public final AppCompatTextView tvReceiptDoctor;

  @NonNull
  public final AppCompatTextView tvReceiptTitle;

  @NonNull
  public final AppCompatTextView tvReceiptValue;

  @NonNull
  public final AppCompatTextView tvShippingApotek;

  @NonNull
  public final AppCompatTextView tvShippingContent;

  @NonNull
  public final AppCompatTextView tvShippingStrikeout;

  @NonNull
  public final AppCompatTextView tvShippingTitle;

  private CheckoutOnepageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar,
      @NonNull RelativeLayout checkoutConfirmProductRecyclerForeground,
      @NonNull ImageView checkoutConfirmProductRecyclerImage,
      @NonNull TextView checkoutConfirmProductRecyclerPrice,
      @NonNull TextView checkoutConfirmProductRecyclerPriceOld,
      @NonNull TextView checkoutConfirmProductRecyclerQuantity,
      @NonNull TextView checkoutConfirmProductRecyclerSubtotal,
      @NonNull TextView checkoutConfirmProductRecyclerTitle,
      @NonNull ImageView checkoutOnepageActionPayment,
      @NonNull ImageView checkoutOnepageActionShipping,
      @NonNull TextView checkoutOnepageAddressActivityTextUserName,
      @NonNull TextView checkoutOnepageAddressActivityUserAddress,
      @NonNull LinearLayout checkoutOnepageAddressLayout,
      @NonNull TextView checkoutOnepageAddressTextAddressType,
      @NonNull LinearLayout checkoutOnepageConfirmButtonContainer,
      @NonNull ImageView checkoutOnepageConfirmImagePaymentMethod,
      @NonNull ImageView checkoutOnepageConfirmImageProductTitle,
      @NonNull ImageView checkoutOnepageConfirmImageShippingMethod,
      @NonNull Button checkoutOnepageConfirmMainButton,
      @NonNull RelativeLayout checkoutOnepageConfirmMainLayout,
      @NonNull RecyclerView checkoutOnepageConfirmMerchandiseRecycler,
      @NonNull TextView checkoutOnepageConfirmObatResep,
      @NonNull LinearLayout checkoutOnepageConfirmPaymentLayout,
      @NonNull TextView checkoutOnepageConfirmPengirimanEstimasi,
      @NonNull LinearLayout checkoutOnepageConfirmProductItemLayout,
      @NonNull RecyclerView checkoutOnepageConfirmProductRecycler,
      @NonNull TextView checkoutOnepageConfirmProductTitle,
      @NonNull RelativeLayout checkoutOnepageConfirmProductTitleLayout,
      @NonNull LinearLayout checkoutOnepageConfirmShippingLayout,
      @NonNull RecyclerView checkoutOnepageConfirmSummaryRecycler,
      @NonNull TextView checkoutOnepageConfirmTextPaymentMethod,
      @NonNull TextView checkoutOnepageConfirmTextVabcaAlert,
      @NonNull Button checkoutOnepageForcePromoOutletButton,
      @NonNull LinearLayout checkoutOnepageForcePromoOutletLayout,
      @NonNull TextView checkoutOnepageLabelPaymentMethod,
      @NonNull TextView checkoutOnepageLabelVoucher,
      @NonNull RelativeLayout checkoutOnepageShippingRetrieval,
      @NonNull ImageView checkoutOnepageTextRemoveVoucher,
      @NonNull TextView checkoutOnepageTextVoucher,
      @NonNull LinearLayout checkoutOnepageVoucherLayout,
      @NonNull RelativeLayout checkoutOnepageVoucherLayoutButton,
      @NonNull RelativeLayout checkoutOnepageVoucherLayoutText,
      @NonNull ImageView checkoutOnepageVoucherLogoButton,
      @NonNull ImageView checkoutOnepageVoucherLogoText, @NonNull ConstraintLayout clDrySyrup,
      @NonNull ImageView imgPembayaran, @NonNull AppCompatImageView ivDrySyrupInfo,
      @NonNull AppCompatImageView ivLoadingBackground, @NonNull AppCompatImageView ivLoadingGif,
      @NonNull AppCompatImageView ivNotes, @NonNull AppCompatImageView ivPreference,
      @NonNull AppCompatImageView ivReceipt, @NonNull ConstraintLayout rlNotes,
      @NonNull ConstraintLayout rlPreference, @NonNull ConstraintLayout rlReceipt,
      @NonNull SwitchMaterial smDrySyrup, @NonNull TextView textHideItem,
      @NonNull TextView textItemLain, @NonNull TextView textPilihAlamatLain,
      @NonNull TextView textSelectedApotek, @NonNull AppCompatTextView tvDrySyrupTitle,
      @NonNull AppCompatTextView tvNotesApotek, @NonNull AppCompatTextView tvNotesDriver,
      @NonNull AppCompatTextView tvNotesTitle, @NonNull AppCompatTextView tvPreferenceTitle,
      @NonNull AppCompatTextView tvPreferenceValue, @NonNull AppCompatTextView tvReceiptDoctor,
      @NonNull AppCompatTextView tvReceiptTitle, @NonNull AppCompatTextView tvReceiptValue,
      @NonNull AppCompatTextView tvShippingApotek, @NonNull AppCompatTextView tvShippingContent,
      @NonNull AppCompatTextView tvShippingStrikeout, @NonNull AppCompatTextView tvShippingTitle) {
    // Each field is final and written exactly once here. After construction the binding cannot be
    // pointed at different views, and a new tree needs a new bind call.
    this.rootView = rootView;
    // The toolbar arrives already wrapped, because bind called ToolbarDefaultBinding.bind before
    // reaching the constructor. Its nested views were therefore resolved before any of the later
    // ids below were checked.
    this.appBarToolbar = appBarToolbar;
    this.checkoutConfirmProductRecyclerForeground = checkoutConfirmProductRecyclerForeground;
    this.checkoutConfirmProductRecyclerImage = checkoutConfirmProductRecyclerImage;
    this.checkoutConfirmProductRecyclerPrice = checkoutConfirmProductRecyclerPrice;
    this.checkoutConfirmProductRecyclerPriceOld = checkoutConfirmProductRecyclerPriceOld;
    this.checkoutConfirmProductRecyclerQuantity = checkoutConfirmProductRecyclerQuantity;
    this.checkoutConfirmProductRecyclerSubtotal = checkoutConfirmProductRecyclerSubtotal;
    this.checkoutConfirmProductRecyclerTitle = checkoutConfirmProductRecyclerTitle;
    this.checkoutOnepageActionPayment = checkoutOnepageActionPayment;
    this.checkoutOnepageActionShipping = checkoutOnepageActionShipping;
    this.checkoutOnepageAddressActivityTextUserName = checkoutOnepageAddressActivityTextUserName;
    this.checkoutOnepageAddressActivityUserAddress = checkoutOnepageAddressActivityUserAddress;
    this.checkoutOnepageAddressLayout = checkoutOnepageAddressLayout;
    this.checkoutOnepageAddressTextAddressType = checkoutOnepageAddressTextAddressType;
    this.checkoutOnepageConfirmButtonContainer = checkoutOnepageConfirmButtonContainer;
    this.checkoutOnepageConfirmImagePaymentMethod = checkoutOnepageConfirmImagePaymentMethod;
    this.checkoutOnepageConfirmImageProductTitle = checkoutOnepageConfirmImageProductTitle;
    this.checkoutOnepageConfirmImageShippingMethod = checkoutOnepageConfirmImageShippingMethod;
    this.checkoutOnepageConfirmMainButton = checkoutOnepageConfirmMainButton;
    this.checkoutOnepageConfirmMainLayout = checkoutOnepageConfirmMainLayout;
    this.checkoutOnepageConfirmMerchandiseRecycler = checkoutOnepageConfirmMerchandiseRecycler;
    this.checkoutOnepageConfirmObatResep = checkoutOnepageConfirmObatResep;
    this.checkoutOnepageConfirmPaymentLayout = checkoutOnepageConfirmPaymentLayout;
    this.checkoutOnepageConfirmPengirimanEstimasi = checkoutOnepageConfirmPengirimanEstimasi;
    this.checkoutOnepageConfirmProductItemLayout = checkoutOnepageConfirmProductItemLayout;
    this.checkoutOnepageConfirmProductRecycler = checkoutOnepageConfirmProductRecycler;
    this.checkoutOnepageConfirmProductTitle = checkoutOnepageConfirmProductTitle;
    this.checkoutOnepageConfirmProductTitleLayout = checkoutOnepageConfirmProductTitleLayout;
    this.checkoutOnepageConfirmShippingLayout = checkoutOnepageConfirmShippingLayout;
    this.checkoutOnepageConfirmSummaryRecycler = checkoutOnepageConfirmSummaryRecycler;
    this.checkoutOnepageConfirmTextPaymentMethod = checkoutOnepageConfirmTextPaymentMethod;
    this.checkoutOnepageConfirmTextVabcaAlert = checkoutOnepageConfirmTextVabcaAlert;
    this.checkoutOnepageForcePromoOutletButton = checkoutOnepageForcePromoOutletButton;
    this.checkoutOnepageForcePromoOutletLayout = checkoutOnepageForcePromoOutletLayout;
    this.checkoutOnepageLabelPaymentMethod = checkoutOnepageLabelPaymentMethod;
    this.checkoutOnepageLabelVoucher = checkoutOnepageLabelVoucher;
    this.checkoutOnepageShippingRetrieval = checkoutOnepageShippingRetrieval;
    this.checkoutOnepageTextRemoveVoucher = checkoutOnepageTextRemoveVoucher;
    this.checkoutOnepageTextVoucher = checkoutOnepageTextVoucher;
    this.checkoutOnepageVoucherLayout = checkoutOnepageVoucherLayout;
    this.checkoutOnepageVoucherLayoutButton = checkoutOnepageVoucherLayoutButton;
    this.checkoutOnepageVoucherLayoutText = checkoutOnepageVoucherLayoutText;
    this.checkoutOnepageVoucherLogoButton = checkoutOnepageVoucherLogoButton;
    this.checkoutOnepageVoucherLogoText = checkoutOnepageVoucherLogoText;
    this.clDrySyrup = clDrySyrup;
    this.imgPembayaran = imgPembayaran;
    this.ivDrySyrupInfo = ivDrySyrupInfo;
    this.ivLoadingBackground = ivLoadingBackground;
    this.ivLoadingGif = ivLoadingGif;
    this.ivNotes = ivNotes;
    this.ivPreference = ivPreference;
    this.ivReceipt = ivReceipt;
    this.rlNotes = rlNotes;
    this.rlPreference = rlPreference;
    this.rlReceipt = rlReceipt;
    this.smDrySyrup = smDrySyrup;
    this.textHideItem = textHideItem;
    this.textItemLain = textItemLain;
    this.textPilihAlamatLain = textPilihAlamatLain;
    this.textSelectedApotek = textSelectedApotek;
    this.tvDrySyrupTitle = tvDrySyrupTitle;
    this.tvNotesApotek = tvNotesApotek;
    this.tvNotesDriver = tvNotesDriver;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPreferenceTitle = tvPreferenceTitle;
    this.tvPreferenceValue = tvPreferenceValue;
    this.tvReceiptDoctor = tvReceiptDoctor;
    this.tvReceiptTitle = tvReceiptTitle;
    this.tvReceiptValue = tvReceiptValue;
    this.tvShippingApotek = tvShippingApotek;
    this.tvShippingContent = tvShippingContent;
    this.tvShippingStrikeout = tvShippingStrikeout;
    this.tvShippingTitle = tvShippingTitle;
  }

  /**
   * Returns the exact object that was passed to bind, narrowed from View to ConstraintLayout by
   * the covariant return type. When inflate did not attach the tree, this is the view the caller
   * must add to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root therefore gets no LayoutParams
   * generated from a parent, and the caller must place getRoot into an Activity or container
   * itself.
   */
  @NonNull
  public static CheckoutOnepageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a parent take part in inflation while keeping control of attachment. With a non-null
   * parent and attachToParent false, the parent is used only to build the root's LayoutParams, and
   * nothing is added.
   */
  @NonNull
  public static CheckoutOnepageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, because LayoutInflater.inflate with attachToRoot true returns
    // the parent instead of the inflated root. bind needs the layout's own ConstraintLayout root
    // to find its children and pass the cast.
    View root = inflater.inflate(R.layout.checkout_onepage_activity, parent, false);
    // attachToParent true requires a non-null parent, since a null parent makes this addView call
    // throw NullPointerException. The view is added before bind runs, so if bind then throws, the
    // inflated tree stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same lookups, order and exceptions apply however the
    // tree was built.
    return bind(root);
  }

  /**
   * Binds an already built tree, for example a view inflated elsewhere. Every id below must exist
   * among rootView's descendants, and rootView itself must be a ConstraintLayout. A missing id
   * throws NullPointerException, and a view of the wrong class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static CheckoutOnepageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block gives one failure exit. Any null lookup breaks to the code after the block
    // and skips the constructor, while the success path returns from inside it. Reaching the code
    // after the block therefore always means some lookup returned null.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the first missing id
      // is ever reported. For example, if both checkout_onepage_text_voucher and tv_notes_title
      // are absent, the message names checkout_onepage_text_voucher, because it is checked
      // earlier.
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The nested binding is built right after its own lookup, before the remaining ids are
      // checked. If a later lookup fails, this object is simply dropped. bind catches nothing, so
      // any exception thrown by ToolbarDefaultBinding.bind propagates unchanged.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.checkout_confirm_product_recycler_foreground;
      // findChildViewById is generic, so this assignment to RelativeLayout inserts a cast. A view
      // of another class under this id throws ClassCastException here, not the
      // NullPointerException at the end.
      RelativeLayout checkoutConfirmProductRecyclerForeground = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerForeground == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_image;
      // An ImageView-typed lookup accepts any ImageView subclass, such as AppCompatImageView. The
      // AppCompatImageView-typed lookups further down are stricter.
      ImageView checkoutConfirmProductRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerImage == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_price;
      TextView checkoutConfirmProductRecyclerPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerPrice == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_price_old;
      TextView checkoutConfirmProductRecyclerPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerPriceOld == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_quantity;
      TextView checkoutConfirmProductRecyclerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerQuantity == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_subtotal;
      TextView checkoutConfirmProductRecyclerSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerSubtotal == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler_title;
      TextView checkoutConfirmProductRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_action_payment;
      ImageView checkoutOnepageActionPayment = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageActionPayment == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_action_shipping;
      ImageView checkoutOnepageActionShipping = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageActionShipping == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_address_activity_text_user_name;
      TextView checkoutOnepageAddressActivityTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageAddressActivityTextUserName == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_address_activity_user_address;
      TextView checkoutOnepageAddressActivityUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageAddressActivityUserAddress == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_address_layout;
      LinearLayout checkoutOnepageAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageAddressLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_address_text_address_type;
      TextView checkoutOnepageAddressTextAddressType = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageAddressTextAddressType == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_button_container;
      LinearLayout checkoutOnepageConfirmButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmButtonContainer == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_image_payment_method;
      ImageView checkoutOnepageConfirmImagePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmImagePaymentMethod == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_image_product_title;
      ImageView checkoutOnepageConfirmImageProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmImageProductTitle == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_image_shipping_method;
      ImageView checkoutOnepageConfirmImageShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmImageShippingMethod == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_main_button;
      // The cast to Button accepts any Button subclass. A plain TextView or ImageView placed under
      // checkout_onepage_confirm_main_button fails here.
      Button checkoutOnepageConfirmMainButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmMainButton == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_main_layout;
      RelativeLayout checkoutOnepageConfirmMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmMainLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_merchandise_recycler;
      // The RecyclerView is only located and cast. Its adapter and items are not touched, so an
      // empty list at this point does not affect binding.
      RecyclerView checkoutOnepageConfirmMerchandiseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmMerchandiseRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_obat_resep;
      TextView checkoutOnepageConfirmObatResep = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmObatResep == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_payment_layout;
      LinearLayout checkoutOnepageConfirmPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmPaymentLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_pengiriman_estimasi;
      TextView checkoutOnepageConfirmPengirimanEstimasi = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmPengirimanEstimasi == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_product_item_layout;
      LinearLayout checkoutOnepageConfirmProductItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmProductItemLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_product_recycler;
      RecyclerView checkoutOnepageConfirmProductRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmProductRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_product_title;
      TextView checkoutOnepageConfirmProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmProductTitle == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_product_title_layout;
      RelativeLayout checkoutOnepageConfirmProductTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmProductTitleLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_shipping_layout;
      LinearLayout checkoutOnepageConfirmShippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmShippingLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_summary_recycler;
      RecyclerView checkoutOnepageConfirmSummaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmSummaryRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_text_payment_method;
      TextView checkoutOnepageConfirmTextPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmTextPaymentMethod == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_confirm_text_vabca_alert;
      TextView checkoutOnepageConfirmTextVabcaAlert = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageConfirmTextVabcaAlert == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_force_promo_outlet_button;
      Button checkoutOnepageForcePromoOutletButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageForcePromoOutletButton == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_force_promo_outlet_layout;
      LinearLayout checkoutOnepageForcePromoOutletLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageForcePromoOutletLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_label_payment_method;
      TextView checkoutOnepageLabelPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageLabelPaymentMethod == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_label_voucher;
      TextView checkoutOnepageLabelVoucher = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageLabelVoucher == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_shipping_retrieval;
      RelativeLayout checkoutOnepageShippingRetrieval = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageShippingRetrieval == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_text_remove_voucher;
      ImageView checkoutOnepageTextRemoveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageTextRemoveVoucher == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_text_voucher;
      TextView checkoutOnepageTextVoucher = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageTextVoucher == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_voucher_layout;
      LinearLayout checkoutOnepageVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageVoucherLayout == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_voucher_layout_button;
      RelativeLayout checkoutOnepageVoucherLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageVoucherLayoutButton == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_voucher_layout_text;
      RelativeLayout checkoutOnepageVoucherLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageVoucherLayoutText == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_voucher_logo_button;
      ImageView checkoutOnepageVoucherLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageVoucherLogoButton == null) {
        break missingId;
      }

      id = R.id.checkout_onepage_voucher_logo_text;
      ImageView checkoutOnepageVoucherLogoText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOnepageVoucherLogoText == null) {
        break missingId;
      }

      id = R.id.cl_dry_syrup;
      // The cast to ConstraintLayout applies to the child found under cl_dry_syrup and is separate
      // from the root cast made before construction.
      ConstraintLayout clDrySyrup = ViewBindings.findChildViewById(rootView, id);
      if (clDrySyrup == null) {
        break missingId;
      }

      id = R.id.img_pembayaran;
      ImageView imgPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (imgPembayaran == null) {
        break missingId;
      }

      id = R.id.iv_dry_syrup_info;
      // Casts to AppCompatImageView, so the view under iv_dry_syrup_info must be that class or a
      // subclass. A plain ImageView fails with ClassCastException.
      AppCompatImageView ivDrySyrupInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDrySyrupInfo == null) {
        break missingId;
      }

      id = R.id.iv_loading_background;
      AppCompatImageView ivLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBackground == null) {
        break missingId;
      }

      id = R.id.iv_loading_gif;
      AppCompatImageView ivLoadingGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingGif == null) {
        break missingId;
      }

      id = R.id.iv_notes;
      AppCompatImageView ivNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivNotes == null) {
        break missingId;
      }

      id = R.id.iv_preference;
      AppCompatImageView ivPreference = ViewBindings.findChildViewById(rootView, id);
      if (ivPreference == null) {
        break missingId;
      }

      id = R.id.iv_receipt;
      AppCompatImageView ivReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ivReceipt == null) {
        break missingId;
      }

      id = R.id.rl_notes;
      ConstraintLayout rlNotes = ViewBindings.findChildViewById(rootView, id);
      if (rlNotes == null) {
        break missingId;
      }

      id = R.id.rl_preference;
      ConstraintLayout rlPreference = ViewBindings.findChildViewById(rootView, id);
      if (rlPreference == null) {
        break missingId;
      }

      id = R.id.rl_receipt;
      ConstraintLayout rlReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rlReceipt == null) {
        break missingId;
      }

      id = R.id.sm_dry_syrup;
      // Requires a SwitchMaterial or one of its subclasses. Any other switch widget placed under
      // sm_dry_syrup fails the cast.
      SwitchMaterial smDrySyrup = ViewBindings.findChildViewById(rootView, id);
      if (smDrySyrup == null) {
        break missingId;
      }

      id = R.id.text_hide_item;
      TextView textHideItem = ViewBindings.findChildViewById(rootView, id);
      if (textHideItem == null) {
        break missingId;
      }

      id = R.id.text_item_lain;
      TextView textItemLain = ViewBindings.findChildViewById(rootView, id);
      if (textItemLain == null) {
        break missingId;
      }

      id = R.id.text_pilih_alamat_lain;
      TextView textPilihAlamatLain = ViewBindings.findChildViewById(rootView, id);
      if (textPilihAlamatLain == null) {
        break missingId;
      }

      id = R.id.text_selected_apotek;
      TextView textSelectedApotek = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedApotek == null) {
        break missingId;
      }

      id = R.id.tv_dry_syrup_title;
      // Casts to AppCompatTextView, so the view under tv_dry_syrup_title must be that class or a
      // subclass. The same rule holds for each AppCompatTextView lookup below.
      AppCompatTextView tvDrySyrupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrySyrupTitle == null) {
        break missingId;
      }

      id = R.id.tv_notes_apotek;
      AppCompatTextView tvNotesApotek = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesApotek == null) {
        break missingId;
      }

      id = R.id.tv_notes_driver;
      AppCompatTextView tvNotesDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesDriver == null) {
        break missingId;
      }

      id = R.id.tv_notes_title;
      AppCompatTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tv_preference_title;
      AppCompatTextView tvPreferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_preference_value;
      AppCompatTextView tvPreferenceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceValue == null) {
        break missingId;
      }

      id = R.id.tv_receipt_doctor;
      AppCompatTextView tvReceiptDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDoctor == null) {
        break missingId;
      }

      id = R.id.tv_receipt_title;
      AppCompatTextView tvReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tv_receipt_value;
      AppCompatTextView tvReceiptValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptValue == null) {
        break missingId;
      }

      id = R.id.tvShippingApotek;
      // The ids for these four lookups are spelled in camelCase in R.id, unlike the snake_case ids
      // above. Renaming any of them in the layout means changing the constant used here as well.
      AppCompatTextView tvShippingApotek = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingApotek == null) {
        break missingId;
      }

      id = R.id.tvShippingContent;
      AppCompatTextView tvShippingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingContent == null) {
        break missingId;
      }

      id = R.id.tvShippingStrikeout;
      AppCompatTextView tvShippingStrikeout = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingStrikeout == null) {
        break missingId;
      }

      id = R.id.tvShippingTitle;
      AppCompatTextView tvShippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTitle == null) {
        break missingId;
      }

      // The root cast is the last check and runs only after every id has been found. A root of
      // another class throws ClassCastException only after all the lookups have passed. Arguments
      // must follow the constructor's parameter order, because swapping two same-typed views such
      // as TextViews still compiles but binds the wrong views.
      return new CheckoutOnepageActivityBinding((ConstraintLayout) rootView, binding_appBarToolbar,
          checkoutConfirmProductRecyclerForeground, checkoutConfirmProductRecyclerImage,
          checkoutConfirmProductRecyclerPrice, checkoutConfirmProductRecyclerPriceOld,
          checkoutConfirmProductRecyclerQuantity, checkoutConfirmProductRecyclerSubtotal,
          checkoutConfirmProductRecyclerTitle, checkoutOnepageActionPayment,
          checkoutOnepageActionShipping, checkoutOnepageAddressActivityTextUserName,
          checkoutOnepageAddressActivityUserAddress, checkoutOnepageAddressLayout,
          checkoutOnepageAddressTextAddressType, checkoutOnepageConfirmButtonContainer,
          checkoutOnepageConfirmImagePaymentMethod, checkoutOnepageConfirmImageProductTitle,
          checkoutOnepageConfirmImageShippingMethod, checkoutOnepageConfirmMainButton,
          checkoutOnepageConfirmMainLayout, checkoutOnepageConfirmMerchandiseRecycler,
          checkoutOnepageConfirmObatResep, checkoutOnepageConfirmPaymentLayout,
          checkoutOnepageConfirmPengirimanEstimasi, checkoutOnepageConfirmProductItemLayout,
          checkoutOnepageConfirmProductRecycler, checkoutOnepageConfirmProductTitle,
          checkoutOnepageConfirmProductTitleLayout, checkoutOnepageConfirmShippingLayout,
          checkoutOnepageConfirmSummaryRecycler, checkoutOnepageConfirmTextPaymentMethod,
          checkoutOnepageConfirmTextVabcaAlert, checkoutOnepageForcePromoOutletButton,
          checkoutOnepageForcePromoOutletLayout, checkoutOnepageLabelPaymentMethod,
          checkoutOnepageLabelVoucher, checkoutOnepageShippingRetrieval,
          checkoutOnepageTextRemoveVoucher, checkoutOnepageTextVoucher, checkoutOnepageVoucherLayout,
          checkoutOnepageVoucherLayoutButton, checkoutOnepageVoucherLayoutText,
          checkoutOnepageVoucherLogoButton, checkoutOnepageVoucherLogoText, clDrySyrup,
          imgPembayaran, ivDrySyrupInfo, ivLoadingBackground, ivLoadingGif, ivNotes, ivPreference,
          ivReceipt, rlNotes, rlPreference, rlReceipt, smDrySyrup, textHideItem, textItemLain,
          textPilihAlamatLain, textSelectedApotek, tvDrySyrupTitle, tvNotesApotek, tvNotesDriver,
          tvNotesTitle, tvPreferenceTitle, tvPreferenceValue, tvReceiptDoctor, tvReceiptTitle,
          tvReceiptValue, tvShippingApotek, tvShippingContent, tvShippingStrikeout,
          tvShippingTitle);
    }
    // Reached only through a break, so id still holds the constant of the lookup that returned
    // null. getResourceName turns it into a package:type/entry string, for example one ending in
    // id/tv_receipt_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException carrying the resource name. bind
    // catches nothing, so this exception and any ClassCastException raised above reach the caller
    // of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
