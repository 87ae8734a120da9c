/*
 * Binds the views of the success_bebasbayar_activity layout to typed final fields, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated tree to bind. Both routes end in bind, which
 * finds each child by its resource id, checks that it is present and hands them all to the private
 * constructor. The resulting object never changes which views it points to, and getRoot returns
 * the LinearLayout at the top of the tree.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class SuccessBebasbayarActivityBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is kept private and exposed only through getRoot, so the ViewBinding
   * contract returns the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child whose id is its name in snake case, as looked up in bind;
   * bind never passes null for any of them, so callers may use them without null checks.
   */
  @NonNull
  public final RelativeLayout successBebasbayarActivityLayoutDefault;

  @NonNull
  public final NestedScrollView successBebasbayarActivityLayoutMain;

  @NonNull
  public final TextView successBebasbayarActivityMessage;

  @NonNull
  public final EditText successBebasbayarActivityMobilePhone;

  @NonNull
  public final Button successBebasbayarActivityMobilePhoneButton;

  @NonNull
  public final TextInputLayout successBebasbayarActivityMobilePhoneLayout;

  @NonNull
  public final Button successBebasbayarActivityMobilePhoneShowButton;

  @NonNull
  public final TextView successBebasbayarActivityOrderCode;

  @NonNull
  public final TextView successBebasbayarActivityOrderReff;

  @NonNull
  public final EditText successBebasbayarActivityPaymentCode;

  @NonNull
  public final Button successBebasbayarActivityPaymentCodeButton;

  @NonNull
  public final TextInputLayout successBebasbayarActivityPaymentCodeLayout;

  @NonNull
  public final Button successBebasbayarActivityResendButton;

  @NonNull
  public final TextView successBebasbayarActivityTotal;

  @NonNull
  public final LinearLayout successBebasbayarChangeMobilePhoneLayout;

  @NonNull
  public final RecyclerView successBebasbayarMerchandiseRecycler;

  @NonNull
  public final RecyclerView successBebasbayarProductRecycler;

  @NonNull
  public final RecyclerView successBebasbayarSummaryRecycler;

  @NonNull
  public final TextView successBebasbayarTextName;

  @NonNull
  public final TextView successInfoText;

  /**
   * Private so that instances come only from bind, which has already checked every argument; it
   * only stores references and does no lookup or validation of its own.
   */
  private SuccessBebasbayarActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout successBebasbayarActivityLayoutDefault,
      @NonNull NestedScrollView successBebasbayarActivityLayoutMain,
      @NonNull TextView successBebasbayarActivityMessage,
      @NonNull EditText successBebasbayarActivityMobilePhone,
      @NonNull Button successBebasbayarActivityMobilePhoneButton,
      @NonNull TextInputLayout successBebasbayarActivityMobilePhoneLayout,
      @NonNull Button successBebasbayarActivityMobilePhoneShowButton,
      @NonNull TextView successBebasbayarActivityOrderCode,
      @NonNull TextView successBebasbayarActivityOrderReff,
      @NonNull EditText successBebasbayarActivityPaymentCode,
      @NonNull Button successBebasbayarActivityPaymentCodeButton,
      @NonNull TextInputLayout successBebasbayarActivityPaymentCodeLayout,
      @NonNull Button successBebasbayarActivityResendButton,
      @NonNull TextView successBebasbayarActivityTotal,
      @NonNull LinearLayout successBebasbayarChangeMobilePhoneLayout,
      @NonNull RecyclerView successBebasbayarMerchandiseRecycler,
      @NonNull RecyclerView successBebasbayarProductRecycler,
      @NonNull RecyclerView successBebasbayarSummaryRecycler, @NonNull TextView successBebasbayarTextName,
      @NonNull TextView successInfoText) {
    this.rootView = rootView;
    this.successBebasbayarActivityLayoutDefault = successBebasbayarActivityLayoutDefault;
    this.successBebasbayarActivityLayoutMain = successBebasbayarActivityLayoutMain;
    this.successBebasbayarActivityMessage = successBebasbayarActivityMessage;
    this.successBebasbayarActivityMobilePhone = successBebasbayarActivityMobilePhone;
    this.successBebasbayarActivityMobilePhoneButton = successBebasbayarActivityMobilePhoneButton;
    this.successBebasbayarActivityMobilePhoneLayout = successBebasbayarActivityMobilePhoneLayout;
    this.successBebasbayarActivityMobilePhoneShowButton = successBebasbayarActivityMobilePhoneShowButton;
    this.successBebasbayarActivityOrderCode = successBebasbayarActivityOrderCode;
    this.successBebasbayarActivityOrderReff = successBebasbayarActivityOrderReff;
    this.successBebasbayarActivityPaymentCode = successBebasbayarActivityPaymentCode;
    this.successBebasbayarActivityPaymentCodeButton = successBebasbayarActivityPaymentCodeButton;
    this.successBebasbayarActivityPaymentCodeLayout = successBebasbayarActivityPaymentCodeLayout;
    this.successBebasbayarActivityResendButton = successBebasbayarActivityResendButton;
    this.successBebasbayarActivityTotal = successBebasbayarActivityTotal;
    this.successBebasbayarChangeMobilePhoneLayout = successBebasbayarChangeMobilePhoneLayout;
    this.successBebasbayarMerchandiseRecycler = successBebasbayarMerchandiseRecycler;
    this.successBebasbayarProductRecycler = successBebasbayarProductRecycler;
    this.successBebasbayarSummaryRecycler = successBebasbayarSummaryRecycler;
    this.successBebasbayarTextName = successBebasbayarTextName;
    this.successInfoText = successInfoText;
  }

  /**
   * Returns the same object bind received, already narrowed by the cast in bind, so callers get a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a standalone tree: with a null parent and attachToParent false, the root takes no
   * layout params from a parent and is not added anywhere, leaving placement to the caller.
   */
  @NonNull
  public static SuccessBebasbayarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false as attachToRoot, so inflater.inflate returns the layout's own root rather
   * than the parent. A given parent still supplies the layout params, and attaching is done
   * afterwards by hand.
   */
  @NonNull
  public static SuccessBebasbayarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.success_bebasbayar_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the single-argument overload
      // avoids this by always passing null with false.
      parent.addView(root);
    }
    // bind runs only after any addView, so a layout lacking a required id throws from here even
    // though the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up 20 child views in a fixed order, each with ViewBindings.findChildViewById under the
   * given root. The labeled block gives every check one shared exit: id is reassigned before each
   * lookup, so a break leaves it holding the failing resource. If every lookup succeeds, the block
   * returns before reaching the error path.
   */
  @NonNull
  public static SuccessBebasbayarActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these blocks decides which id gets reported when several are missing, because
      // the first null breaks out at once. For example, if both the message and total views are
      // absent, only the message id is named in the error.
      id = R.id.success_bebasbayar_activity_layout_default;
      // The generic result is assigned to the declared type, so a child that has this id but is a
      // different view class fails with ClassCastException rather than with the missing-view
      // error.
      RelativeLayout successBebasbayarActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_layout_main;
      NestedScrollView successBebasbayarActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_message;
      TextView successBebasbayarActivityMessage = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityMessage == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_mobile_phone;
      EditText successBebasbayarActivityMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityMobilePhone == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_mobile_phone_button;
      Button successBebasbayarActivityMobilePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityMobilePhoneButton == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_mobile_phone_layout;
      TextInputLayout successBebasbayarActivityMobilePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityMobilePhoneLayout == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_mobile_phone_show_button;
      Button successBebasbayarActivityMobilePhoneShowButton = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityMobilePhoneShowButton == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_order_code;
      TextView successBebasbayarActivityOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityOrderCode == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_order_reff;
      TextView successBebasbayarActivityOrderReff = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityOrderReff == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_payment_code;
      EditText successBebasbayarActivityPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityPaymentCode == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_payment_code_button;
      Button successBebasbayarActivityPaymentCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityPaymentCodeButton == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_payment_code_layout;
      TextInputLayout successBebasbayarActivityPaymentCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityPaymentCodeLayout == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_resend_button;
      Button successBebasbayarActivityResendButton = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityResendButton == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_activity_total;
      TextView successBebasbayarActivityTotal = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarActivityTotal == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_change_mobile_phone_layout;
      LinearLayout successBebasbayarChangeMobilePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarChangeMobilePhoneLayout == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_merchandise_recycler;
      RecyclerView successBebasbayarMerchandiseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarMerchandiseRecycler == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_product_recycler;
      RecyclerView successBebasbayarProductRecycler = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarProductRecycler == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_summary_recycler;
      RecyclerView successBebasbayarSummaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarSummaryRecycler == null) {
        break missingId;
      }

      id = R.id.success_bebasbayar_text_name;
      TextView successBebasbayarTextName = ViewBindings.findChildViewById(rootView, id);
      if (successBebasbayarTextName == null) {
        break missingId;
      }

      // This is the last lookup, and unlike the others its id lacks the success_bebasbayar prefix;
      // the layout must define it under exactly this name or bind fails here.
      id = R.id.success_info_text;
      TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
      if (successInfoText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a layout with
      // another root type throws ClassCastException at this point.
      return new SuccessBebasbayarActivityBinding((LinearLayout) rootView,
          successBebasbayarActivityLayoutDefault, successBebasbayarActivityLayoutMain,
          successBebasbayarActivityMessage, successBebasbayarActivityMobilePhone,
          successBebasbayarActivityMobilePhoneButton, successBebasbayarActivityMobilePhoneLayout,
          successBebasbayarActivityMobilePhoneShowButton, successBebasbayarActivityOrderCode,
          successBebasbayarActivityOrderReff, successBebasbayarActivityPaymentCode,
          successBebasbayarActivityPaymentCodeButton, successBebasbayarActivityPaymentCodeLayout,
          successBebasbayarActivityResendButton, successBebasbayarActivityTotal,
          successBebasbayarChangeMobilePhoneLayout, successBebasbayarMerchandiseRecycler,
          successBebasbayarProductRecycler, successBebasbayarSummaryRecycler,
          successBebasbayarTextName, successInfoText);
    }
    // Reached only through a break. id still holds the resource id of the failed lookup, and
    // getResourceName turns it into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means callers never see a null field later, since construction
    // never happens with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
