/*
 * Binds the views of the tracking_rara_activity layout to typed final fields. The inflate
 * overloads inflate the layout and end in bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up the fourteen required views, root included, in a fixed order and throws
 * a NullPointerException naming the first missing ID, so a returned instance has every field set.
 * Compared with the grab binding, this layout adds an error text view and two RelativeLayouts for
 * driver detail and driver error. Both RelativeLayouts are required and held at once, so a caller
 * can show or hide either through this one object.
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

public final class TrackingRaraActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as trackingRaraActivityParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the ID bingkisan_activity_profile, the same ID the grab binding looks up, so both layouts
   * must declare a view with that exact ID.
   */
  @NonNull
  public final ImageView bingkisanActivityProfile;

  @NonNull
  public final ImageView trackingRaraActivityButtonMessage;

  @NonNull
  public final ImageView trackingRaraActivityButtonPhone;

  @NonNull
  public final Button trackingRaraActivityButtonUpdate;

  @NonNull
  public final LinearLayout trackingRaraActivityDetailLayout;

  @NonNull
  public final LinearLayout trackingRaraActivityParent;

  /**
   * Note the spelling Profil, which matches the layout ID tracking_rara_activity_profil.
   */
  @NonNull
  public final LinearLayout trackingRaraActivityProfil;

  @NonNull
  public final TextView trackingRaraActivityTextErrorDriver;

  @NonNull
  public final TextView trackingRaraActivityTextName;

  @NonNull
  public final TextView trackingRaraActivityTextPhone;

  @NonNull
  public final TextView trackingRaraActivityTextStatus;

  /**
   * Both driver RelativeLayouts are required by bind, even though a caller may show only one of
   * them at a time.
   */
  @NonNull
  public final RelativeLayout trackingRaraDriverDetail;

  @NonNull
  public final RelativeLayout trackingRaraDriverError;

  /**
   * Private: only bind constructs this, after every argument has passed its null check.
   */
  private TrackingRaraActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bingkisanActivityProfile,
      @NonNull ImageView trackingRaraActivityButtonMessage,
      @NonNull ImageView trackingRaraActivityButtonPhone,
      @NonNull Button trackingRaraActivityButtonUpdate,
      @NonNull LinearLayout trackingRaraActivityDetailLayout,
      @NonNull LinearLayout trackingRaraActivityParent,
      @NonNull LinearLayout trackingRaraActivityProfil,
      @NonNull TextView trackingRaraActivityTextErrorDriver,
      @NonNull TextView trackingRaraActivityTextName, @NonNull TextView trackingRaraActivityTextPhone,
      @NonNull TextView trackingRaraActivityTextStatus,
      @NonNull RelativeLayout trackingRaraDriverDetail,
      @NonNull RelativeLayout trackingRaraDriverError) {
    this.rootView = rootView;
    this.bingkisanActivityProfile = bingkisanActivityProfile;
    this.trackingRaraActivityButtonMessage = trackingRaraActivityButtonMessage;
    this.trackingRaraActivityButtonPhone = trackingRaraActivityButtonPhone;
    this.trackingRaraActivityButtonUpdate = trackingRaraActivityButtonUpdate;
    this.trackingRaraActivityDetailLayout = trackingRaraActivityDetailLayout;
    this.trackingRaraActivityParent = trackingRaraActivityParent;
    this.trackingRaraActivityProfil = trackingRaraActivityProfil;
    this.trackingRaraActivityTextErrorDriver = trackingRaraActivityTextErrorDriver;
    this.trackingRaraActivityTextName = trackingRaraActivityTextName;
    this.trackingRaraActivityTextPhone = trackingRaraActivityTextPhone;
    this.trackingRaraActivityTextStatus = trackingRaraActivityTextStatus;
    this.trackingRaraDriverDetail = trackingRaraDriverDetail;
    this.trackingRaraDriverError = trackingRaraDriverError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingRaraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingRaraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the root view, not the parent, comes back and can be
    // passed to bind. The parent still shapes the layout params, and it must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.tracking_rara_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingRaraActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it still holds the ID that could not be found.
    int id;
    // Every failed lookup breaks out of this block to the error path below; only a full pass
    // reaches the return.
    missingId: {
      id = R.id.bingkisan_activity_profile;
      // Throws ClassCastException if a view with this ID exists but is not an ImageView.
      ImageView bingkisanActivityProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bingkisanActivityProfile == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_button_message;
      ImageView trackingRaraActivityButtonMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityButtonMessage == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_button_phone;
      ImageView trackingRaraActivityButtonPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityButtonPhone == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_button_update;
      Button trackingRaraActivityButtonUpdate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityButtonUpdate == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_detail_layout;
      LinearLayout trackingRaraActivityDetailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityDetailLayout == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check. A root that is not a LinearLayout fails
      // this cast even when every earlier lookup succeeded.
      LinearLayout trackingRaraActivityParent = (LinearLayout) rootView;

      id = R.id.tracking_rara_activity_profil;
      LinearLayout trackingRaraActivityProfil = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityProfil == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_text_error_driver;
      TextView trackingRaraActivityTextErrorDriver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityTextErrorDriver == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_text_name;
      TextView trackingRaraActivityTextName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityTextName == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_text_phone;
      TextView trackingRaraActivityTextPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityTextPhone == null) {
        break missingId;
      }

      id = R.id.tracking_rara_activity_text_status;
      TextView trackingRaraActivityTextStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraActivityTextStatus == null) {
        break missingId;
      }

      // The two RelativeLayouts are checked last. If tracking_rara_driver_error is absent, the
      // error names it only once all the earlier views have been found.
      id = R.id.tracking_rara_driver_detail;
      RelativeLayout trackingRaraDriverDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraDriverDetail == null) {
        break missingId;
      }

      id = R.id.tracking_rara_driver_error;
      RelativeLayout trackingRaraDriverError = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackingRaraDriverError == null) {
        break missingId;
      }

      return new TrackingRaraActivityBinding((LinearLayout) rootView, bingkisanActivityProfile,
          trackingRaraActivityButtonMessage, trackingRaraActivityButtonPhone,
          trackingRaraActivityButtonUpdate, trackingRaraActivityDetailLayout,
          trackingRaraActivityParent, trackingRaraActivityProfil, trackingRaraActivityTextErrorDriver,
          trackingRaraActivityTextName, trackingRaraActivityTextPhone, trackingRaraActivityTextStatus,
          trackingRaraDriverDetail, trackingRaraDriverError);
    }
    // getResourceName maps the numeric ID to a name such as package:id/tracking_rara_driver_error,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
