/*
 * Binds the success_doku_activity layout to typed fields: two layout containers, a button, three
 * RecyclerViews and four text views. Callers get an instance either by inflating the layout or by
 * passing an existing root view to bind; inflation always routes through bind. bind checks the ten
 * required ids in declaration order and builds the object only after every one resolves. Otherwise
 * it throws with the name of the first absent view. The layout's root must be a LinearLayout.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds references only. Nothing here sets text, adapters or layout managers, so the RecyclerViews
 * must be configured by whoever owns the binding.
 */
public final class SuccessDokuActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout successDokuActivityLayoutDefault;

  /**
   * Uses the androidx NestedScrollView rather than the platform ScrollView, so the XML element for
   * this id must be that class for the lookup's typed result to hold.
   */
  @NonNull
  public final NestedScrollView successDokuActivityLayoutMain;

  @NonNull
  public final TextView successDokuActivityOrderCode;

  @NonNull
  public final TextView successDokuActivityTotal;

  @NonNull
  public final Button successDokuMainButton;

  /**
   * One of three separate RecyclerViews. Each has its own id and is resolved independently, so any
   * one missing stops the binding.
   */
  @NonNull
  public final RecyclerView successDokuMerchandiseRecycler;

  @NonNull
  public final RecyclerView successDokuProductRecycler;

  @NonNull
  public final RecyclerView successDokuSummaryRecycler;

  @NonNull
  public final TextView successDokuTextName;

  @NonNull
  public final TextView successInfoText;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found
   * before construction.
   */
  private SuccessDokuActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout successDokuActivityLayoutDefault,
      @NonNull NestedScrollView successDokuActivityLayoutMain,
      @NonNull TextView successDokuActivityOrderCode, @NonNull TextView successDokuActivityTotal,
      @NonNull Button successDokuMainButton, @NonNull RecyclerView successDokuMerchandiseRecycler,
      @NonNull RecyclerView successDokuProductRecycler,
      @NonNull RecyclerView successDokuSummaryRecycler, @NonNull TextView successDokuTextName,
      @NonNull TextView successInfoText) {
    this.rootView = rootView;
    this.successDokuActivityLayoutDefault = successDokuActivityLayoutDefault;
    this.successDokuActivityLayoutMain = successDokuActivityLayoutMain;
    this.successDokuActivityOrderCode = successDokuActivityOrderCode;
    this.successDokuActivityTotal = successDokuActivityTotal;
    this.successDokuMainButton = successDokuMainButton;
    this.successDokuMerchandiseRecycler = successDokuMerchandiseRecycler;
    this.successDokuProductRecycler = successDokuProductRecycler;
    this.successDokuSummaryRecycler = successDokuSummaryRecycler;
    this.successDokuTextName = successDokuTextName;
    this.successInfoText = successInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDokuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDokuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Attachment is a
    // separate addView step, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.success_doku_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDokuActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The id is assigned before each search so that the failure path can report exactly which
      // view was absent.
      id = R.id.success_doku_activity_layout_default;
      RelativeLayout successDokuActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (successDokuActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.success_doku_activity_layout_main;
      NestedScrollView successDokuActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (successDokuActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.success_doku_activity_order_code;
      TextView successDokuActivityOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (successDokuActivityOrderCode == null) {
        break missingId;
      }

      id = R.id.success_doku_activity_total;
      TextView successDokuActivityTotal = ViewBindings.findChildViewById(rootView, id);
      if (successDokuActivityTotal == null) {
        break missingId;
      }

      id = R.id.success_doku_main_button;
      Button successDokuMainButton = ViewBindings.findChildViewById(rootView, id);
      if (successDokuMainButton == null) {
        break missingId;
      }

      id = R.id.success_doku_merchandise_recycler;
      RecyclerView successDokuMerchandiseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (successDokuMerchandiseRecycler == null) {
        break missingId;
      }

      id = R.id.success_doku_product_recycler;
      RecyclerView successDokuProductRecycler = ViewBindings.findChildViewById(rootView, id);
      if (successDokuProductRecycler == null) {
        break missingId;
      }

      id = R.id.success_doku_summary_recycler;
      RecyclerView successDokuSummaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (successDokuSummaryRecycler == null) {
        break missingId;
      }

      id = R.id.success_doku_text_name;
      TextView successDokuTextName = ViewBindings.findChildViewById(rootView, id);
      if (successDokuTextName == null) {
        break missingId;
      }

      id = R.id.success_info_text;
      TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
      if (successInfoText == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast of the root to LinearLayout is the
      // last check, and it throws a ClassCastException if the root has another type.
      return new SuccessDokuActivityBinding((LinearLayout) rootView,
          successDokuActivityLayoutDefault, successDokuActivityLayoutMain,
          successDokuActivityOrderCode, successDokuActivityTotal, successDokuMainButton,
          successDokuMerchandiseRecycler, successDokuProductRecycler, successDokuSummaryRecycler,
          successDokuTextName, successInfoText);
    }
    // Converts the failing id into a readable resource name for the exception text, so the message
    // points at the XML element to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
