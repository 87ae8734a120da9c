/*
 * Inflates or binds the checkout_address_activity layout and exposes typed references to
 * thirty-four of its views, with the LinearLayout root kept private behind getRoot. Both inflate
 * overloads build the view tree and hand it to bind, which is the only caller of the private
 * constructor. bind resolves each view by id in a fixed order, stops at the first one it cannot
 * find and throws an exception naming that id. A binding is therefore either complete, with every
 * field non-null, or not created at all, and its fields never change after construction.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Callers read the views through the public fields; each field's declared type is the type that
 * bind requires of the matching view in the layout.
 */
public final class CheckoutAddressActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, set once by the constructor from a lookup that bind has already
   * checked for null, so it is never null on a built binding.
   */
  @NonNull
  public final LinearLayout checkoutAddressActivityAddressLayout;

  @NonNull
  public final LinearLayout checkoutAddressActivityButtonAddContainer;

  @NonNull
  public final Button checkoutAddressActivityButtonChangeAddress;

  @NonNull
  public final Button checkoutAddressActivityButtonConfirm;

  /**
   * Declared as TextView, so the view behind this id may be a TextView or any subclass such as
   * Button; the field offers only the TextView API either way.
   */
  @NonNull
  public final TextView checkoutAddressActivityButtonPackingKayu;

  /**
   * Declared as CheckBox, so the view with this id must be a CheckBox or a subclass of it, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final CheckBox checkoutAddressActivityCheckboxPackingKayu;

  @NonNull
  public final EditText checkoutAddressActivityEditShippingTime;

  @NonNull
  public final TextView checkoutAddressActivityErrorPaketText;

  @NonNull
  public final Button checkoutAddressActivityForcePromoOutletButton;

  @NonNull
  public final LinearLayout checkoutAddressActivityForcePromoOutletLayout;

  @NonNull
  public final TextView checkoutAddressActivityInfoText;

  @NonNull
  public final RelativeLayout checkoutAddressActivityLayoutDefault;

  @NonNull
  public final RelativeLayout checkoutAddressActivityLayoutMain;

  @NonNull
  public final LinearLayout checkoutAddressActivityPackingKayuLayout;

  /**
   * Bound as a plain RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView checkoutAddressActivityRecycler;

  /**
   * NestedScrollView comes from androidx.core, so a platform ScrollView with this id would fail
   * the type check in bind.
   */
  @NonNull
  public final NestedScrollView checkoutAddressActivityScrollLayout;

  @NonNull
  public final LinearLayout checkoutAddressActivityShippingRetrievalLinear;

  @NonNull
  public final LinearLayout checkoutAddressActivitySummaryLayout;

  @NonNull
  public final RecyclerView checkoutAddressActivitySummaryRecycler;

  @NonNull
  public final TextView checkoutAddressActivityTextPackingKayuMust;

  @NonNull
  public final TextView checkoutAddressActivityTextTotal;

  @NonNull
  public final TextView checkoutAddressActivityTextUserName;

  @NonNull
  public final LinearLayout checkoutAddressActivityTimeLayout;

  @NonNull
  public final TextView checkoutAddressActivityTimeTitle;

  @NonNull
  public final TextView checkoutAddressActivityUserAddress;

  /**
   * The three step circles and both horizontal step views are typed as plain View, so bind accepts
   * any view class for those ids and callers get only the View API.
   */
  @NonNull
  public final View checkoutAddressActivityViewStepCircle1;

  @NonNull
  public final View checkoutAddressActivityViewStepCircle2;

  @NonNull
  public final View checkoutAddressActivityViewStepCircle3;

  @NonNull
  public final RelativeLayout checkoutAddressActivityViewStepCircleContainer1;

  @NonNull
  public final RelativeLayout checkoutAddressActivityViewStepCircleContainer2;

  @NonNull
  public final RelativeLayout checkoutAddressActivityViewStepCircleContainer3;

  @NonNull
  public final View checkoutAddressActivityViewStepHorizontal1;

  @NonNull
  public final TextView checkoutAddressTextAddressType;

  @NonNull
  public final View checkoutAddressViewStepHorizontal2;

  /**
   * Private so that instances come only from bind, which has already verified every argument; the
   * argument order must match the call at the end of bind exactly, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private CheckoutAddressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkoutAddressActivityAddressLayout,
      @NonNull LinearLayout checkoutAddressActivityButtonAddContainer,
      @NonNull Button checkoutAddressActivityButtonChangeAddress,
      @NonNull Button checkoutAddressActivityButtonConfirm,
      @NonNull TextView checkoutAddressActivityButtonPackingKayu,
      @NonNull CheckBox checkoutAddressActivityCheckboxPackingKayu,
      @NonNull EditText checkoutAddressActivityEditShippingTime,
      @NonNull TextView checkoutAddressActivityErrorPaketText,
      @NonNull Button checkoutAddressActivityForcePromoOutletButton,
      @NonNull LinearLayout checkoutAddressActivityForcePromoOutletLayout,
      @NonNull TextView checkoutAddressActivityInfoText,
      @NonNull RelativeLayout checkoutAddressActivityLayoutDefault,
      @NonNull RelativeLayout checkoutAddressActivityLayoutMain,
      @NonNull LinearLayout checkoutAddressActivityPackingKayuLayout,
      @NonNull RecyclerView checkoutAddressActivityRecycler,
      @NonNull NestedScrollView checkoutAddressActivityScrollLayout,
      @NonNull LinearLayout checkoutAddressActivityShippingRetrievalLinear,
      @NonNull LinearLayout checkoutAddressActivitySummaryLayout,
      @NonNull RecyclerView checkoutAddressActivitySummaryRecycler,
      @NonNull TextView checkoutAddressActivityTextPackingKayuMust,
      @NonNull TextView checkoutAddressActivityTextTotal,
      @NonNull TextView checkoutAddressActivityTextUserName,
      @NonNull LinearLayout checkoutAddressActivityTimeLayout,
      @NonNull TextView checkoutAddressActivityTimeTitle,
      @NonNull TextView checkoutAddressActivityUserAddress,
      @NonNull View checkoutAddressActivityViewStepCircle1,
      @NonNull View checkoutAddressActivityViewStepCircle2,
      @NonNull View checkoutAddressActivityViewStepCircle3,
      @NonNull RelativeLayout checkoutAddressActivityViewStepCircleContainer1,
      @NonNull RelativeLayout checkoutAddressActivityViewStepCircleContainer2,
      @NonNull RelativeLayout checkoutAddressActivityViewStepCircleContainer3,
      @NonNull View checkoutAddressActivityViewStepHorizontal1,
      @NonNull TextView checkoutAddressTextAddressType,
      @NonNull View checkoutAddressViewStepHorizontal2) {
    // Plain field stores with no further checks, since bind has already rejected every null
    // lookup.
    this.rootView = rootView;
    this.checkoutAddressActivityAddressLayout = checkoutAddressActivityAddressLayout;
    this.checkoutAddressActivityButtonAddContainer = checkoutAddressActivityButtonAddContainer;
    this.checkoutAddressActivityButtonChangeAddress = checkoutAddressActivityButtonChangeAddress;
    this.checkoutAddressActivityButtonConfirm = checkoutAddressActivityButtonConfirm;
    this.checkoutAddressActivityButtonPackingKayu = checkoutAddressActivityButtonPackingKayu;
    this.checkoutAddressActivityCheckboxPackingKayu = checkoutAddressActivityCheckboxPackingKayu;
    this.checkoutAddressActivityEditShippingTime = checkoutAddressActivityEditShippingTime;
    this.checkoutAddressActivityErrorPaketText = checkoutAddressActivityErrorPaketText;
    this.checkoutAddressActivityForcePromoOutletButton = checkoutAddressActivityForcePromoOutletButton;
    this.checkoutAddressActivityForcePromoOutletLayout = checkoutAddressActivityForcePromoOutletLayout;
    this.checkoutAddressActivityInfoText = checkoutAddressActivityInfoText;
    this.checkoutAddressActivityLayoutDefault = checkoutAddressActivityLayoutDefault;
    this.checkoutAddressActivityLayoutMain = checkoutAddressActivityLayoutMain;
    this.checkoutAddressActivityPackingKayuLayout = checkoutAddressActivityPackingKayuLayout;
    this.checkoutAddressActivityRecycler = checkoutAddressActivityRecycler;
    this.checkoutAddressActivityScrollLayout = checkoutAddressActivityScrollLayout;
    this.checkoutAddressActivityShippingRetrievalLinear = checkoutAddressActivityShippingRetrievalLinear;
    this.checkoutAddressActivitySummaryLayout = checkoutAddressActivitySummaryLayout;
    this.checkoutAddressActivitySummaryRecycler = checkoutAddressActivitySummaryRecycler;
    this.checkoutAddressActivityTextPackingKayuMust = checkoutAddressActivityTextPackingKayuMust;
    this.checkoutAddressActivityTextTotal = checkoutAddressActivityTextTotal;
    this.checkoutAddressActivityTextUserName = checkoutAddressActivityTextUserName;
    this.checkoutAddressActivityTimeLayout = checkoutAddressActivityTimeLayout;
    this.checkoutAddressActivityTimeTitle = checkoutAddressActivityTimeTitle;
    this.checkoutAddressActivityUserAddress = checkoutAddressActivityUserAddress;
    this.checkoutAddressActivityViewStepCircle1 = checkoutAddressActivityViewStepCircle1;
    this.checkoutAddressActivityViewStepCircle2 = checkoutAddressActivityViewStepCircle2;
    this.checkoutAddressActivityViewStepCircle3 = checkoutAddressActivityViewStepCircle3;
    this.checkoutAddressActivityViewStepCircleContainer1 = checkoutAddressActivityViewStepCircleContainer1;
    this.checkoutAddressActivityViewStepCircleContainer2 = checkoutAddressActivityViewStepCircleContainer2;
    this.checkoutAddressActivityViewStepCircleContainer3 = checkoutAddressActivityViewStepCircleContainer3;
    this.checkoutAddressActivityViewStepHorizontal1 = checkoutAddressActivityViewStepHorizontal1;
    this.checkoutAddressTextAddressType = checkoutAddressTextAddressType;
    this.checkoutAddressViewStepHorizontal2 = checkoutAddressViewStepHorizontal2;
  }

  /**
   * Required by ViewBinding; returns the same root view that bind received, so the whole bound
   * tree hangs off this object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes are not
   * resolved against any parent; the caller attaches the result itself.
   */
  @NonNull
  public static CheckoutAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it is used to build the root's layout params even if attachToParent is
   * false; with attachToParent true the parent must be non-null.
   */
  @NonNull
  public static CheckoutAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards with addView, so the root handed
    // to bind is the inflated layout root and not the parent, which the LinearLayout cast in bind
    // depends on.
    View root = inflater.inflate(R.layout.checkout_address_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is this layout's LinearLayout; it does no
   * inflation itself.
   */
  @NonNull
  public static CheckoutAddressActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the single throw after it; only a
    // complete set of views reaches the return inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are
      // missing only the earliest in this sequence is reported; for example, with both the confirm
      // button and the total text absent, the message names
      // checkout_address_activity_button_confirm.
      id = R.id.checkout_address_activity_address_layout;
      // findChildViewById returns null when no view under rootView has this id; its result is cast
      // to the declared local type on assignment, so a view of an unrelated class throws
      // ClassCastException instead of breaking out.
      LinearLayout checkoutAddressActivityAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityAddressLayout == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_button_add_container;
      LinearLayout checkoutAddressActivityButtonAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityButtonAddContainer == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_button_change_address;
      Button checkoutAddressActivityButtonChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityButtonChangeAddress == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_button_confirm;
      Button checkoutAddressActivityButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityButtonConfirm == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_button_packing_kayu;
      TextView checkoutAddressActivityButtonPackingKayu = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityButtonPackingKayu == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_checkbox_packing_kayu;
      CheckBox checkoutAddressActivityCheckboxPackingKayu = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityCheckboxPackingKayu == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_edit_shipping_time;
      // EditText is required here; since EditText extends TextView but not the other way round, a
      // plain TextView with this id would fail the cast.
      EditText checkoutAddressActivityEditShippingTime = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityEditShippingTime == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_error_paket_text;
      TextView checkoutAddressActivityErrorPaketText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityErrorPaketText == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_force_promo_outlet_button;
      Button checkoutAddressActivityForcePromoOutletButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityForcePromoOutletButton == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_force_promo_outlet_layout;
      LinearLayout checkoutAddressActivityForcePromoOutletLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityForcePromoOutletLayout == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_info_text;
      TextView checkoutAddressActivityInfoText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityInfoText == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_layout_default;
      RelativeLayout checkoutAddressActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_layout_main;
      RelativeLayout checkoutAddressActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_packing_kayu_layout;
      LinearLayout checkoutAddressActivityPackingKayuLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityPackingKayuLayout == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_recycler;
      // The summary recycler further down needs the same RecyclerView type; being looked up much
      // later, its absence is reported only if every view before it was found.
      RecyclerView checkoutAddressActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_scroll_layout;
      NestedScrollView checkoutAddressActivityScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityScrollLayout == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_shipping_retrieval_linear;
      LinearLayout checkoutAddressActivityShippingRetrievalLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityShippingRetrievalLinear == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_summary_layout;
      LinearLayout checkoutAddressActivitySummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivitySummaryLayout == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_summary_recycler;
      RecyclerView checkoutAddressActivitySummaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivitySummaryRecycler == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_text_packing_kayu_must;
      TextView checkoutAddressActivityTextPackingKayuMust = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityTextPackingKayuMust == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_text_total;
      TextView checkoutAddressActivityTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityTextTotal == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_text_user_name;
      TextView checkoutAddressActivityTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityTextUserName == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_time_layout;
      LinearLayout checkoutAddressActivityTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityTimeLayout == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_time_title;
      TextView checkoutAddressActivityTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityTimeTitle == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_user_address;
      TextView checkoutAddressActivityUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityUserAddress == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_view_step_circle_1;
      // A plain View target means any view class satisfies this lookup; only a missing id can make
      // it fail.
      View checkoutAddressActivityViewStepCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityViewStepCircle1 == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_view_step_circle_2;
      View checkoutAddressActivityViewStepCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityViewStepCircle2 == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_view_step_circle_3;
      View checkoutAddressActivityViewStepCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityViewStepCircle3 == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_view_step_circle_container_1;
      RelativeLayout checkoutAddressActivityViewStepCircleContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityViewStepCircleContainer1 == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_view_step_circle_container_2;
      RelativeLayout checkoutAddressActivityViewStepCircleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityViewStepCircleContainer2 == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_view_step_circle_container_3;
      RelativeLayout checkoutAddressActivityViewStepCircleContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityViewStepCircleContainer3 == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_view_step_horizontal_1;
      View checkoutAddressActivityViewStepHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityViewStepHorizontal1 == null) {
        break missingId;
      }

      // These last two ids use the prefix checkout_address_ without activity_, unlike the rest,
      // and their field names follow the ids the same way.
      id = R.id.checkout_address_text_address_type;
      TextView checkoutAddressTextAddressType = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressTextAddressType == null) {
        break missingId;
      }

      id = R.id.checkout_address_view_step_horizontal_2;
      View checkoutAddressViewStepHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressViewStepHorizontal2 == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; the cast of rootView to LinearLayout
      // is separate from those lookups, so a root of another type throws ClassCastException here
      // even with every child present.
      return new CheckoutAddressActivityBinding((LinearLayout) rootView,
          checkoutAddressActivityAddressLayout, checkoutAddressActivityButtonAddContainer,
          checkoutAddressActivityButtonChangeAddress, checkoutAddressActivityButtonConfirm,
          checkoutAddressActivityButtonPackingKayu, checkoutAddressActivityCheckboxPackingKayu,
          checkoutAddressActivityEditShippingTime, checkoutAddressActivityErrorPaketText,
          checkoutAddressActivityForcePromoOutletButton,
          checkoutAddressActivityForcePromoOutletLayout, checkoutAddressActivityInfoText,
          checkoutAddressActivityLayoutDefault, checkoutAddressActivityLayoutMain,
          checkoutAddressActivityPackingKayuLayout, checkoutAddressActivityRecycler,
          checkoutAddressActivityScrollLayout, checkoutAddressActivityShippingRetrievalLinear,
          checkoutAddressActivitySummaryLayout, checkoutAddressActivitySummaryRecycler,
          checkoutAddressActivityTextPackingKayuMust, checkoutAddressActivityTextTotal,
          checkoutAddressActivityTextUserName, checkoutAddressActivityTimeLayout,
          checkoutAddressActivityTimeTitle, checkoutAddressActivityUserAddress,
          checkoutAddressActivityViewStepCircle1, checkoutAddressActivityViewStepCircle2,
          checkoutAddressActivityViewStepCircle3, checkoutAddressActivityViewStepCircleContainer1,
          checkoutAddressActivityViewStepCircleContainer2,
          checkoutAddressActivityViewStepCircleContainer3,
          checkoutAddressActivityViewStepHorizontal1, checkoutAddressTextAddressType,
          checkoutAddressViewStepHorizontal2);
    }
    // Reached only through break, so id holds the first failed lookup; getResourceName returns a
    // name of the form package:id/checkout_address_view_step_horizontal_2 when that last lookup
    // was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull result
    // of bind; the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
