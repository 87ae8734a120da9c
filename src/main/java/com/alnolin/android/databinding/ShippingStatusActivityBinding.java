/*
 * Wraps the shipping_status_activity layout in one object: inflate reads the layout, optionally
 * adds it to a parent, and passes the root to bind, which finds a TextView and a RecyclerView
 * beneath a LinearLayout root. Callers use getRoot as the content view and the public fields for
 * the two children, instead of calling findViewById themselves.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ShippingStatusActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shippingStatusActivityEmpty;

  @NonNull
  public final RecyclerView shippingStatusActivityRecycler;

  /**
   * Private, so instances come only through bind, which has already found both children; that is
   * why every field can be marked non-null.
   */
  private ShippingStatusActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shippingStatusActivityEmpty,
      @NonNull RecyclerView shippingStatusActivityRecycler) {
    this.rootView = rootView;
    this.shippingStatusActivityEmpty = shippingStatusActivityEmpty;
    this.shippingStatusActivityRecycler = shippingStatusActivityRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingStatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout parameters apply to the
    // root without attaching it. When attachToParent is true, parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.shipping_status_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingStatusActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup exits the labeled block with id still set to the view that was not found.
    // For example, if only the recycler is absent, the message carries the resource name of
    // shipping_status_activity_recycler.
    missingId: {
      id = R.id.shipping_status_activity_empty;
      TextView shippingStatusActivityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusActivityEmpty == null) {
        break missingId;
      }

      id = R.id.shipping_status_activity_recycler;
      RecyclerView shippingStatusActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shippingStatusActivityRecycler == null) {
        break missingId;
      }

      return new ShippingStatusActivityBinding((LinearLayout) rootView,
          shippingStatusActivityEmpty, shippingStatusActivityRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
