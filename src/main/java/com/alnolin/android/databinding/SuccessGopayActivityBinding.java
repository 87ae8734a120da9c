/*
 * Holds typed references into the success_gopay_activity layout under its LinearLayout root. These
 * are a nested toolbar binding, six buttons, a LinearLayout and a ScrollView container, and six
 * text views. inflate builds the tree and may attach it to a parent, then bind resolves each id in
 * order and passes the results to the private constructor. The toolbar is the only child wrapped
 * in its own binding class rather than kept as a plain view, so code reaches it through that
 * binding object. A binding is returned only when every lookup succeeds; otherwise bind throws
 * naming the first missing id.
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

public final class SuccessGopayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ToolbarImageBinding rather than View, because bind wraps the view found under
   * R.id.appBarToolbar in that binding before storing it.
   */
  @NonNull
  public final ToolbarImageBinding appBarToolbar;

  @NonNull
  public final Button buttonChat;

  @NonNull
  public final Button buttonCheckPayment;

  @NonNull
  public final Button buttonCobaLagi;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final Button buttonToHome;

  @NonNull
  public final Button buttonToTransactionDetail;

  /**
   * layoutFail and layoutMain are held as distinct container types, LinearLayout and ScrollView.
   * Changing either type in the layout would make bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewOrderCode;

  @NonNull
  public final TextView textViewTotalPrice;

  @NonNull
  public final TextView textViewTotalPriceLabel;

  @NonNull
  public final TextView textviewPanduan;

  /**
   * Private, so only bind creates instances, after each view passed in was checked non-null and
   * the toolbar view was already wrapped.
   */
  private SuccessGopayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarImageBinding appBarToolbar, @NonNull Button buttonChat,
      @NonNull Button buttonCheckPayment, @NonNull Button buttonCobaLagi,
      @NonNull Button buttonPay, @NonNull Button buttonToHome,
      @NonNull Button buttonToTransactionDetail, @NonNull LinearLayout layoutFail,
      @NonNull ScrollView layoutMain, @NonNull TextView textViewName,
      @NonNull TextView textViewNote, @NonNull TextView textViewOrderCode,
      @NonNull TextView textViewTotalPrice, @NonNull TextView textViewTotalPriceLabel,
      @NonNull TextView textviewPanduan) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.buttonChat = buttonChat;
    this.buttonCheckPayment = buttonCheckPayment;
    this.buttonCobaLagi = buttonCobaLagi;
    this.buttonPay = buttonPay;
    this.buttonToHome = buttonToHome;
    this.buttonToTransactionDetail = buttonToTransactionDetail;
    this.layoutFail = layoutFail;
    this.layoutMain = layoutMain;
    this.textViewName = textViewName;
    this.textViewNote = textViewNote;
    this.textViewOrderCode = textViewOrderCode;
    this.textViewTotalPrice = textViewTotalPrice;
    this.textViewTotalPriceLabel = textViewTotalPriceLabel;
    this.textviewPanduan = textviewPanduan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessGopayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessGopayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, not the parent. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.success_gopay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessGopayActivityBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      // The toolbar is looked up as a plain View because only its presence is checked here; its
      // inner structure is left to ToolbarImageBinding.bind.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Wrapping happens before any later id is checked. Anything thrown by
      // ToolbarImageBinding.bind propagates from here, ahead of the checks for later ids such as
      // buttonChat, and does not go through the missingId message below.
      ToolbarImageBinding binding_appBarToolbar = ToolbarImageBinding.bind(appBarToolbar);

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

      id = R.id.buttonCobaLagi;
      Button buttonCobaLagi = ViewBindings.findChildViewById(rootView, id);
      if (buttonCobaLagi == null) {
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

      id = R.id.layoutFail;
      LinearLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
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

      id = R.id.textview_panduan;
      TextView textviewPanduan = ViewBindings.findChildViewById(rootView, id);
      if (textviewPanduan == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast to LinearLayout here.
      return new SuccessGopayActivityBinding((LinearLayout) rootView, binding_appBarToolbar,
          buttonChat, buttonCheckPayment, buttonCobaLagi, buttonPay, buttonToHome,
          buttonToTransactionDetail, layoutFail, layoutMain, textViewName, textViewNote,
          textViewOrderCode, textViewTotalPrice, textViewTotalPriceLabel, textviewPanduan);
    }
    // For example, if layoutMain were absent, id would hold R.id.layoutMain at the break and the
    // message would end with its full resource name, in package:id/layoutMain form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
