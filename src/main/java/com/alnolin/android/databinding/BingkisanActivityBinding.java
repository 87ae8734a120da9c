/*
 * Holds typed references to the views of the bingkisan_activity layout, so callers can reach them
 * without looking each one up themselves. Callers either use one of the two inflate methods, both
 * of which end in bind, or pass an already inflated view straight to bind. bind looks up each
 * required child by id in a fixed order. It builds an instance only once all eight are found, and
 * otherwise throws, naming the first missing id. The instance keeps the LinearLayout root,
 * returned by getRoot, and exposes each child as a public final field that does not change after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.alnolin.android.apps.home.beranda.SliderViewPager;

public final class BingkisanActivityBinding implements ViewBinding {
  /**
   * The root of the layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bingkisanActivityButtonCart;

  @NonNull
  public final RelativeLayout bingkisanActivityButtonContainer;

  @NonNull
  public final RelativeLayout bingkisanActivityDefault;

  @NonNull
  public final RelativeLayout bingkisanActivityMain;

  @NonNull
  public final RecyclerView bingkisanActivityRecycler;

  @NonNull
  public final RelativeLayout bingkisanActivityReload;

  @NonNull
  public final TextView bingkisanActivityTotalText;

  @NonNull
  public final SliderViewPager bingkisanActivityViewpager;

  /**
   * Private so that instances come only from bind, after every child has been checked to be
   * non-null; it stores the references without further checks.
   */
  private BingkisanActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button bingkisanActivityButtonCart,
      @NonNull RelativeLayout bingkisanActivityButtonContainer,
      @NonNull RelativeLayout bingkisanActivityDefault, @NonNull RelativeLayout bingkisanActivityMain,
      @NonNull RecyclerView bingkisanActivityRecycler, @NonNull RelativeLayout bingkisanActivityReload,
      @NonNull TextView bingkisanActivityTotalText,
      @NonNull SliderViewPager bingkisanActivityViewpager) {
    this.rootView = rootView;
    this.bingkisanActivityButtonCart = bingkisanActivityButtonCart;
    this.bingkisanActivityButtonContainer = bingkisanActivityButtonContainer;
    this.bingkisanActivityDefault = bingkisanActivityDefault;
    this.bingkisanActivityMain = bingkisanActivityMain;
    this.bingkisanActivityRecycler = bingkisanActivityRecycler;
    this.bingkisanActivityReload = bingkisanActivityReload;
    this.bingkisanActivityTotalText = bingkisanActivityTotalText;
    this.bingkisanActivityViewpager = bingkisanActivityViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingkisanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached anywhere; the caller places getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingkisanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach always false makes the call return the layout root rather than the
    // parent, which bind needs, while a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.bingkisan_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingkisanActivityBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the block is left it still
    // holds the failing id. For example, if the cart button is found but the button container is
    // not, the exception names bingkisan_activity_button_container.
    int id;
    missingId: {
      id = R.id.bingkisan_activity_button_cart;
      Button bingkisanActivityButtonCart = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityButtonCart == null) {
        break missingId;
      }

      id = R.id.bingkisan_activity_button_container;
      RelativeLayout bingkisanActivityButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityButtonContainer == null) {
        break missingId;
      }

      id = R.id.bingkisan_activity_default;
      RelativeLayout bingkisanActivityDefault = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityDefault == null) {
        break missingId;
      }

      id = R.id.bingkisan_activity_main;
      RelativeLayout bingkisanActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityMain == null) {
        break missingId;
      }

      id = R.id.bingkisan_activity_recycler;
      RecyclerView bingkisanActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityRecycler == null) {
        break missingId;
      }

      id = R.id.bingkisan_activity_reload;
      RelativeLayout bingkisanActivityReload = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityReload == null) {
        break missingId;
      }

      id = R.id.bingkisan_activity_total_text;
      TextView bingkisanActivityTotalText = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityTotalText == null) {
        break missingId;
      }

      id = R.id.bingkisan_activity_viewpager;
      SliderViewPager bingkisanActivityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityViewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new BingkisanActivityBinding((LinearLayout) rootView, bingkisanActivityButtonCart,
          bingkisanActivityButtonContainer, bingkisanActivityDefault, bingkisanActivityMain,
          bingkisanActivityRecycler, bingkisanActivityReload, bingkisanActivityTotalText,
          bingkisanActivityViewpager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
