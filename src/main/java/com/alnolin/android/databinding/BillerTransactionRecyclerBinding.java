/*
 * Gives typed access to the views of the biller_transaction_recycler layout: a RelativeLayout root
 * with a detail button, an ImageView, a LinearLayout holder and TextViews for code, date, name,
 * status and total. The inflate overloads build the tree from the layout and pass its root to
 * bind, which looks up all eight children by ID before the private constructor stores them. Since
 * bind is the only caller of that constructor, every field is set once and is never null, and
 * getRoot returns the same view that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BillerTransactionRecyclerBinding implements ViewBinding {
  /**
   * bind casts the received root to RelativeLayout, so only that type is ever stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button billerTransactionRecyclerButtonDetail;

  @NonNull
  public final TextView billerTransactionRecyclerCode;

  @NonNull
  public final TextView billerTransactionRecyclerDate;

  @NonNull
  public final LinearLayout billerTransactionRecyclerHolderText;

  @NonNull
  public final ImageView billerTransactionRecyclerImage;

  @NonNull
  public final TextView billerTransactionRecyclerName;

  @NonNull
  public final TextView billerTransactionRecyclerStatus;

  @NonNull
  public final TextView billerTransactionRecyclerTotal;

  /**
   * Private and called only from bind, once each of the eight views has been found non-null.
   */
  private BillerTransactionRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button billerTransactionRecyclerButtonDetail,
      @NonNull TextView billerTransactionRecyclerCode,
      @NonNull TextView billerTransactionRecyclerDate,
      @NonNull LinearLayout billerTransactionRecyclerHolderText,
      @NonNull ImageView billerTransactionRecyclerImage,
      @NonNull TextView billerTransactionRecyclerName,
      @NonNull TextView billerTransactionRecyclerStatus,
      @NonNull TextView billerTransactionRecyclerTotal) {
    this.rootView = rootView;
    this.billerTransactionRecyclerButtonDetail = billerTransactionRecyclerButtonDetail;
    this.billerTransactionRecyclerCode = billerTransactionRecyclerCode;
    this.billerTransactionRecyclerDate = billerTransactionRecyclerDate;
    this.billerTransactionRecyclerHolderText = billerTransactionRecyclerHolderText;
    this.billerTransactionRecyclerImage = billerTransactionRecyclerImage;
    this.billerTransactionRecyclerName = billerTransactionRecyclerName;
    this.billerTransactionRecyclerStatus = billerTransactionRecyclerStatus;
    this.billerTransactionRecyclerTotal = billerTransactionRecyclerTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static BillerTransactionRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillerTransactionRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a given parent only supplies layout parameters; attaching
    // happens below by addView, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.biller_transaction_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillerTransactionRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block stops at the first view that is not found and leaves its ID in id for the
    // error path below; views later in the order are not looked up at all.
    missingId: {
      id = R.id.biller_transaction_recycler_button_detail;
      Button billerTransactionRecyclerButtonDetail = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerButtonDetail == null) {
        break missingId;
      }

      id = R.id.biller_transaction_recycler_code;
      TextView billerTransactionRecyclerCode = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerCode == null) {
        break missingId;
      }

      id = R.id.biller_transaction_recycler_date;
      TextView billerTransactionRecyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerDate == null) {
        break missingId;
      }

      id = R.id.biller_transaction_recycler_holder_text;
      LinearLayout billerTransactionRecyclerHolderText = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerHolderText == null) {
        break missingId;
      }

      id = R.id.biller_transaction_recycler_image;
      ImageView billerTransactionRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerImage == null) {
        break missingId;
      }

      id = R.id.biller_transaction_recycler_name;
      TextView billerTransactionRecyclerName = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerName == null) {
        break missingId;
      }

      id = R.id.biller_transaction_recycler_status;
      TextView billerTransactionRecyclerStatus = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerStatus == null) {
        break missingId;
      }

      id = R.id.biller_transaction_recycler_total;
      TextView billerTransactionRecyclerTotal = ViewBindings.findChildViewById(rootView, id);
      if (billerTransactionRecyclerTotal == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new BillerTransactionRecyclerBinding((RelativeLayout) rootView,
          billerTransactionRecyclerButtonDetail, billerTransactionRecyclerCode,
          billerTransactionRecyclerDate, billerTransactionRecyclerHolderText,
          billerTransactionRecyclerImage, billerTransactionRecyclerName,
          billerTransactionRecyclerStatus, billerTransactionRecyclerTotal);
    }
    // If the detail button and code text are found but the date is not, id still holds
    // biller_transaction_recycler_date and the exception message ends with that full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
