/*
 * Binds the views of the voucher_list_recycler layout to typed fields so callers can reach them
 * without their own findViewById calls. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Either path ends in bind, which looks
 * up all 16 child views in a fixed order and only then builds the object. If any view is missing,
 * no binding is returned and an exception names the first missing ID. The root must be a
 * RelativeLayout because bind casts it to one.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances are immutable: every view reference is set once in the private constructor and never
 * changes.
 */
public final class VoucherListRecyclerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is non-null once construction finishes, because bind throws
   * before calling the constructor if any lookup fails.
   */
  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final TextView voucherListRecyclerCondition;

  @NonNull
  public final RelativeLayout voucherListRecyclerCopy;

  @NonNull
  public final TextView voucherListRecyclerCopyButton;

  @NonNull
  public final TextView voucherListRecyclerDate;

  @NonNull
  public final RelativeLayout voucherListRecyclerDateLayout;

  @NonNull
  public final LinearLayout voucherListRecyclerDetail;

  @NonNull
  public final TextView voucherListRecyclerKode;

  @NonNull
  public final View voucherListRecyclerSeparator;

  @NonNull
  public final LinearLayout voucherListRecyclerSnkLayout;

  @NonNull
  public final TextView voucherListRecyclerSnkText;

  @NonNull
  public final TextView voucherListRecyclerType;

  @NonNull
  public final TextView voucherListRecyclerUse;

  @NonNull
  public final TextView voucherListRecyclerValue;

  @NonNull
  public final RelativeLayout voucherListRecyclerValueBackground;

  @NonNull
  public final TextView voucherListRecyclerViewOutlet;

  /**
   * Private, so bind is the only way to create an instance, and every instance has all 16 views
   * already found.
   */
  private VoucherListRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShowMore,
      @NonNull TextView voucherListRecyclerCondition, @NonNull RelativeLayout voucherListRecyclerCopy,
      @NonNull TextView voucherListRecyclerCopyButton, @NonNull TextView voucherListRecyclerDate,
      @NonNull RelativeLayout voucherListRecyclerDateLayout,
      @NonNull LinearLayout voucherListRecyclerDetail, @NonNull TextView voucherListRecyclerKode,
      @NonNull View voucherListRecyclerSeparator, @NonNull LinearLayout voucherListRecyclerSnkLayout,
      @NonNull TextView voucherListRecyclerSnkText, @NonNull TextView voucherListRecyclerType,
      @NonNull TextView voucherListRecyclerUse, @NonNull TextView voucherListRecyclerValue,
      @NonNull RelativeLayout voucherListRecyclerValueBackground,
      @NonNull TextView voucherListRecyclerViewOutlet) {
    this.rootView = rootView;
    this.ivShowMore = ivShowMore;
    this.voucherListRecyclerCondition = voucherListRecyclerCondition;
    this.voucherListRecyclerCopy = voucherListRecyclerCopy;
    this.voucherListRecyclerCopyButton = voucherListRecyclerCopyButton;
    this.voucherListRecyclerDate = voucherListRecyclerDate;
    this.voucherListRecyclerDateLayout = voucherListRecyclerDateLayout;
    this.voucherListRecyclerDetail = voucherListRecyclerDetail;
    this.voucherListRecyclerKode = voucherListRecyclerKode;
    this.voucherListRecyclerSeparator = voucherListRecyclerSeparator;
    this.voucherListRecyclerSnkLayout = voucherListRecyclerSnkLayout;
    this.voucherListRecyclerSnkText = voucherListRecyclerSnkText;
    this.voucherListRecyclerType = voucherListRecyclerType;
    this.voucherListRecyclerUse = voucherListRecyclerUse;
    this.voucherListRecyclerValue = voucherListRecyclerValue;
    this.voucherListRecyclerValueBackground = voucherListRecyclerValueBackground;
    this.voucherListRecyclerViewOutlet = voucherListRecyclerViewOutlet;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no cast
   * to use the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
   * attributes take effect only once some container adds it.
   */
  @NonNull
  public static VoucherListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that fit the
    // parent while still returning the layout's own root; with attach true it would return the
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.voucher_list_recycler, parent, false);
    if (attachToParent) {
      // Attaching here rather than in the inflate call keeps root pointing at the inflated layout
      // that bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its resource ID in id and then checks for null. A break therefore
   * leaves id holding the ID of the view that failed, which the code after the block turns into
   * the message.
   */
  @NonNull
  public static VoucherListRecyclerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be named in
    // the exception.
    int id;
    missingId: {
      // Lookup order decides which view is reported: if both iv_show_more and
      // voucher_list_recycler_kode are missing, the message names iv_show_more, because the first
      // break ends the search.
      id = R.id.iv_show_more;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null when nothing has the ID, which the check below treats as missing.
      ImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_condition;
      TextView voucherListRecyclerCondition = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerCondition == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_copy;
      RelativeLayout voucherListRecyclerCopy = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerCopy == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_copy_button;
      TextView voucherListRecyclerCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerCopyButton == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_date;
      TextView voucherListRecyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerDate == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_date_layout;
      RelativeLayout voucherListRecyclerDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerDateLayout == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_detail;
      LinearLayout voucherListRecyclerDetail = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerDetail == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_kode;
      TextView voucherListRecyclerKode = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerKode == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_separator;
      // Typed as plain View, so any widget class carrying this ID is accepted.
      View voucherListRecyclerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerSeparator == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_snk_layout;
      LinearLayout voucherListRecyclerSnkLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerSnkLayout == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_snk_text;
      TextView voucherListRecyclerSnkText = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerSnkText == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_type;
      TextView voucherListRecyclerType = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerType == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_use;
      TextView voucherListRecyclerUse = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerUse == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_value;
      TextView voucherListRecyclerValue = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerValue == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_value_background;
      RelativeLayout voucherListRecyclerValueBackground = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerValueBackground == null) {
        break missingId;
      }

      id = R.id.voucher_list_recycler_view_outlet;
      TextView voucherListRecyclerViewOutlet = ViewBindings.findChildViewById(rootView, id);
      if (voucherListRecyclerViewOutlet == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeed; if the root is not a RelativeLayout, the cast
      // throws ClassCastException here instead of the missing-view message.
      return new VoucherListRecyclerBinding((RelativeLayout) rootView, ivShowMore,
          voucherListRecyclerCondition, voucherListRecyclerCopy, voucherListRecyclerCopyButton,
          voucherListRecyclerDate, voucherListRecyclerDateLayout, voucherListRecyclerDetail,
          voucherListRecyclerKode, voucherListRecyclerSeparator, voucherListRecyclerSnkLayout,
          voucherListRecyclerSnkText, voucherListRecyclerType, voucherListRecyclerUse,
          voucherListRecyclerValue, voucherListRecyclerValueBackground,
          voucherListRecyclerViewOutlet);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
