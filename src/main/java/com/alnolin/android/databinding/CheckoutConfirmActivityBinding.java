/*
 * Binds the checkout confirmation screen's layout, R.layout.checkout_confirm_activity, to typed
 * references for the 65 views that carry IDs in it. A caller either inflates the layout through
 * one of the inflate overloads, or calls bind on a view tree it already has. bind looks up each
 * required ID under the root in a fixed order and stops at the first one that is absent. It throws
 * a NullPointerException naming that resource; otherwise it hands every view to the private
 * constructor. The resulting object only holds final references, so it reflects the view tree as
 * it was at bind time and never looks views up again.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Instances can only come from bind, since the constructor is private, and inflate also goes
 * through bind. A holder therefore always has every field set to a view that existed under the
 * root when it was bound.
 */
public final class CheckoutConfirmActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which keeps the return type as LinearLayout. bind
   * casts the passed view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view whose R.id is the snake_case form of the field name,
   * for example checkout_confirm_address_layout here. Its declared type is the class that bind
   * assigns the lookup result to.
   */
  @NonNull
  public final LinearLayout checkoutConfirmAddressLayout;

  @NonNull
  public final LinearLayout checkoutConfirmButtonContainer;

  @NonNull
  public final LinearLayout checkoutConfirmButtonKuitansi;

  /**
   * The Java type on each field is what callers get without casting. Changing a view's class in
   * the layout XML without changing the field type makes bind fail at that lookup's assignment
   * with a ClassCastException.
   */
  @NonNull
  public final ImageView checkoutConfirmButtonKuitansiIcon;

  @NonNull
  public final LinearLayout checkoutConfirmButtonNotes;

  @NonNull
  public final ImageView checkoutConfirmButtonNotesIcon;

  @NonNull
  public final LinearLayout checkoutConfirmDateTimeLayout;

  @NonNull
  public final ImageView checkoutConfirmImagePaymentMethod;

  @NonNull
  public final ImageView checkoutConfirmImageProductTitle;

  @NonNull
  public final ImageView checkoutConfirmImageShippingMethod;

  @NonNull
  public final RelativeLayout checkoutConfirmLayoutDefault;

  @NonNull
  public final Button checkoutConfirmMainButton;

  /**
   * This is one of three RecyclerView fields, with checkoutConfirmProductRecycler and
   * checkoutConfirmSummaryRecycler. Each is bound here as a bare view, so adapters and layout
   * managers must be attached by the caller before any rows appear.
   */
  @NonNull
  public final RecyclerView checkoutConfirmMerchandiseRecycler;

  @NonNull
  public final RelativeLayout checkoutConfirmNotesLayout;

  @NonNull
  public final TextView checkoutConfirmObatResep;

  @NonNull
  public final LinearLayout checkoutConfirmPaymentLayout;

  @NonNull
  public final TextView checkoutConfirmPengirimanEstimasi;

  @NonNull
  public final LinearLayout checkoutConfirmProductItemLayout;

  @NonNull
  public final RecyclerView checkoutConfirmProductRecycler;

  @NonNull
  public final TextView checkoutConfirmProductTitle;

  @NonNull
  public final RelativeLayout checkoutConfirmProductTitleLayout;

  @NonNull
  public final TextView checkoutConfirmReceiverAddress;

  @NonNull
  public final TextView checkoutConfirmReceiverName;

  /**
   * It is typed as plain View rather than a widget subclass, so only View methods such as
   * setVisibility are available on it without a cast. The same holds for the step circle, step
   * horizontal and back layout fields.
   */
  @NonNull
  public final View checkoutConfirmSeparatorButtonKuitansi;

  @NonNull
  public final LinearLayout checkoutConfirmShippingLayout;

  @NonNull
  public final RelativeLayout checkoutConfirmStepLayout;

  @NonNull
  public final RecyclerView checkoutConfirmSummaryRecycler;

  @NonNull
  public final TextView checkoutConfirmTextAddressType;

  @NonNull
  public final TextView checkoutConfirmTextDate;

  @NonNull
  public final TextView checkoutConfirmTextPaymentMethod;

  @NonNull
  public final TextView checkoutConfirmTextRemoveVoucher;

  @NonNull
  public final TextView checkoutConfirmTextShippingMethod;

  @NonNull
  public final TextView checkoutConfirmTextShippingValue;

  @NonNull
  public final TextView checkoutConfirmTextTime;

  @NonNull
  public final TextView checkoutConfirmTextVabcaAlert;

  @NonNull
  public final TextView checkoutConfirmTextVoucher;

  @NonNull
  public final TextView checkoutConfirmTotal;

  /**
   * The three numbered step circles, their three RelativeLayout containers and the two numbered
   * horizontal views are separate fields per index. Code that updates them picks each by name
   * rather than by looping over an array.
   */
  @NonNull
  public final View checkoutConfirmViewStepCircle1;

  @NonNull
  public final View checkoutConfirmViewStepCircle2;

  @NonNull
  public final View checkoutConfirmViewStepCircle3;

  @NonNull
  public final RelativeLayout checkoutConfirmViewStepCircleContainer1;

  @NonNull
  public final RelativeLayout checkoutConfirmViewStepCircleContainer2;

  @NonNull
  public final RelativeLayout checkoutConfirmViewStepCircleContainer3;

  @NonNull
  public final View checkoutConfirmViewStepHorizontal1;

  @NonNull
  public final View checkoutConfirmViewStepHorizontal2;

  /**
   * The voucher group spans a container, a button area, a text area and three ImageViews. These
   * are bound alongside checkoutConfirmTextVoucher and checkoutConfirmTextRemoveVoucher, which are
   * declared earlier with the other TextViews.
   */
  @NonNull
  public final RelativeLayout checkoutConfirmVoucherLayout;

  @NonNull
  public final RelativeLayout checkoutConfirmVoucherLayoutButton;

  @NonNull
  public final RelativeLayout checkoutConfirmVoucherLayoutText;

  @NonNull
  public final ImageView checkoutConfirmVoucherLogoButton;

  @NonNull
  public final ImageView checkoutConfirmVoucherLogoCheck;

  @NonNull
  public final ImageView checkoutConfirmVoucherLogoText;

  /**
   * The kuitansi fields from here to kuitansiLayout are bound from the same tree as the rest of
   * the screen. Showing or hiding that group is left entirely to the caller, and nothing in this
   * class changes visibility.
   */
  @NonNull
  public final View kuitansiBackLayout;

  @NonNull
  public final ImageView kuitansiButtonClose;

  @NonNull
  public final Button kuitansiButtonDelete;

  @NonNull
  public final Button kuitansiButtonSave;

  /**
   * Its checked state lives in the widget itself; this holder stores no copy. Reading
   * kuitansiCheckboxIncludeOngkir.isChecked() always gives the current on-screen value.
   */
  @NonNull
  public final CheckBox kuitansiCheckboxIncludeOngkir;

  /**
   * The two kuitansi EditText fields and noteEdittext are live widgets. Their text changes as the
   * user types, with no snapshot kept here.
   */
  @NonNull
  public final EditText kuitansiEdittextName;

  @NonNull
  public final EditText kuitansiEdittextNameDokter;

  @NonNull
  public final RelativeLayout kuitansiLayout;

  /**
   * The note fields mirror the kuitansi group's structure: a back layout, a close ImageView,
   * delete and save Buttons, an EditText and a RelativeLayout container. A caller can therefore
   * wire both groups the same way.
   */
  @NonNull
  public final View noteBackLayout;

  @NonNull
  public final ImageView noteButtonClose;

  @NonNull
  public final Button noteButtonDelete;

  @NonNull
  public final Button noteButtonSave;

  @NonNull
  public final EditText noteEdittext;

  @NonNull
  public final RelativeLayout noteLayout;

  private CheckoutConfirmActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkoutConfirmAddressLayout,
      @NonNull LinearLayout checkoutConfirmButtonContainer,
      @NonNull LinearLayout checkoutConfirmButtonKuitansi,
      @NonNull ImageView checkoutConfirmButtonKuitansiIcon,
      @NonNull LinearLayout checkoutConfirmButtonNotes,
      @NonNull ImageView checkoutConfirmButtonNotesIcon,
      @NonNull LinearLayout checkoutConfirmDateTimeLayout,
      @NonNull ImageView checkoutConfirmImagePaymentMethod,
      @NonNull ImageView checkoutConfirmImageProductTitle,
      @NonNull ImageView checkoutConfirmImageShippingMethod,
      @NonNull RelativeLayout checkoutConfirmLayoutDefault, @NonNull Button checkoutConfirmMainButton,
      @NonNull RecyclerView checkoutConfirmMerchandiseRecycler,
      @NonNull RelativeLayout checkoutConfirmNotesLayout,
      @NonNull TextView checkoutConfirmObatResep, @NonNull LinearLayout checkoutConfirmPaymentLayout,
      @NonNull TextView checkoutConfirmPengirimanEstimasi,
      @NonNull LinearLayout checkoutConfirmProductItemLayout,
      @NonNull RecyclerView checkoutConfirmProductRecycler,
      @NonNull TextView checkoutConfirmProductTitle,
      @NonNull RelativeLayout checkoutConfirmProductTitleLayout,
      @NonNull TextView checkoutConfirmReceiverAddress,
      @NonNull TextView checkoutConfirmReceiverName,
      @NonNull View checkoutConfirmSeparatorButtonKuitansi,
      @NonNull LinearLayout checkoutConfirmShippingLayout,
      @NonNull RelativeLayout checkoutConfirmStepLayout,
      @NonNull RecyclerView checkoutConfirmSummaryRecycler,
      @NonNull TextView checkoutConfirmTextAddressType, @NonNull TextView checkoutConfirmTextDate,
      @NonNull TextView checkoutConfirmTextPaymentMethod,
      @NonNull TextView checkoutConfirmTextRemoveVoucher,
      @NonNull TextView checkoutConfirmTextShippingMethod,
      @NonNull TextView checkoutConfirmTextShippingValue,
      @NonNull TextView checkoutConfirmTextTime,
      @NonNull TextView checkoutConfirmTextVabcaAlert,
      @NonNull TextView checkoutConfirmTextVoucher, @NonNull TextView checkoutConfirmTotal,
      @NonNull View checkoutConfirmViewStepCircle1,
      @NonNull View checkoutConfirmViewStepCircle2,
      @NonNull View checkoutConfirmViewStepCircle3,
      @NonNull RelativeLayout checkoutConfirmViewStepCircleContainer1,
      @NonNull RelativeLayout checkoutConfirmViewStepCircleContainer2,
      @NonNull RelativeLayout checkoutConfirmViewStepCircleContainer3,
      @NonNull View checkoutConfirmViewStepHorizontal1,
      @NonNull View checkoutConfirmViewStepHorizontal2,
      @NonNull RelativeLayout checkoutConfirmVoucherLayout,
      @NonNull RelativeLayout checkoutConfirmVoucherLayoutButton,
      @NonNull RelativeLayout checkoutConfirmVoucherLayoutText,
      @NonNull ImageView checkoutConfirmVoucherLogoButton,
      @NonNull ImageView checkoutConfirmVoucherLogoCheck,
      @NonNull ImageView checkoutConfirmVoucherLogoText, @NonNull View kuitansiBackLayout,
      @NonNull ImageView kuitansiButtonClose, @NonNull Button kuitansiButtonDelete,
      @NonNull Button kuitansiButtonSave, @NonNull CheckBox kuitansiCheckboxIncludeOngkir,
      @NonNull EditText kuitansiEdittextName, @NonNull EditText kuitansiEdittextNameDokter,
      @NonNull RelativeLayout kuitansiLayout, @NonNull View noteBackLayout,
      @NonNull ImageView noteButtonClose, @NonNull Button noteButtonDelete,
      @NonNull Button noteButtonSave, @NonNull EditText noteEdittext,
      @NonNull RelativeLayout noteLayout) {
    // Once stored, the references are final and are never reassigned. Adding a view to the layout
    // means adding a field, a constructor parameter, an assignment and a lookup in bind, all in
    // matching positions.
    this.rootView = rootView;
    this.checkoutConfirmAddressLayout = checkoutConfirmAddressLayout;
    this.checkoutConfirmButtonContainer = checkoutConfirmButtonContainer;
    this.checkoutConfirmButtonKuitansi = checkoutConfirmButtonKuitansi;
    this.checkoutConfirmButtonKuitansiIcon = checkoutConfirmButtonKuitansiIcon;
    this.checkoutConfirmButtonNotes = checkoutConfirmButtonNotes;
    this.checkoutConfirmButtonNotesIcon = checkoutConfirmButtonNotesIcon;
    this.checkoutConfirmDateTimeLayout = checkoutConfirmDateTimeLayout;
    this.checkoutConfirmImagePaymentMethod = checkoutConfirmImagePaymentMethod;
    this.checkoutConfirmImageProductTitle = checkoutConfirmImageProductTitle;
    this.checkoutConfirmImageShippingMethod = checkoutConfirmImageShippingMethod;
    this.checkoutConfirmLayoutDefault = checkoutConfirmLayoutDefault;
    this.checkoutConfirmMainButton = checkoutConfirmMainButton;
    this.checkoutConfirmMerchandiseRecycler = checkoutConfirmMerchandiseRecycler;
    this.checkoutConfirmNotesLayout = checkoutConfirmNotesLayout;
    this.checkoutConfirmObatResep = checkoutConfirmObatResep;
    this.checkoutConfirmPaymentLayout = checkoutConfirmPaymentLayout;
    this.checkoutConfirmPengirimanEstimasi = checkoutConfirmPengirimanEstimasi;
    this.checkoutConfirmProductItemLayout = checkoutConfirmProductItemLayout;
    this.checkoutConfirmProductRecycler = checkoutConfirmProductRecycler;
    this.checkoutConfirmProductTitle = checkoutConfirmProductTitle;
    this.checkoutConfirmProductTitleLayout = checkoutConfirmProductTitleLayout;
    this.checkoutConfirmReceiverAddress = checkoutConfirmReceiverAddress;
    this.checkoutConfirmReceiverName = checkoutConfirmReceiverName;
    this.checkoutConfirmSeparatorButtonKuitansi = checkoutConfirmSeparatorButtonKuitansi;
    this.checkoutConfirmShippingLayout = checkoutConfirmShippingLayout;
    this.checkoutConfirmStepLayout = checkoutConfirmStepLayout;
    this.checkoutConfirmSummaryRecycler = checkoutConfirmSummaryRecycler;
    this.checkoutConfirmTextAddressType = checkoutConfirmTextAddressType;
    this.checkoutConfirmTextDate = checkoutConfirmTextDate;
    this.checkoutConfirmTextPaymentMethod = checkoutConfirmTextPaymentMethod;
    this.checkoutConfirmTextRemoveVoucher = checkoutConfirmTextRemoveVoucher;
    this.checkoutConfirmTextShippingMethod = checkoutConfirmTextShippingMethod;
    this.checkoutConfirmTextShippingValue = checkoutConfirmTextShippingValue;
    this.checkoutConfirmTextTime = checkoutConfirmTextTime;
    this.checkoutConfirmTextVabcaAlert = checkoutConfirmTextVabcaAlert;
    this.checkoutConfirmTextVoucher = checkoutConfirmTextVoucher;
    this.checkoutConfirmTotal = checkoutConfirmTotal;
    this.checkoutConfirmViewStepCircle1 = checkoutConfirmViewStepCircle1;
    this.checkoutConfirmViewStepCircle2 = checkoutConfirmViewStepCircle2;
    this.checkoutConfirmViewStepCircle3 = checkoutConfirmViewStepCircle3;
    this.checkoutConfirmViewStepCircleContainer1 = checkoutConfirmViewStepCircleContainer1;
    this.checkoutConfirmViewStepCircleContainer2 = checkoutConfirmViewStepCircleContainer2;
    this.checkoutConfirmViewStepCircleContainer3 = checkoutConfirmViewStepCircleContainer3;
    this.checkoutConfirmViewStepHorizontal1 = checkoutConfirmViewStepHorizontal1;
    this.checkoutConfirmViewStepHorizontal2 = checkoutConfirmViewStepHorizontal2;
    this.checkoutConfirmVoucherLayout = checkoutConfirmVoucherLayout;
    this.checkoutConfirmVoucherLayoutButton = checkoutConfirmVoucherLayoutButton;
    this.checkoutConfirmVoucherLayoutText = checkoutConfirmVoucherLayoutText;
    this.checkoutConfirmVoucherLogoButton = checkoutConfirmVoucherLogoButton;
    this.checkoutConfirmVoucherLogoCheck = checkoutConfirmVoucherLogoCheck;
    this.checkoutConfirmVoucherLogoText = checkoutConfirmVoucherLogoText;
    this.kuitansiBackLayout = kuitansiBackLayout;
    this.kuitansiButtonClose = kuitansiButtonClose;
    this.kuitansiButtonDelete = kuitansiButtonDelete;
    this.kuitansiButtonSave = kuitansiButtonSave;
    this.kuitansiCheckboxIncludeOngkir = kuitansiCheckboxIncludeOngkir;
    this.kuitansiEdittextName = kuitansiEdittextName;
    this.kuitansiEdittextNameDokter = kuitansiEdittextNameDokter;
    this.kuitansiLayout = kuitansiLayout;
    this.noteBackLayout = noteBackLayout;
    this.noteButtonClose = noteButtonClose;
    this.noteButtonDelete = noteButtonDelete;
    this.noteButtonSave = noteButtonSave;
    this.noteEdittext = noteEdittext;
    this.noteLayout = noteLayout;
  }

  /**
   * getRoot returns the same LinearLayout that was passed to bind, or that inflate produced. A
   * caller typically passes it to setContentView or adds it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and false for attaching. The root is inflated without
   * layout parameters from any parent and is left detached for the caller to place.
   */
  @NonNull
  public static CheckoutConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // It delegates so that both overloads share one path through bind and report missing views the
    // same way.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * parent.addView. If parent is null in that case, that call throws before bind runs.
   */
  @NonNull
  public static CheckoutConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always called with attachToRoot false, even when the caller asked to
    // attach. A non-null parent is still passed, so LayoutInflater builds layout parameters for
    // the root from that parent's type. The returned view is therefore the layout's own root
    // rather than the parent, which is what bind needs to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.checkout_confirm_activity, parent, false);
    // Attaching is done by hand after inflation. This keeps root as the inflated layout's top view
    // for bind, whereas letting the inflater attach would make it return the parent instead.
    if (attachToParent) {
      // addView appends the root as the parent's last child, using the layout parameters set
      // during inflation.
      parent.addView(root);
    }
    // bind runs after any attaching. So if a required view is missing, the root has already been
    // added to the parent when the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds every required ID among its descendants. Lookups
   * run top to bottom and the first absent ID ends the search. For example, if every view is
   * present except note_edittext, the block breaks at that lookup with id equal to
   * R.id.note_edittext, and no later lookups run.
   */
  @NonNull
  public static CheckoutConfirmActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block gives a single exit for every failure. Any break skips the return at the
    // end and falls through to the exception code below, with id still holding the failing
    // lookup's resource ID.
    missingId: {
      // id is set before each lookup so that, on a break, it always names the view being searched
      // for rather than the previous one.
      id = R.id.checkout_confirm_address_layout;
      // findChildViewById returns null when no view under rootView has this ID. Its generic result
      // is cast to LinearLayout here at assignment, so a view of another class with the same ID
      // fails with a ClassCastException rather than a null.
      LinearLayout checkoutConfirmAddressLayout = ViewBindings.findChildViewById(rootView, id);
      // Checking null right after each lookup ensures no local reaches the constructor unset.
      // Every variable declared inside the block is definitely assigned and non-null by the
      // return.
      if (checkoutConfirmAddressLayout == null) {
        // Breaking out, rather than returning null, makes a missing view an error reported with
        // its ID instead of a binding with empty fields.
        break missingId;
      }

      id = R.id.checkout_confirm_button_container;
      LinearLayout checkoutConfirmButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmButtonContainer == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_button_kuitansi;
      LinearLayout checkoutConfirmButtonKuitansi = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmButtonKuitansi == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_button_kuitansi_icon;
      ImageView checkoutConfirmButtonKuitansiIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmButtonKuitansiIcon == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_button_notes;
      LinearLayout checkoutConfirmButtonNotes = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmButtonNotes == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_button_notes_icon;
      ImageView checkoutConfirmButtonNotesIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmButtonNotesIcon == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_date_time_layout;
      LinearLayout checkoutConfirmDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmDateTimeLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_image_payment_method;
      ImageView checkoutConfirmImagePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmImagePaymentMethod == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_image_product_title;
      ImageView checkoutConfirmImageProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmImageProductTitle == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_image_shipping_method;
      ImageView checkoutConfirmImageShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmImageShippingMethod == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_layout_default;
      RelativeLayout checkoutConfirmLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmLayoutDefault == null) {
        break missingId;
      }

      // A duplicated ID in the layout resolves to whichever match the search reaches first, and
      // nothing here detects the duplicate. The button bound here is therefore one view even if
      // the layout repeats this ID.
      id = R.id.checkout_confirm_main_button;
      Button checkoutConfirmMainButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmMainButton == null) {
        break missingId;
      }

      // Only the presence and class of the RecyclerView are checked. Whether it has an adapter or
      // any items is not part of binding.
      id = R.id.checkout_confirm_merchandise_recycler;
      RecyclerView checkoutConfirmMerchandiseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmMerchandiseRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_notes_layout;
      RelativeLayout checkoutConfirmNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmNotesLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_obat_resep;
      TextView checkoutConfirmObatResep = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmObatResep == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_payment_layout;
      LinearLayout checkoutConfirmPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmPaymentLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_pengiriman_estimasi;
      TextView checkoutConfirmPengirimanEstimasi = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmPengirimanEstimasi == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_item_layout;
      LinearLayout checkoutConfirmProductItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductItemLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_recycler;
      RecyclerView checkoutConfirmProductRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_title;
      TextView checkoutConfirmProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductTitle == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_product_title_layout;
      RelativeLayout checkoutConfirmProductTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmProductTitleLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_receiver_address;
      TextView checkoutConfirmReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmReceiverAddress == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_receiver_name;
      TextView checkoutConfirmReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmReceiverName == null) {
        break missingId;
      }

      // Because this lookup is assigned to a plain View, any view class carrying this ID satisfies
      // it. Only the null check can fail here.
      id = R.id.checkout_confirm_separator_button_kuitansi;
      View checkoutConfirmSeparatorButtonKuitansi = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmSeparatorButtonKuitansi == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_shipping_layout;
      LinearLayout checkoutConfirmShippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmShippingLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_step_layout;
      RelativeLayout checkoutConfirmStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmStepLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_summary_recycler;
      RecyclerView checkoutConfirmSummaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmSummaryRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_address_type;
      TextView checkoutConfirmTextAddressType = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextAddressType == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_date;
      TextView checkoutConfirmTextDate = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextDate == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_payment_method;
      TextView checkoutConfirmTextPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextPaymentMethod == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_remove_voucher;
      TextView checkoutConfirmTextRemoveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextRemoveVoucher == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_shipping_method;
      TextView checkoutConfirmTextShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextShippingMethod == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_shipping_value;
      TextView checkoutConfirmTextShippingValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextShippingValue == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_time;
      TextView checkoutConfirmTextTime = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextTime == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_vabca_alert;
      TextView checkoutConfirmTextVabcaAlert = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextVabcaAlert == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_text_voucher;
      TextView checkoutConfirmTextVoucher = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTextVoucher == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_total;
      TextView checkoutConfirmTotal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmTotal == null) {
        break missingId;
      }

      // The step views are looked up in name order, circles 1 to 3, then containers 1 to 3, then
      // horizontals 1 and 2. If several are missing, only the first in this order is reported.
      id = R.id.checkout_confirm_view_step_circle_1;
      View checkoutConfirmViewStepCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepCircle1 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_view_step_circle_2;
      View checkoutConfirmViewStepCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepCircle2 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_view_step_circle_3;
      View checkoutConfirmViewStepCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepCircle3 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_view_step_circle_container_1;
      RelativeLayout checkoutConfirmViewStepCircleContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepCircleContainer1 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_view_step_circle_container_2;
      RelativeLayout checkoutConfirmViewStepCircleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepCircleContainer2 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_view_step_circle_container_3;
      RelativeLayout checkoutConfirmViewStepCircleContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepCircleContainer3 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_view_step_horizontal_1;
      View checkoutConfirmViewStepHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepHorizontal1 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_view_step_horizontal_2;
      View checkoutConfirmViewStepHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmViewStepHorizontal2 == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_voucher_layout;
      RelativeLayout checkoutConfirmVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmVoucherLayout == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_voucher_layout_button;
      RelativeLayout checkoutConfirmVoucherLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmVoucherLayoutButton == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_voucher_layout_text;
      RelativeLayout checkoutConfirmVoucherLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmVoucherLayoutText == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_voucher_logo_button;
      ImageView checkoutConfirmVoucherLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmVoucherLogoButton == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_voucher_logo_check;
      ImageView checkoutConfirmVoucherLogoCheck = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmVoucherLogoCheck == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_voucher_logo_text;
      ImageView checkoutConfirmVoucherLogoText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmVoucherLogoText == null) {
        break missingId;
      }

      // Lookups continue past the checkout_confirm IDs into the kuitansi and note IDs in the same
      // all-or-nothing way. An absent optional-looking panel still fails the whole bind.
      id = R.id.kuitansi_back_layout;
      View kuitansiBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiBackLayout == null) {
        break missingId;
      }

      id = R.id.kuitansi_button_close;
      ImageView kuitansiButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiButtonClose == null) {
        break missingId;
      }

      id = R.id.kuitansi_button_delete;
      Button kuitansiButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiButtonDelete == null) {
        break missingId;
      }

      id = R.id.kuitansi_button_save;
      Button kuitansiButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiButtonSave == null) {
        break missingId;
      }

      id = R.id.kuitansi_checkbox_include_ongkir;
      CheckBox kuitansiCheckboxIncludeOngkir = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiCheckboxIncludeOngkir == null) {
        break missingId;
      }

      id = R.id.kuitansi_edittext_name;
      EditText kuitansiEdittextName = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiEdittextName == null) {
        break missingId;
      }

      id = R.id.kuitansi_edittext_name_dokter;
      EditText kuitansiEdittextNameDokter = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiEdittextNameDokter == null) {
        break missingId;
      }

      id = R.id.kuitansi_layout;
      RelativeLayout kuitansiLayout = ViewBindings.findChildViewById(rootView, id);
      if (kuitansiLayout == null) {
        break missingId;
      }

      id = R.id.note_back_layout;
      View noteBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteBackLayout == null) {
        break missingId;
      }

      id = R.id.note_button_close;
      ImageView noteButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonClose == null) {
        break missingId;
      }

      id = R.id.note_button_delete;
      Button noteButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonDelete == null) {
        break missingId;
      }

      id = R.id.note_button_save;
      Button noteButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonSave == null) {
        break missingId;
      }

      id = R.id.note_edittext;
      EditText noteEdittext = ViewBindings.findChildViewById(rootView, id);
      if (noteEdittext == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 65 IDs were found with
      // compatible classes.
      id = R.id.note_layout;
      RelativeLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups succeed. A non-LinearLayout root
      // with every ID present therefore fails here with a ClassCastException, not with the
      // missing-view exception. Arguments are passed in the same order as the constructor's
      // parameters.
      return new CheckoutConfirmActivityBinding((LinearLayout) rootView, checkoutConfirmAddressLayout,
          checkoutConfirmButtonContainer, checkoutConfirmButtonKuitansi,
          checkoutConfirmButtonKuitansiIcon, checkoutConfirmButtonNotes,
          checkoutConfirmButtonNotesIcon, checkoutConfirmDateTimeLayout,
          checkoutConfirmImagePaymentMethod, checkoutConfirmImageProductTitle,
          checkoutConfirmImageShippingMethod, checkoutConfirmLayoutDefault,
          checkoutConfirmMainButton, checkoutConfirmMerchandiseRecycler,
          checkoutConfirmNotesLayout, checkoutConfirmObatResep, checkoutConfirmPaymentLayout,
          checkoutConfirmPengirimanEstimasi, checkoutConfirmProductItemLayout,
          checkoutConfirmProductRecycler, checkoutConfirmProductTitle,
          checkoutConfirmProductTitleLayout, checkoutConfirmReceiverAddress,
          checkoutConfirmReceiverName, checkoutConfirmSeparatorButtonKuitansi,
          checkoutConfirmShippingLayout, checkoutConfirmStepLayout,
          checkoutConfirmSummaryRecycler, checkoutConfirmTextAddressType, checkoutConfirmTextDate,
          checkoutConfirmTextPaymentMethod, checkoutConfirmTextRemoveVoucher,
          checkoutConfirmTextShippingMethod, checkoutConfirmTextShippingValue,
          checkoutConfirmTextTime, checkoutConfirmTextVabcaAlert, checkoutConfirmTextVoucher,
          checkoutConfirmTotal, checkoutConfirmViewStepCircle1, checkoutConfirmViewStepCircle2,
          checkoutConfirmViewStepCircle3, checkoutConfirmViewStepCircleContainer1,
          checkoutConfirmViewStepCircleContainer2, checkoutConfirmViewStepCircleContainer3,
          checkoutConfirmViewStepHorizontal1, checkoutConfirmViewStepHorizontal2,
          checkoutConfirmVoucherLayout, checkoutConfirmVoucherLayoutButton,
          checkoutConfirmVoucherLayoutText, checkoutConfirmVoucherLogoButton,
          checkoutConfirmVoucherLogoCheck, checkoutConfirmVoucherLogoText, kuitansiBackLayout,
          kuitansiButtonClose, kuitansiButtonDelete, kuitansiButtonSave,
          kuitansiCheckboxIncludeOngkir, kuitansiEdittextName, kuitansiEdittextNameDokter,
          kuitansiLayout, noteBackLayout, noteButtonClose, noteButtonDelete, noteButtonSave,
          noteEdittext, noteLayout);
    }
    // This line runs only after a break, so id is the resource ID of the absent view.
    // getResourceName returns it in package:type/entry form, for example
    // com.alnolin.android:id/note_edittext for the note_edittext case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix and that resource name, giving "Missing required view with
    // ID: com.alnolin.android:id/note_edittext" in the example. NullPointerException is thrown
    // instead of a null result, so callers never receive a partially bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
