/*
 * Binds the success_shopeepay_activity layout to a fixed set of twelve views: five Buttons, a
 * ScrollView and six TextViews. inflate creates the tree and delegates to bind, and bind may also
 * be called directly on an existing tree. bind searches for each view by id in order, exits to an
 * exception naming the first missing one, and otherwise builds the binding. All fields are final,
 * so a binding stays tied to the tree it was created from.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class SuccessShopeepayActivityBinding implements ViewBinding {
  /**
   * The tree's root, reachable only through getRoot. It is typed LinearLayout because bind casts
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds a view that bind located under the root. Once the object exists, none
   * of these fields is null.
   */
  @NonNull
  public final Button buttonChat;

  @NonNull
  public final Button buttonCheckPayment;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final Button buttonToHome;

  @NonNull
  public final Button buttonToTransactionDetail;

  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewOrderCode;

  @NonNull
  public final TextView textViewSuccess;

  @NonNull
  public final TextView textViewTotalPrice;

  @NonNull
  public final TextView textViewTotalPriceLabel;

  /**
   * Called only from bind, once all twelve lookups have produced views.
   */
  private SuccessShopeepayActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonChat,
      @NonNull Button buttonCheckPayment, @NonNull Button buttonPay, @NonNull Button buttonToHome,
      @NonNull Button buttonToTransactionDetail, @NonNull ScrollView layoutMain,
      @NonNull TextView textViewName, @NonNull TextView textViewNote,
      @NonNull TextView textViewOrderCode, @NonNull TextView textViewSuccess,
      @NonNull TextView textViewTotalPrice, @NonNull TextView textViewTotalPriceLabel) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.buttonCheckPayment = buttonCheckPayment;
    this.buttonPay = buttonPay;
    this.buttonToHome = buttonToHome;
    this.buttonToTransactionDetail = buttonToTransactionDetail;
    this.layoutMain = layoutMain;
    this.textViewName = textViewName;
    this.textViewNote = textViewNote;
    this.textViewOrderCode = textViewOrderCode;
    this.textViewSuccess = textViewSuccess;
    this.textViewTotalPrice = textViewTotalPrice;
    this.textViewTotalPriceLabel = textViewTotalPriceLabel;
  }

  /**
   * Returns the root that was passed to bind as a LinearLayout rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessShopeepayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root is returned detached and carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessShopeepayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root that bind
    // expects. Any parent only supplies its layout params type.
    View root = inflater.inflate(R.layout.success_shopeepay_activity, parent, false);
    if (attachToParent) {
      // Attaches the root before binding when requested; otherwise adding getRoot() to a container
      // is the caller's job.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at construction throws ClassCastException. Each
   * lookup searches only views below rootView.
   */
  @NonNull
  public static SuccessShopeepayActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it naming the absent view. For example,
      // if buttonPay is missing, id equals R.id.buttonPay at the break, and no later lookup runs.
      id = R.id.buttonChat;
      Button buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonCheckPayment;
      Button buttonCheckPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckPayment == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.buttonToHome;
      Button buttonToHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonToHome == null) {
        break missingId;
      }

      id = R.id.buttonToTransactionDetail;
      Button buttonToTransactionDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonToTransactionDetail == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textViewOrderCode;
      TextView textViewOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCode == null) {
        break missingId;
      }

      id = R.id.textViewSuccess;
      TextView textViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccess == null) {
        break missingId;
      }

      id = R.id.textViewTotalPrice;
      TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPrice == null) {
        break missingId;
      }

      id = R.id.textViewTotalPriceLabel;
      TextView textViewTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPriceLabel == null) {
        break missingId;
      }

      // All twelve views were found at this point, so the constructor never gets null.
      return new SuccessShopeepayActivityBinding((LinearLayout) rootView, buttonChat,
          buttonCheckPayment, buttonPay, buttonToHome, buttonToTransactionDetail, layoutMain,
          textViewName, textViewNote, textViewOrderCode, textViewSuccess, textViewTotalPrice,
          textViewTotalPriceLabel);
    }
    // Turns the id into its "package:type/entry" resource name so the exception text identifies
    // the view. getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller of bind either receives a complete binding or an exception
    // naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
