/*
 * Binds the checkout_payment_method_activity layout to typed view fields, so callers reach its
 * button, scroll view, K24klikpoint checkbox and texts, and hint without doing their own lookups.
 * Either inflate method builds the view tree and hands its root to bind. bind finds each required
 * child by ID, takes the root LinearLayout itself as the parent field, and passes them all to the
 * private constructor. If any required ID is absent, bind throws instead of returning a partly
 * filled object, so every public field is non-null once an instance exists.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so
 * binding a new view tree means calling bind again rather than updating this object.
 */
public final class CheckoutPaymentMethodActivityBinding implements ViewBinding {
  /**
   * This is the root of the bound tree and is returned by getRoot. bind passes the same object as
   * checkoutPaymentShippingActivityParent, so the two fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkoutPaymentMethodActivityLayoutDefault;

  @NonNull
  public final Button checkoutPaymentMethodButton;

  @NonNull
  public final LinearLayout checkoutPaymentMethodButtonContainer;

  @NonNull
  public final CheckBox checkoutPaymentMethodCheckboxK24klikpoint;

  @NonNull
  public final ImageView checkoutPaymentMethodImageCoin;

  @NonNull
  public final LinearLayout checkoutPaymentMethodK24klikpointLayout;

  @NonNull
  public final LinearLayout checkoutPaymentMethodPaymentLayout;

  @NonNull
  public final LinearLayout checkoutPaymentMethodPaymentLinear;

  @NonNull
  public final NestedScrollView checkoutPaymentMethodScroll;

  @NonNull
  public final TextView checkoutPaymentMethodTextK24klikpoint;

  @NonNull
  public final TextView checkoutPaymentMethodTextK24klikpointFull;

  @NonNull
  public final TextView checkoutPaymentMethodTextK24klikpointHeader;

  @NonNull
  public final ImageView checkoutPaymentMethodTextK24klikpointHelp;

  @NonNull
  public final View checkoutPaymentMethodViewK24klikpoint;

  /**
   * Unlike the other fields, this one is not found by ID: bind casts the root itself into it, so
   * it is always the object getRoot() returns.
   */
  @NonNull
  public final LinearLayout checkoutPaymentShippingActivityParent;

  @NonNull
  public final TextView tvHint;

  /**
   * Only stores references; all null checks are made in bind before this runs.
   */
  private CheckoutPaymentMethodActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkoutPaymentMethodActivityLayoutDefault,
      @NonNull Button checkoutPaymentMethodButton,
      @NonNull LinearLayout checkoutPaymentMethodButtonContainer,
      @NonNull CheckBox checkoutPaymentMethodCheckboxK24klikpoint,
      @NonNull ImageView checkoutPaymentMethodImageCoin,
      @NonNull LinearLayout checkoutPaymentMethodK24klikpointLayout,
      @NonNull LinearLayout checkoutPaymentMethodPaymentLayout,
      @NonNull LinearLayout checkoutPaymentMethodPaymentLinear,
      @NonNull NestedScrollView checkoutPaymentMethodScroll,
      @NonNull TextView checkoutPaymentMethodTextK24klikpoint,
      @NonNull TextView checkoutPaymentMethodTextK24klikpointFull,
      @NonNull TextView checkoutPaymentMethodTextK24klikpointHeader,
      @NonNull ImageView checkoutPaymentMethodTextK24klikpointHelp,
      @NonNull View checkoutPaymentMethodViewK24klikpoint,
      @NonNull LinearLayout checkoutPaymentShippingActivityParent, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.checkoutPaymentMethodActivityLayoutDefault = checkoutPaymentMethodActivityLayoutDefault;
    this.checkoutPaymentMethodButton = checkoutPaymentMethodButton;
    this.checkoutPaymentMethodButtonContainer = checkoutPaymentMethodButtonContainer;
    this.checkoutPaymentMethodCheckboxK24klikpoint = checkoutPaymentMethodCheckboxK24klikpoint;
    this.checkoutPaymentMethodImageCoin = checkoutPaymentMethodImageCoin;
    this.checkoutPaymentMethodK24klikpointLayout = checkoutPaymentMethodK24klikpointLayout;
    this.checkoutPaymentMethodPaymentLayout = checkoutPaymentMethodPaymentLayout;
    this.checkoutPaymentMethodPaymentLinear = checkoutPaymentMethodPaymentLinear;
    this.checkoutPaymentMethodScroll = checkoutPaymentMethodScroll;
    this.checkoutPaymentMethodTextK24klikpoint = checkoutPaymentMethodTextK24klikpoint;
    this.checkoutPaymentMethodTextK24klikpointFull = checkoutPaymentMethodTextK24klikpointFull;
    this.checkoutPaymentMethodTextK24klikpointHeader = checkoutPaymentMethodTextK24klikpointHeader;
    this.checkoutPaymentMethodTextK24klikpointHelp = checkoutPaymentMethodTextK24klikpointHelp;
    this.checkoutPaymentMethodViewK24klikpoint = checkoutPaymentMethodViewK24klikpoint;
    this.checkoutPaymentShippingActivityParent = checkoutPaymentShippingActivityParent;
    this.tvHint = tvHint;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller must place getRoot() in a hierarchy or set it as content.
   */
  @NonNull
  public static CheckoutPaymentMethodActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent lets the root's layout params suit that container. Attach is always
   * passed as false, so the inflater returns the layout's own root rather than parent, and adding
   * is done by hand below. If attachToParent is true and parent is null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static CheckoutPaymentMethodActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_method_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding the listed IDs, not only one made
   * by inflate. A root of another type fails at the casts below with ClassCastException.
   */
  @NonNull
  public static CheckoutPaymentMethodActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this labeled block while id still holds the ID just tried,
    // which lets the code after the block name the missing view. The only normal exit from the
    // block is the return.
    missingId: {
      id = R.id.checkout_payment_method_activity_layout_default;
      RelativeLayout checkoutPaymentMethodActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodActivityLayoutDefault == null) {
        break missingId;
      }

      // Example: if the layout lacks checkout_payment_method_button, the first lookup succeeds and
      // this one breaks with id set to that ID. The later lookups never run, so only this view is
      // reported even when others are missing too.
      id = R.id.checkout_payment_method_button;
      Button checkoutPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_button_container;
      LinearLayout checkoutPaymentMethodButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodButtonContainer == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_checkbox_k24klikpoint;
      CheckBox checkoutPaymentMethodCheckboxK24klikpoint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodCheckboxK24klikpoint == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_image_coin;
      ImageView checkoutPaymentMethodImageCoin = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodImageCoin == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_k24klikpoint_layout;
      LinearLayout checkoutPaymentMethodK24klikpointLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodK24klikpointLayout == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_payment_layout;
      LinearLayout checkoutPaymentMethodPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodPaymentLayout == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_payment_linear;
      LinearLayout checkoutPaymentMethodPaymentLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodPaymentLinear == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_scroll;
      NestedScrollView checkoutPaymentMethodScroll = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodScroll == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_text_k24klikpoint;
      TextView checkoutPaymentMethodTextK24klikpoint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodTextK24klikpoint == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_text_k24klikpoint_full;
      TextView checkoutPaymentMethodTextK24klikpointFull = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodTextK24klikpointFull == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_text_k24klikpoint_header;
      TextView checkoutPaymentMethodTextK24klikpointHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodTextK24klikpointHeader == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_text_k24klikpoint_help;
      ImageView checkoutPaymentMethodTextK24klikpointHelp = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodTextK24klikpointHelp == null) {
        break missingId;
      }

      id = R.id.checkout_payment_method_view_k24klikpoint;
      View checkoutPaymentMethodViewK24klikpoint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodViewK24klikpoint == null) {
        break missingId;
      }

      // The root is used as is here, not looked up, and id is not reassigned. A root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view message.
      LinearLayout checkoutPaymentShippingActivityParent = (LinearLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so every argument is non-null.
      return new CheckoutPaymentMethodActivityBinding((LinearLayout) rootView,
          checkoutPaymentMethodActivityLayoutDefault, checkoutPaymentMethodButton,
          checkoutPaymentMethodButtonContainer, checkoutPaymentMethodCheckboxK24klikpoint,
          checkoutPaymentMethodImageCoin, checkoutPaymentMethodK24klikpointLayout,
          checkoutPaymentMethodPaymentLayout, checkoutPaymentMethodPaymentLinear,
          checkoutPaymentMethodScroll, checkoutPaymentMethodTextK24klikpoint,
          checkoutPaymentMethodTextK24klikpointFull, checkoutPaymentMethodTextK24klikpointHeader,
          checkoutPaymentMethodTextK24klikpointHelp, checkoutPaymentMethodViewK24klikpoint,
          checkoutPaymentShippingActivityParent, tvHint);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // reads, for example, with ...:id/tv_hint rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no throws clause and never
    // receive a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
