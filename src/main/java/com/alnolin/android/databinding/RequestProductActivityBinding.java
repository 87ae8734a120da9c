/*
 * Binds the product request layout to typed, final view fields: a root LinearLayout plus text
 * views, buttons and a nested LinearLayout. inflate builds the tree from request_product_activity
 * and passes its root to bind, and bind can also be called directly on a root inflated elsewhere.
 * bind checks eleven children in a fixed order, one per field. It returns a binding only when all
 * are present, otherwise throwing with the resource name of the first one missing. No nested
 * binding is used here; every field is a plain view.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class RequestProductActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageChoosenText;

  @NonNull
  public final Button requestProductActivityImageCamera;

  @NonNull
  public final Button requestProductActivityImageChose;

  @NonNull
  public final LinearLayout requestProductActivityNumberpickerLayout;

  @NonNull
  public final Button requestProductActivityNumberpickerMinus;

  @NonNull
  public final Button requestProductActivityNumberpickerPlus;

  @NonNull
  public final TextView requestProductActivityNumberpickerText;

  @NonNull
  public final TextView requestProductActivityProductName;

  @NonNull
  public final TextView requestProductActivityResepTitle1;

  @NonNull
  public final TextView requestProductActivityResepTitle2;

  @NonNull
  public final Button requestProductActivitySendRequest;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private RequestProductActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageChoosenText, @NonNull Button requestProductActivityImageCamera,
      @NonNull Button requestProductActivityImageChose,
      @NonNull LinearLayout requestProductActivityNumberpickerLayout,
      @NonNull Button requestProductActivityNumberpickerMinus,
      @NonNull Button requestProductActivityNumberpickerPlus,
      @NonNull TextView requestProductActivityNumberpickerText,
      @NonNull TextView requestProductActivityProductName,
      @NonNull TextView requestProductActivityResepTitle1,
      @NonNull TextView requestProductActivityResepTitle2,
      @NonNull Button requestProductActivitySendRequest) {
    this.rootView = rootView;
    this.imageChoosenText = imageChoosenText;
    this.requestProductActivityImageCamera = requestProductActivityImageCamera;
    this.requestProductActivityImageChose = requestProductActivityImageChose;
    this.requestProductActivityNumberpickerLayout = requestProductActivityNumberpickerLayout;
    this.requestProductActivityNumberpickerMinus = requestProductActivityNumberpickerMinus;
    this.requestProductActivityNumberpickerPlus = requestProductActivityNumberpickerPlus;
    this.requestProductActivityNumberpickerText = requestProductActivityNumberpickerText;
    this.requestProductActivityProductName = requestProductActivityProductName;
    this.requestProductActivityResepTitle1 = requestProductActivityResepTitle1;
    this.requestProductActivityResepTitle2 = requestProductActivityResepTitle2;
    this.requestProductActivitySendRequest = requestProductActivitySendRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestProductActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not parent; parent, when
    // given, only shapes root's layout params.
    View root = inflater.inflate(R.layout.request_product_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static RequestProductActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent view, so only that one is
      // reported.
      id = R.id.image_choosen_text;
      // findChildViewById searches the children of rootView, not rootView itself, and finds
      // nothing when rootView is not a ViewGroup.
      TextView imageChoosenText = ViewBindings.findChildViewById(rootView, id);
      if (imageChoosenText == null) {
        break missingId;
      }

      id = R.id.request_product_activity_image_camera;
      Button requestProductActivityImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityImageCamera == null) {
        break missingId;
      }

      id = R.id.request_product_activity_image_chose;
      Button requestProductActivityImageChose = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityImageChose == null) {
        break missingId;
      }

      id = R.id.request_product_activity_numberpicker_layout;
      LinearLayout requestProductActivityNumberpickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityNumberpickerLayout == null) {
        break missingId;
      }

      // If both the minus and plus buttons were absent, the error would name only
      // request_product_activity_numberpicker_minus, because it is checked first.
      id = R.id.request_product_activity_numberpicker_minus;
      Button requestProductActivityNumberpickerMinus = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityNumberpickerMinus == null) {
        break missingId;
      }

      id = R.id.request_product_activity_numberpicker_plus;
      Button requestProductActivityNumberpickerPlus = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityNumberpickerPlus == null) {
        break missingId;
      }

      id = R.id.request_product_activity_numberpicker_text;
      TextView requestProductActivityNumberpickerText = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityNumberpickerText == null) {
        break missingId;
      }

      id = R.id.request_product_activity_product_name;
      TextView requestProductActivityProductName = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityProductName == null) {
        break missingId;
      }

      id = R.id.request_product_activity_resep_title_1;
      TextView requestProductActivityResepTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityResepTitle1 == null) {
        break missingId;
      }

      id = R.id.request_product_activity_resep_title_2;
      TextView requestProductActivityResepTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivityResepTitle2 == null) {
        break missingId;
      }

      id = R.id.request_product_activity_send_request;
      Button requestProductActivitySendRequest = ViewBindings.findChildViewById(rootView, id);
      if (requestProductActivitySendRequest == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout; otherwise
      // ClassCastException is thrown after all children were found.
      return new RequestProductActivityBinding((LinearLayout) rootView, imageChoosenText,
          requestProductActivityImageCamera, requestProductActivityImageChose,
          requestProductActivityNumberpickerLayout, requestProductActivityNumberpickerMinus,
          requestProductActivityNumberpickerPlus, requestProductActivityNumberpickerText,
          requestProductActivityProductName, requestProductActivityResepTitle1,
          requestProductActivityResepTitle2, requestProductActivitySendRequest);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null; getResourceName turns it into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
