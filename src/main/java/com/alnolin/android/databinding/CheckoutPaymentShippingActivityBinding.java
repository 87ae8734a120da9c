/*
 * Binds the checkout_payment_shipping_activity layout to one object that has a typed field for
 * each required view, rooted at a FrameLayout. inflate creates the tree and passes it to bind.
 * bind looks up thirty-two ids in a fixed order, stops at the first one that finds nothing and
 * throws a NullPointerException naming it; otherwise it hands every view to the private
 * constructor. The root fills two fields, rootView and the parent field, so it is never looked up
 * by id. The fields hold references to views in the bound tree, so calls made through them act on
 * that tree.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Instances can only come from bind, because the constructor is private, and each instance is tied
 * to the single tree it was bound to.
 */
public final class CheckoutPaymentShippingActivityBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; it is the same object as
   * checkoutPaymentShippingActivityParent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only finds this RecyclerView by id and sets nothing on it, so any adapter or other setup
   * is left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView checkoutAddressActivitySummaryRecycler;

  /**
   * This field and the seven after it carry the checkout_onepage id prefix rather than the
   * checkout_payment one used by most fields, but they are found and checked the same way as the
   * rest.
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
   * Declared as plain View, so any view type under this id is accepted and callers get only View
   * methods. The same holds for the other step circle and horizontal fields and for the plain View
   * field near the end.
   */
  @NonNull
  public final View checkoutPaymentActivityViewStepCircle1;

  @NonNull
  public final View checkoutPaymentActivityViewStepCircle2;

  @NonNull
  public final View checkoutPaymentActivityViewStepCircle3;

  /**
   * The three step containers are RelativeLayouts, so a layout that changes one of them to another
   * container type makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final RelativeLayout checkoutPaymentActivityViewStepCircleContainer1;

  @NonNull
  public final RelativeLayout checkoutPaymentActivityViewStepCircleContainer2;

  @NonNull
  public final RelativeLayout checkoutPaymentActivityViewStepCircleContainer3;

  @NonNull
  public final View checkoutPaymentActivityViewStepHorizontal1;

  /**
   * A CheckBox that bind finds but does not touch; its checked state and any listener are whatever
   * the layout and the calling code give it.
   */
  @NonNull
  public final CheckBox checkoutPaymentShippingActivityCheckboxK24klikpoint;

  @NonNull
  public final ImageView checkoutPaymentShippingActivityImageCoin;

  @NonNull
  public final LinearLayout checkoutPaymentShippingActivityK24klikpointLayout;

  @NonNull
  public final RelativeLayout checkoutPaymentShippingActivityLayoutDefault;

  /**
   * Not looked up by id: bind assigns the root itself, so this field is always identical to
   * rootView and to what getRoot returns.
   */
  @NonNull
  public final FrameLayout checkoutPaymentShippingActivityParent;

  @NonNull
  public final LinearLayout checkoutPaymentShippingActivityPaymentLayout;

  @NonNull
  public final LinearLayout checkoutPaymentShippingActivityPaymentLinear;

  /**
   * Typed as the androidx NestedScrollView, so the layout must use that class, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final NestedScrollView checkoutPaymentShippingActivityScroll;

  @NonNull
  public final RelativeLayout checkoutPaymentShippingActivityStepLayout;

  @NonNull
  public final TextView checkoutPaymentShippingActivityTextK24klikpoint;

  @NonNull
  public final TextView checkoutPaymentShippingActivityTextK24klikpointFull;

  @NonNull
  public final TextView checkoutPaymentShippingActivityTextK24klikpointHeader;

  /**
   * Typed ImageView even though its name contains Text, so the layout must put an ImageView or a
   * subclass under this id or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView checkoutPaymentShippingActivityTextK24klikpointHelp;

  @NonNull
  public final TextView checkoutPaymentShippingActivityTextTotal;

  @NonNull
  public final View checkoutPaymentShippingActivityViewK24klikpoint;

  /**
   * A Button that bind only locates; click handling has to be attached by whoever holds the
   * binding, because no listener is set here.
   */
  @NonNull
  public final Button checkoutPaymentShippingButton;

  @NonNull
  public final LinearLayout checkoutPaymentShippingButtonContainer;

  @NonNull
  public final View checkoutPaymentViewStepHorizontal2;

  /**
   * Only called from bind once every lookup has succeeded, so no field can be null. The arguments
   * come in the same order as the field declarations, and the parent argument is the root again.
   */
  private CheckoutPaymentShippingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView checkoutAddressActivitySummaryRecycler,
      @NonNull ImageView checkoutOnepageTextRemoveVoucher,
      @NonNull TextView checkoutOnepageTextVoucher,
      @NonNull LinearLayout checkoutOnepageVoucherLayout,
      @NonNull RelativeLayout checkoutOnepageVoucherLayoutButton,
      @NonNull RelativeLayout checkoutOnepageVoucherLayoutText,
      @NonNull ImageView checkoutOnepageVoucherLogoButton,
      @NonNull ImageView checkoutOnepageVoucherLogoText,
      @NonNull View checkoutPaymentActivityViewStepCircle1,
      @NonNull View checkoutPaymentActivityViewStepCircle2,
      @NonNull View checkoutPaymentActivityViewStepCircle3,
      @NonNull RelativeLayout checkoutPaymentActivityViewStepCircleContainer1,
      @NonNull RelativeLayout checkoutPaymentActivityViewStepCircleContainer2,
      @NonNull RelativeLayout checkoutPaymentActivityViewStepCircleContainer3,
      @NonNull View checkoutPaymentActivityViewStepHorizontal1,
      @NonNull CheckBox checkoutPaymentShippingActivityCheckboxK24klikpoint,
      @NonNull ImageView checkoutPaymentShippingActivityImageCoin,
      @NonNull LinearLayout checkoutPaymentShippingActivityK24klikpointLayout,
      @NonNull RelativeLayout checkoutPaymentShippingActivityLayoutDefault,
      @NonNull FrameLayout checkoutPaymentShippingActivityParent,
      @NonNull LinearLayout checkoutPaymentShippingActivityPaymentLayout,
      @NonNull LinearLayout checkoutPaymentShippingActivityPaymentLinear,
      @NonNull NestedScrollView checkoutPaymentShippingActivityScroll,
      @NonNull RelativeLayout checkoutPaymentShippingActivityStepLayout,
      @NonNull TextView checkoutPaymentShippingActivityTextK24klikpoint,
      @NonNull TextView checkoutPaymentShippingActivityTextK24klikpointFull,
      @NonNull TextView checkoutPaymentShippingActivityTextK24klikpointHeader,
      @NonNull ImageView checkoutPaymentShippingActivityTextK24klikpointHelp,
      @NonNull TextView checkoutPaymentShippingActivityTextTotal,
      @NonNull View checkoutPaymentShippingActivityViewK24klikpoint,
      @NonNull Button checkoutPaymentShippingButton,
      @NonNull LinearLayout checkoutPaymentShippingButtonContainer,
      @NonNull View checkoutPaymentViewStepHorizontal2) {
    this.rootView = rootView;
    this.checkoutAddressActivitySummaryRecycler = checkoutAddressActivitySummaryRecycler;
    this.checkoutOnepageTextRemoveVoucher = checkoutOnepageTextRemoveVoucher;
    this.checkoutOnepageTextVoucher = checkoutOnepageTextVoucher;
    this.checkoutOnepageVoucherLayout = checkoutOnepageVoucherLayout;
    this.checkoutOnepageVoucherLayoutButton = checkoutOnepageVoucherLayoutButton;
    this.checkoutOnepageVoucherLayoutText = checkoutOnepageVoucherLayoutText;
    this.checkoutOnepageVoucherLogoButton = checkoutOnepageVoucherLogoButton;
    this.checkoutOnepageVoucherLogoText = checkoutOnepageVoucherLogoText;
    this.checkoutPaymentActivityViewStepCircle1 = checkoutPaymentActivityViewStepCircle1;
    this.checkoutPaymentActivityViewStepCircle2 = checkoutPaymentActivityViewStepCircle2;
    this.checkoutPaymentActivityViewStepCircle3 = checkoutPaymentActivityViewStepCircle3;
    this.checkoutPaymentActivityViewStepCircleContainer1 = checkoutPaymentActivityViewStepCircleContainer1;
    this.checkoutPaymentActivityViewStepCircleContainer2 = checkoutPaymentActivityViewStepCircleContainer2;
    this.checkoutPaymentActivityViewStepCircleContainer3 = checkoutPaymentActivityViewStepCircleContainer3;
    this.checkoutPaymentActivityViewStepHorizontal1 = checkoutPaymentActivityViewStepHorizontal1;
    this.checkoutPaymentShippingActivityCheckboxK24klikpoint = checkoutPaymentShippingActivityCheckboxK24klikpoint;
    this.checkoutPaymentShippingActivityImageCoin = checkoutPaymentShippingActivityImageCoin;
    this.checkoutPaymentShippingActivityK24klikpointLayout = checkoutPaymentShippingActivityK24klikpointLayout;
    this.checkoutPaymentShippingActivityLayoutDefault = checkoutPaymentShippingActivityLayoutDefault;
    this.checkoutPaymentShippingActivityParent = checkoutPaymentShippingActivityParent;
    this.checkoutPaymentShippingActivityPaymentLayout = checkoutPaymentShippingActivityPaymentLayout;
    this.checkoutPaymentShippingActivityPaymentLinear = checkoutPaymentShippingActivityPaymentLinear;
    this.checkoutPaymentShippingActivityScroll = checkoutPaymentShippingActivityScroll;
    this.checkoutPaymentShippingActivityStepLayout = checkoutPaymentShippingActivityStepLayout;
    this.checkoutPaymentShippingActivityTextK24klikpoint = checkoutPaymentShippingActivityTextK24klikpoint;
    this.checkoutPaymentShippingActivityTextK24klikpointFull = checkoutPaymentShippingActivityTextK24klikpointFull;
    this.checkoutPaymentShippingActivityTextK24klikpointHeader = checkoutPaymentShippingActivityTextK24klikpointHeader;
    this.checkoutPaymentShippingActivityTextK24klikpointHelp = checkoutPaymentShippingActivityTextK24klikpointHelp;
    this.checkoutPaymentShippingActivityTextTotal = checkoutPaymentShippingActivityTextTotal;
    this.checkoutPaymentShippingActivityViewK24klikpoint = checkoutPaymentShippingActivityViewK24klikpoint;
    this.checkoutPaymentShippingButton = checkoutPaymentShippingButton;
    this.checkoutPaymentShippingButtonContainer = checkoutPaymentShippingButtonContainer;
    this.checkoutPaymentViewStepHorizontal2 = checkoutPaymentViewStepHorizontal2;
  }

  /**
   * Returns the FrameLayout root, which is the view to place on screen when this binding backs a
   * whole screen; the narrower return type saves callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout params
   * come only from the layout file itself.
   */
  @NonNull
  public static CheckoutPaymentShippingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentShippingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout params
    // are generated for that container, and attaching happens separately just below.
    View root = inflater.inflate(R.layout.checkout_payment_shipping_activity, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. A null parent combined with attachToParent set
      // to true throws NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after the root has been attached, so when an id is missing the root is already a
    // child of parent at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentShippingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Every lookup writes id before it searches, so after a break id holds exactly the failed id.
    // Because the steps run in a fixed order, only the first absent id is reported when several
    // are missing.
    missingId: {
      id = R.id.checkout_address_activity_summary_recycler;
      // findChildViewById is generic, so this assignment casts the found view to RecyclerView. A
      // view of another type under this id throws ClassCastException rather than the missing-view
      // error, and the same holds for every typed lookup below.
      RecyclerView checkoutAddressActivitySummaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivitySummaryRecycler == null) {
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

      // The step views are requested as plain View, so only a missing id can make these lookups
      // fail; their type is never checked.
      id = R.id.checkout_payment_activity_view_step_circle_1;
      View checkoutPaymentActivityViewStepCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentActivityViewStepCircle1 == null) {
        break missingId;
      }

      id = R.id.checkout_payment_activity_view_step_circle_2;
      View checkoutPaymentActivityViewStepCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentActivityViewStepCircle2 == null) {
        break missingId;
      }

      id = R.id.checkout_payment_activity_view_step_circle_3;
      View checkoutPaymentActivityViewStepCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentActivityViewStepCircle3 == null) {
        break missingId;
      }

      id = R.id.checkout_payment_activity_view_step_circle_container_1;
      RelativeLayout checkoutPaymentActivityViewStepCircleContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentActivityViewStepCircleContainer1 == null) {
        break missingId;
      }

      id = R.id.checkout_payment_activity_view_step_circle_container_2;
      RelativeLayout checkoutPaymentActivityViewStepCircleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentActivityViewStepCircleContainer2 == null) {
        break missingId;
      }

      id = R.id.checkout_payment_activity_view_step_circle_container_3;
      RelativeLayout checkoutPaymentActivityViewStepCircleContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentActivityViewStepCircleContainer3 == null) {
        break missingId;
      }

      id = R.id.checkout_payment_activity_view_step_horizontal_1;
      View checkoutPaymentActivityViewStepHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentActivityViewStepHorizontal1 == null) {
        break missingId;
      }

      // The first of the lookups that share the checkout_payment_shipping_activity prefix; a wrong
      // view class under any of these ids fails at the cast, not at the null check.
      id = R.id.checkout_payment_shipping_activity_checkbox_k24klikpoint;
      CheckBox checkoutPaymentShippingActivityCheckboxK24klikpoint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityCheckboxK24klikpoint == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_image_coin;
      ImageView checkoutPaymentShippingActivityImageCoin = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityImageCoin == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_k24klikpoint_layout;
      LinearLayout checkoutPaymentShippingActivityK24klikpointLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityK24klikpointLayout == null) {
        break missingId;
      }

      // The last lookup before the root step; if it fails, id names layout_default, and the parent
      // field is never reached.
      id = R.id.checkout_payment_shipping_activity_layout_default;
      RelativeLayout checkoutPaymentShippingActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityLayoutDefault == null) {
        break missingId;
      }

      // No id is written here because this step cannot come up empty. The cast does need the root
      // to be a FrameLayout, and a different root type throws ClassCastException at this line,
      // before any of the lookups below.
      FrameLayout checkoutPaymentShippingActivityParent = (FrameLayout) rootView;

      // Lookups resume after the root step, so a failure from here on still reports its own id,
      // because id is overwritten before each search.
      id = R.id.checkout_payment_shipping_activity_payment_layout;
      LinearLayout checkoutPaymentShippingActivityPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityPaymentLayout == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_payment_linear;
      LinearLayout checkoutPaymentShippingActivityPaymentLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityPaymentLinear == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_scroll;
      NestedScrollView checkoutPaymentShippingActivityScroll = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityScroll == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_step_layout;
      RelativeLayout checkoutPaymentShippingActivityStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityStepLayout == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_text_k24klikpoint;
      TextView checkoutPaymentShippingActivityTextK24klikpoint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityTextK24klikpoint == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_text_k24klikpoint_full;
      TextView checkoutPaymentShippingActivityTextK24klikpointFull = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityTextK24klikpointFull == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_text_k24klikpoint_header;
      TextView checkoutPaymentShippingActivityTextK24klikpointHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityTextK24klikpointHeader == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_text_k24klikpoint_help;
      ImageView checkoutPaymentShippingActivityTextK24klikpointHelp = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityTextK24klikpointHelp == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_text_total;
      TextView checkoutPaymentShippingActivityTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityTextTotal == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_activity_view_k24klikpoint;
      View checkoutPaymentShippingActivityViewK24klikpoint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingActivityViewK24klikpoint == null) {
        break missingId;
      }

      // Needs a Button or a subclass under this id; a plain TextView placed there would pass the
      // null check but fail at the cast.
      id = R.id.checkout_payment_shipping_button;
      Button checkoutPaymentShippingButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingButton == null) {
        break missingId;
      }

      id = R.id.checkout_payment_shipping_button_container;
      LinearLayout checkoutPaymentShippingButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentShippingButtonContainer == null) {
        break missingId;
      }

      // The final lookup: getting past this check means all thirty-two ids were found in the tree
      // under the root.
      id = R.id.checkout_payment_view_step_horizontal_2;
      View checkoutPaymentViewStepHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentViewStepHorizontal2 == null) {
        break missingId;
      }

      // This FrameLayout cast cannot fail at this point, because the same cast already ran for the
      // parent field above.
      return new CheckoutPaymentShippingActivityBinding((FrameLayout) rootView,
          checkoutAddressActivitySummaryRecycler, checkoutOnepageTextRemoveVoucher,
          checkoutOnepageTextVoucher, checkoutOnepageVoucherLayout,
          checkoutOnepageVoucherLayoutButton, checkoutOnepageVoucherLayoutText,
          checkoutOnepageVoucherLogoButton, checkoutOnepageVoucherLogoText,
          checkoutPaymentActivityViewStepCircle1, checkoutPaymentActivityViewStepCircle2,
          checkoutPaymentActivityViewStepCircle3, checkoutPaymentActivityViewStepCircleContainer1,
          checkoutPaymentActivityViewStepCircleContainer2,
          checkoutPaymentActivityViewStepCircleContainer3, checkoutPaymentActivityViewStepHorizontal1,
          checkoutPaymentShippingActivityCheckboxK24klikpoint,
          checkoutPaymentShippingActivityImageCoin, checkoutPaymentShippingActivityK24klikpointLayout,
          checkoutPaymentShippingActivityLayoutDefault, checkoutPaymentShippingActivityParent,
          checkoutPaymentShippingActivityPaymentLayout, checkoutPaymentShippingActivityPaymentLinear,
          checkoutPaymentShippingActivityScroll, checkoutPaymentShippingActivityStepLayout,
          checkoutPaymentShippingActivityTextK24klikpoint,
          checkoutPaymentShippingActivityTextK24klikpointFull,
          checkoutPaymentShippingActivityTextK24klikpointHeader,
          checkoutPaymentShippingActivityTextK24klikpointHelp,
          checkoutPaymentShippingActivityTextTotal, checkoutPaymentShippingActivityViewK24klikpoint,
          checkoutPaymentShippingButton, checkoutPaymentShippingButtonContainer,
          checkoutPaymentViewStepHorizontal2);
    }
    // Builds the full resource name of the failed id; for a missing shipping button the message
    // ends in com.alnolin.android:id/checkout_payment_shipping_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
