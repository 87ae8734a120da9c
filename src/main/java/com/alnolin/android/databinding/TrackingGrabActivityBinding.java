/*
 * Binds the views of the tracking_grab_activity layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view to bind directly. bind looks
 * up each required child by ID in a fixed order and throws on the first one it cannot find, so a
 * returned instance holds a non-null reference in every field. The root must be a LinearLayout;
 * getRoot returns it, and it is also exposed as trackingGrabActivityParent.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TrackingGrabActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the same object as trackingGrabActivityParent, because bind
   * passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bingkisanActivityProfile;

  @NonNull
  public final ImageView trackingGrabActivityButtonMessage;

  @NonNull
  public final ImageView trackingGrabActivityButtonPhone;

  @NonNull
  public final Button trackingGrabActivityButtonUpdate;

  @NonNull
  public final LinearLayout trackingGrabActivityDetailLayout;

  /**
   * Not found by ID: bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout trackingGrabActivityParent;

  @NonNull
  public final LinearLayout trackingGrabActivityProfil;

  @NonNull
  public final TextView trackingGrabActivityTextName;

  @NonNull
  public final TextView trackingGrabActivityTextPhone;

  @NonNull
  public final TextView trackingGrabActivityTextStatus;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling here.
   */
  private TrackingGrabActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bingkisanActivityProfile,
      @NonNull ImageView trackingGrabActivityButtonMessage,
      @NonNull ImageView trackingGrabActivityButtonPhone,
      @NonNull Button trackingGrabActivityButtonUpdate,
      @NonNull LinearLayout trackingGrabActivityDetailLayout,
      @NonNull LinearLayout trackingGrabActivityParent,
      @NonNull LinearLayout trackingGrabActivityProfil, @NonNull TextView trackingGrabActivityTextName,
      @NonNull TextView trackingGrabActivityTextPhone,
      @NonNull TextView trackingGrabActivityTextStatus) {
    this.rootView = rootView;
    this.bingkisanActivityProfile = bingkisanActivityProfile;
    this.trackingGrabActivityButtonMessage = trackingGrabActivityButtonMessage;
    this.trackingGrabActivityButtonPhone = trackingGrabActivityButtonPhone;
    this.trackingGrabActivityButtonUpdate = trackingGrabActivityButtonUpdate;
    this.trackingGrabActivityDetailLayout = trackingGrabActivityDetailLayout;
    this.trackingGrabActivityParent = trackingGrabActivityParent;
    this.trackingGrabActivityProfil = trackingGrabActivityProfil;
    this.trackingGrabActivityTextName = trackingGrabActivityTextName;
    this.trackingGrabActivityTextPhone = trackingGrabActivityTextPhone;
    this.trackingGrabActivityTextStatus = trackingGrabActivityTextStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingGrabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingGrabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the inflated root
    // is returned rather than the parent, and parent only supplies layout params. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tracking_grab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingGrabActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the block it names the view
    // that was missing.
    int id;
    // Labeled block: any failed lookup breaks to the error path after it, and reaching the return
    // inside means every view was found.
    missingId: {
      id = R.id.bingkisan_activity_profile;
      // A view found under this ID but of another class fails the cast with ClassCastException,
      // not with the missing-view error.
      ImageView bingkisanActivityProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityProfile == null) {
        break missingId;
      }

      id = R.id.tracking_grab_activity_button_message;
      ImageView trackingGrabActivityButtonMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityButtonMessage == null) {
        break missingId;
      }

      id = R.id.tracking_grab_activity_button_phone;
      ImageView trackingGrabActivityButtonPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityButtonPhone == null) {
        break missingId;
      }

      id = R.id.tracking_grab_activity_button_update;
      Button trackingGrabActivityButtonUpdate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityButtonUpdate == null) {
        break missingId;
      }

      id = R.id.tracking_grab_activity_detail_layout;
      LinearLayout trackingGrabActivityDetailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityDetailLayout == null) {
        break missingId;
      }

      // The root itself fills this field, so no ID lookup or null check applies; a root that is
      // not a LinearLayout fails the cast here, before the remaining lookups run.
      LinearLayout trackingGrabActivityParent = (LinearLayout) rootView;

      id = R.id.tracking_grab_activity_profil;
      LinearLayout trackingGrabActivityProfil = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityProfil == null) {
        break missingId;
      }

      id = R.id.tracking_grab_activity_text_name;
      TextView trackingGrabActivityTextName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityTextName == null) {
        break missingId;
      }

      id = R.id.tracking_grab_activity_text_phone;
      TextView trackingGrabActivityTextPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityTextPhone == null) {
        break missingId;
      }

      id = R.id.tracking_grab_activity_text_status;
      TextView trackingGrabActivityTextStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingGrabActivityTextStatus == null) {
        break missingId;
      }

      return new TrackingGrabActivityBinding((LinearLayout) rootView, bingkisanActivityProfile,
          trackingGrabActivityButtonMessage, trackingGrabActivityButtonPhone,
          trackingGrabActivityButtonUpdate, trackingGrabActivityDetailLayout,
          trackingGrabActivityParent, trackingGrabActivityProfil, trackingGrabActivityTextName,
          trackingGrabActivityTextPhone, trackingGrabActivityTextStatus);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
