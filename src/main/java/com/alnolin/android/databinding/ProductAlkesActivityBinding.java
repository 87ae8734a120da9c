/*
 * Binds the product_alkes_activity layout to eleven typed child views plus its LinearLayout root,
 * covering its buttons, live-chat views, swipe-refresh wrapper, recycler and loading indicator.
 * Both inflate overloads inflate the layout without attaching it, add it to the parent only on
 * request, and then hand the root to bind. bind is the single place that resolves views. It looks
 * up each ID below the root in a fixed order, and it either builds the binding from all of them or
 * throws with the name of the first ID that is missing.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductAlkesActivityBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind. getRoot returns it typed as LinearLayout, so
   * callers can use it as a content view or list item without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonWishlistAddAll;

  @NonNull
  public final Button productListActivityButtonCart;

  @NonNull
  public final RelativeLayout productListActivityButtonContainer;

  @NonNull
  public final ImageView productListActivityButtonLivechat;

  @NonNull
  public final FrameLayout productListActivityFrame;

  @NonNull
  public final RelativeLayout productListActivityLayoutLiveChat;

  @NonNull
  public final ProgressBar productListActivityLoadMore;

  @NonNull
  public final RelativeLayout productListActivityMain;

  @NonNull
  public final RecyclerView productListActivityRecycler;

  @NonNull
  public final SwipeRefreshLayout productListActivitySwipe;

  @NonNull
  public final TextView productListActivityTotalText;

  /**
   * Private, so the only way to get an instance is through bind. The eleven views it receives have
   * each been checked as non-null there.
   */
  private ProductAlkesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonWishlistAddAll, @NonNull Button productListActivityButtonCart,
      @NonNull RelativeLayout productListActivityButtonContainer,
      @NonNull ImageView productListActivityButtonLivechat,
      @NonNull FrameLayout productListActivityFrame,
      @NonNull RelativeLayout productListActivityLayoutLiveChat,
      @NonNull ProgressBar productListActivityLoadMore,
      @NonNull RelativeLayout productListActivityMain,
      @NonNull RecyclerView productListActivityRecycler,
      @NonNull SwipeRefreshLayout productListActivitySwipe,
      @NonNull TextView productListActivityTotalText) {
    this.rootView = rootView;
    this.buttonWishlistAddAll = buttonWishlistAddAll;
    this.productListActivityButtonCart = productListActivityButtonCart;
    this.productListActivityButtonContainer = productListActivityButtonContainer;
    this.productListActivityButtonLivechat = productListActivityButtonLivechat;
    this.productListActivityFrame = productListActivityFrame;
    this.productListActivityLayoutLiveChat = productListActivityLayoutLiveChat;
    this.productListActivityLoadMore = productListActivityLoadMore;
    this.productListActivityMain = productListActivityMain;
    this.productListActivityRecycler = productListActivityRecycler;
    this.productListActivitySwipe = productListActivitySwipe;
    this.productListActivityTotalText = productListActivityTotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAlkesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters, so the
    // root's own layout attributes are not turned into LayoutParams until someone adds the view to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAlkesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the view itself. Passing
    // true for attachToParent with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.product_alkes_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAlkesActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. A break at any step leaves it holding the ID that
    // failed, and only the first missing view is reported even if several are absent.
    missingId: {
      // The lookups run from buttonWishlistAddAll to product_list_activity_total_text. Changing
      // the order only changes which missing ID is reported first, not whether bind succeeds.
      id = R.id.buttonWishlistAddAll;
      Button buttonWishlistAddAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonWishlistAddAll == null) {
        break missingId;
      }

      id = R.id.product_list_activity_button_cart;
      Button productListActivityButtonCart = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityButtonCart == null) {
        break missingId;
      }

      id = R.id.product_list_activity_button_container;
      RelativeLayout productListActivityButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityButtonContainer == null) {
        break missingId;
      }

      id = R.id.product_list_activity_button_livechat;
      ImageView productListActivityButtonLivechat = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityButtonLivechat == null) {
        break missingId;
      }

      id = R.id.product_list_activity_frame;
      FrameLayout productListActivityFrame = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityFrame == null) {
        break missingId;
      }

      id = R.id.product_list_activity_layout_live_chat;
      RelativeLayout productListActivityLayoutLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLayoutLiveChat == null) {
        break missingId;
      }

      id = R.id.product_list_activity_load_more;
      ProgressBar productListActivityLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityLoadMore == null) {
        break missingId;
      }

      id = R.id.product_list_activity_main;
      RelativeLayout productListActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityMain == null) {
        break missingId;
      }

      id = R.id.product_list_activity_recycler;
      RecyclerView productListActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityRecycler == null) {
        break missingId;
      }

      id = R.id.product_list_activity_swipe;
      SwipeRefreshLayout productListActivitySwipe = ViewBindings.findChildViewById(rootView, id);
      if (productListActivitySwipe == null) {
        break missingId;
      }

      id = R.id.product_list_activity_total_text;
      TextView productListActivityTotalText = ViewBindings.findChildViewById(rootView, id);
      if (productListActivityTotalText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded. The cast throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new ProductAlkesActivityBinding((LinearLayout) rootView, buttonWishlistAddAll,
          productListActivityButtonCart, productListActivityButtonContainer,
          productListActivityButtonLivechat, productListActivityFrame,
          productListActivityLayoutLiveChat, productListActivityLoadMore, productListActivityMain,
          productListActivityRecycler, productListActivitySwipe, productListActivityTotalText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message shows a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
