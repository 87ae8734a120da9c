/*
 * Gives typed, non-null handles to the views of the checkout_shipping_method_activity layout,
 * whose root is a LinearLayout. Callers get an instance from inflate, which builds the view tree
 * and then delegates to bind, or from bind directly when the view tree already exists. bind looks
 * up each required child by id in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name, so a constructed instance has every field set. The included
 * toolbar is exposed as its own ToolbarDefaultBinding rather than as a raw view, and every
 * reference is final, so each is fixed for the life of the instance.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Holds no state beyond the view references captured at bind time and never queries the view tree
 * again, so views swapped into the layout later are not reflected here.
 */
public final class CheckoutShippingMethodActivityBinding implements ViewBinding {
  /**
   * The inflated top-level LinearLayout that getRoot returns; it is the same object passed to
   * bind, cast from View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind creates it with ToolbarDefaultBinding.bind on the
   * view found under R.id.appBarToolbar, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final Button checkoutShippingMethodButton;

  @NonNull
  public final LinearLayout checkoutShippingMethodButtonContainer;

  @NonNull
  public final Spinner checkoutWaktuEstimasiSpinnerHour;

  @NonNull
  public final LinearLayout layoutRbToday;

  @NonNull
  public final LinearLayout layoutRbTomorrow;

  /**
   * rbToday and rbTomorrow are separate fields, each with its own LinearLayout wrapper
   * (layoutRbToday, layoutRbTomorrow); this class adds no listeners or links between them.
   */
  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbTomorrow;

  @NonNull
  public final LinearLayout shippingMethodActivityButtonContainer;

  @NonNull
  public final TextView shippingMethodActivityButtonPackingKayu;

  @NonNull
  public final CheckBox shippingMethodActivityCheckboxPackingKayu;

  @NonNull
  public final EditText shippingMethodActivityEditShippingTime;

  @NonNull
  public final TextView shippingMethodActivityErrorPaketText;

  @NonNull
  public final TextView shippingMethodActivityInfoText;

  @NonNull
  public final LinearLayout shippingMethodActivityPackingKayuLayout;

  /**
   * Two RecyclerView references are kept, this one and shippingMethodList, each found under its
   * own id; this class sets neither an adapter nor a layout manager on either.
   */
  @NonNull
  public final RecyclerView shippingMethodActivityRecycler;

  @NonNull
  public final NestedScrollView shippingMethodActivityScrollLayout;

  @NonNull
  public final LinearLayout shippingMethodActivityShippingRetrievalLinear;

  @NonNull
  public final TextView shippingMethodActivityTextPackingKayuMust;

  @NonNull
  public final LinearLayout shippingMethodActivityTimeLayout;

  @NonNull
  public final TextView shippingMethodActivityTimeTitle;

  @NonNull
  public final RecyclerView shippingMethodList;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewDateTomorrow;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor just stores the references and makes no checks of its own.
   */
  private CheckoutShippingMethodActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button checkoutShippingMethodButton,
      @NonNull LinearLayout checkoutShippingMethodButtonContainer,
      @NonNull Spinner checkoutWaktuEstimasiSpinnerHour, @NonNull LinearLayout layoutRbToday,
      @NonNull LinearLayout layoutRbTomorrow, @NonNull RadioButton rbToday,
      @NonNull RadioButton rbTomorrow, @NonNull LinearLayout shippingMethodActivityButtonContainer,
      @NonNull TextView shippingMethodActivityButtonPackingKayu,
      @NonNull CheckBox shippingMethodActivityCheckboxPackingKayu,
      @NonNull EditText shippingMethodActivityEditShippingTime,
      @NonNull TextView shippingMethodActivityErrorPaketText,
      @NonNull TextView shippingMethodActivityInfoText,
      @NonNull LinearLayout shippingMethodActivityPackingKayuLayout,
      @NonNull RecyclerView shippingMethodActivityRecycler,
      @NonNull NestedScrollView shippingMethodActivityScrollLayout,
      @NonNull LinearLayout shippingMethodActivityShippingRetrievalLinear,
      @NonNull TextView shippingMethodActivityTextPackingKayuMust,
      @NonNull LinearLayout shippingMethodActivityTimeLayout,
      @NonNull TextView shippingMethodActivityTimeTitle,
      @NonNull RecyclerView shippingMethodList, @NonNull TextView textviewDate,
      @NonNull TextView textviewDateTomorrow) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.checkoutShippingMethodButton = checkoutShippingMethodButton;
    this.checkoutShippingMethodButtonContainer = checkoutShippingMethodButtonContainer;
    this.checkoutWaktuEstimasiSpinnerHour = checkoutWaktuEstimasiSpinnerHour;
    this.layoutRbToday = layoutRbToday;
    this.layoutRbTomorrow = layoutRbTomorrow;
    this.rbToday = rbToday;
    this.rbTomorrow = rbTomorrow;
    this.shippingMethodActivityButtonContainer = shippingMethodActivityButtonContainer;
    this.shippingMethodActivityButtonPackingKayu = shippingMethodActivityButtonPackingKayu;
    this.shippingMethodActivityCheckboxPackingKayu = shippingMethodActivityCheckboxPackingKayu;
    this.shippingMethodActivityEditShippingTime = shippingMethodActivityEditShippingTime;
    this.shippingMethodActivityErrorPaketText = shippingMethodActivityErrorPaketText;
    this.shippingMethodActivityInfoText = shippingMethodActivityInfoText;
    this.shippingMethodActivityPackingKayuLayout = shippingMethodActivityPackingKayuLayout;
    this.shippingMethodActivityRecycler = shippingMethodActivityRecycler;
    this.shippingMethodActivityScrollLayout = shippingMethodActivityScrollLayout;
    this.shippingMethodActivityShippingRetrievalLinear = shippingMethodActivityShippingRetrievalLinear;
    this.shippingMethodActivityTextPackingKayuMust = shippingMethodActivityTextPackingKayuMust;
    this.shippingMethodActivityTimeLayout = shippingMethodActivityTimeLayout;
    this.shippingMethodActivityTimeTitle = shippingMethodActivityTimeTitle;
    this.shippingMethodList = shippingMethodList;
    this.textviewDate = textviewDate;
    this.textviewDateTomorrow = textviewDateTomorrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout captured at bind time, so repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static CheckoutShippingMethodActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params derived from a
    // parent; the caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutShippingMethodActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent only supplies
    // the root's layout params, and attaching is done by addView below, so the returned view is
    // the layout's own top view, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.checkout_shipping_method_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, but findChildViewById searches only under root, so the result
    // does not depend on the parent.
    return bind(root);
  }

  @NonNull
  public static CheckoutShippingMethodActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Lookups run in the order listed and stop at the first failure, so when several views are
    // missing only the earliest is reported; for example, a missing appBarToolbar hides any later
    // gaps.
    missingId: {
      // The toolbar comes from an included layout, so the view found here is bound separately
      // before moving on, and any failure inside ToolbarDefaultBinding.bind surfaces from this
      // call.
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.checkout_shipping_method_button;
      // findChildViewById is generic, so its result is cast by the assignment alone; a view of a
      // different type under this id throws ClassCastException here rather than returning null.
      Button checkoutShippingMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingMethodButton == null) {
        break missingId;
      }

      id = R.id.checkout_shipping_method_button_container;
      LinearLayout checkoutShippingMethodButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutShippingMethodButtonContainer == null) {
        break missingId;
      }

      id = R.id.checkout_waktu_estimasi_spinner_hour;
      Spinner checkoutWaktuEstimasiSpinnerHour = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWaktuEstimasiSpinnerHour == null) {
        break missingId;
      }

      id = R.id.layout_rb_today;
      LinearLayout layoutRbToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutRbToday == null) {
        break missingId;
      }

      id = R.id.layout_rb_tomorrow;
      LinearLayout layoutRbTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRbTomorrow == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_tomorrow;
      RadioButton rbTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (rbTomorrow == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_button_container;
      LinearLayout shippingMethodActivityButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityButtonContainer == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_button_packing_kayu;
      TextView shippingMethodActivityButtonPackingKayu = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityButtonPackingKayu == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_checkbox_packing_kayu;
      CheckBox shippingMethodActivityCheckboxPackingKayu = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityCheckboxPackingKayu == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_edit_shipping_time;
      EditText shippingMethodActivityEditShippingTime = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityEditShippingTime == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_error_paket_text;
      TextView shippingMethodActivityErrorPaketText = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityErrorPaketText == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_info_text;
      TextView shippingMethodActivityInfoText = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityInfoText == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_packing_kayu_layout;
      LinearLayout shippingMethodActivityPackingKayuLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityPackingKayuLayout == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_recycler;
      // Example: if the layout lacked shipping_method_activity_recycler, every lookup through
      // shipping_method_activity_packing_kayu_layout would succeed, id would then hold
      // R.id.shipping_method_activity_recycler, and the exception message would end with that id's
      // full resource name.
      RecyclerView shippingMethodActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityRecycler == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_scroll_layout;
      NestedScrollView shippingMethodActivityScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityScrollLayout == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_shipping_retrieval_linear;
      LinearLayout shippingMethodActivityShippingRetrievalLinear = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityShippingRetrievalLinear == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_text_packing_kayu_must;
      TextView shippingMethodActivityTextPackingKayuMust = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityTextPackingKayuMust == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_time_layout;
      LinearLayout shippingMethodActivityTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityTimeLayout == null) {
        break missingId;
      }

      id = R.id.shipping_method_activity_time_title;
      TextView shippingMethodActivityTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodActivityTimeTitle == null) {
        break missingId;
      }

      id = R.id.shipping_method_list;
      RecyclerView shippingMethodList = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodList == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_date_tomorrow;
      TextView textviewDateTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (textviewDateTomorrow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView to LinearLayout throws
      // ClassCastException if the layout's top view is of another type.
      return new CheckoutShippingMethodActivityBinding((LinearLayout) rootView, binding_appBarToolbar,
          checkoutShippingMethodButton, checkoutShippingMethodButtonContainer,
          checkoutWaktuEstimasiSpinnerHour, layoutRbToday, layoutRbTomorrow, rbToday, rbTomorrow,
          shippingMethodActivityButtonContainer, shippingMethodActivityButtonPackingKayu,
          shippingMethodActivityCheckboxPackingKayu, shippingMethodActivityEditShippingTime,
          shippingMethodActivityErrorPaketText, shippingMethodActivityInfoText,
          shippingMethodActivityPackingKayuLayout, shippingMethodActivityRecycler,
          shippingMethodActivityScrollLayout, shippingMethodActivityShippingRetrievalLinear,
          shippingMethodActivityTextPackingKayuMust, shippingMethodActivityTimeLayout,
          shippingMethodActivityTimeTitle, shippingMethodList, textviewDate, textviewDateTomorrow);
    }
    // getResourceName gives the qualified package:type/entry form, which is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
