/*
 * Gives typed access to the views of the outlet_map_activity layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up seven child views by id and builds
 * an instance only when every one is found. The fields are final and set once at construction, and
 * getRoot hands back the root so it can be set as content or attached elsewhere.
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

public final class OutletMapActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same object bind received, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout canvasMapButton;

  @NonNull
  public final LinearLayout layoutMap;

  @NonNull
  public final RelativeLayout layoutNote;

  @NonNull
  public final TextView outletDetailAlamat;

  @NonNull
  public final ImageView outletLinkMap;

  @NonNull
  public final TextView outletNoTelp;

  @NonNull
  public final RelativeLayout productDetailActivityLayoutMain;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private OutletMapActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout canvasMapButton, @NonNull LinearLayout layoutMap,
      @NonNull RelativeLayout layoutNote, @NonNull TextView outletDetailAlamat,
      @NonNull ImageView outletLinkMap, @NonNull TextView outletNoTelp,
      @NonNull RelativeLayout productDetailActivityLayoutMain) {
    this.rootView = rootView;
    this.canvasMapButton = canvasMapButton;
    this.layoutMap = layoutMap;
    this.layoutNote = layoutNote;
    this.outletDetailAlamat = outletDetailAlamat;
    this.outletLinkMap = outletLinkMap;
    this.outletNoTelp = outletNoTelp;
    this.productDetailActivityLayoutMain = productDetailActivityLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. It also
    // returns the layout's own root rather than parent, which is what bind needs. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.outlet_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletMapActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups stop at the first failure, so only one id is ever reported. For example, with both
    // layout_map and outlet_no_telp absent, the message names layout_map because it is checked
    // first.
    missingId: {
      id = R.id.canvas_map_button;
      LinearLayout canvasMapButton = ViewBindings.findChildViewById(rootView, id);
      if (canvasMapButton == null) {
        break missingId;
      }

      id = R.id.layout_map;
      LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_note;
      RelativeLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.outlet_detail_alamat;
      TextView outletDetailAlamat = ViewBindings.findChildViewById(rootView, id);
      if (outletDetailAlamat == null) {
        break missingId;
      }

      id = R.id.outlet_link_map;
      ImageView outletLinkMap = ViewBindings.findChildViewById(rootView, id);
      if (outletLinkMap == null) {
        break missingId;
      }

      id = R.id.outlet_no_telp;
      TextView outletNoTelp = ViewBindings.findChildViewById(rootView, id);
      if (outletNoTelp == null) {
        break missingId;
      }

      id = R.id.product_detail_activity_layout_main;
      RelativeLayout productDetailActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (productDetailActivityLayoutMain == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new OutletMapActivityBinding((LinearLayout) rootView, canvasMapButton, layoutMap,
          layoutNote, outletDetailAlamat, outletLinkMap, outletNoTelp,
          productDetailActivityLayoutMain);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
