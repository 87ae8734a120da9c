/*
 * Binds the tracking_gosend_activity layout, which combines a web view section with a profile
 * area. The web view section has a swipe refresh container, a web view, default and reload panels
 * and a button container. The profile area has a picture, name and phone text views, and message
 * and phone image views. The inflate overloads build the tree and pass its root to bind. Bind
 * looks up eleven children in a fixed order, takes a twelfth field from the root itself, and
 * returns a holder whose fields are all non-null. Several IDs are the same R.id constants that
 * ToolsWebviewerBinding looks up.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances come only from bind through the private constructor, so callers can read each public
 * field without null checks.
 */
public final class TrackingGosendActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityProfile;

  @NonNull
  public final LinearLayout toolsWebviewerButtonContainer;

  @NonNull
  public final RelativeLayout toolsWebviewerLayoutDefault;

  @NonNull
  public final RelativeLayout toolsWebviewerLayoutReload;

  @NonNull
  public final SwipeRefreshLayout toolsWebviewerSwipe;

  @NonNull
  public final WebView toolsWebviewerWebview;

  @NonNull
  public final ImageView trackingGosendActivityButtonMessage;

  @NonNull
  public final ImageView trackingGosendActivityButtonPhone;

  @NonNull
  public final LinearLayout trackingGosendActivityDetailLayout;

  /**
   * This field refers to the same object as rootView and getRoot(), because bind assigns it the
   * root instead of looking it up.
   */
  @NonNull
  public final LinearLayout trackingGosendActivityParent;

  @NonNull
  public final LinearLayout trackingGosendActivityProfil;

  @NonNull
  public final TextView trackingGosendActivityTextName;

  @NonNull
  public final TextView trackingGosendActivityTextPhone;

  /**
   * Arguments are only stored, never checked; the null checks all happen in bind before this is
   * called.
   */
  private TrackingGosendActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityProfile, @NonNull LinearLayout toolsWebviewerButtonContainer,
      @NonNull RelativeLayout toolsWebviewerLayoutDefault,
      @NonNull RelativeLayout toolsWebviewerLayoutReload,
      @NonNull SwipeRefreshLayout toolsWebviewerSwipe, @NonNull WebView toolsWebviewerWebview,
      @NonNull ImageView trackingGosendActivityButtonMessage,
      @NonNull ImageView trackingGosendActivityButtonPhone,
      @NonNull LinearLayout trackingGosendActivityDetailLayout,
      @NonNull LinearLayout trackingGosendActivityParent,
      @NonNull LinearLayout trackingGosendActivityProfil,
      @NonNull TextView trackingGosendActivityTextName,
      @NonNull TextView trackingGosendActivityTextPhone) {
    this.rootView = rootView;
    this.activityProfile = activityProfile;
    this.toolsWebviewerButtonContainer = toolsWebviewerButtonContainer;
    this.toolsWebviewerLayoutDefault = toolsWebviewerLayoutDefault;
    this.toolsWebviewerLayoutReload = toolsWebviewerLayoutReload;
    this.toolsWebviewerSwipe = toolsWebviewerSwipe;
    this.toolsWebviewerWebview = toolsWebviewerWebview;
    this.trackingGosendActivityButtonMessage = trackingGosendActivityButtonMessage;
    this.trackingGosendActivityButtonPhone = trackingGosendActivityButtonPhone;
    this.trackingGosendActivityDetailLayout = trackingGosendActivityDetailLayout;
    this.trackingGosendActivityParent = trackingGosendActivityParent;
    this.trackingGosendActivityProfil = trackingGosendActivityProfil;
    this.trackingGosendActivityTextName = trackingGosendActivityTextName;
    this.trackingGosendActivityTextPhone = trackingGosendActivityTextPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingGosendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a root that has no container layout parameters and
    // no parent; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingGosendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters. The
    // next lines attach the view when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tracking_gosend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingGosendActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      // The checks run in field declaration order. If several children are absent, the message
      // names the earliest in this sequence; for example, if activity_profile and the swipe
      // container are both missing, it names activity_profile.
      id = R.id.activity_profile;
      ImageView activityProfile = ViewBindings.findChildViewById(rootView, id);
      if (activityProfile == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_button_container;
      LinearLayout toolsWebviewerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerButtonContainer == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_layout_default;
      RelativeLayout toolsWebviewerLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerLayoutDefault == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_layout_reload;
      RelativeLayout toolsWebviewerLayoutReload = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerLayoutReload == null) {
        break missingId;
      }

      // The swipe container is looked up like any other child, so it is expected somewhere below
      // the root rather than being the root itself.
      id = R.id.tools_webviewer_swipe;
      SwipeRefreshLayout toolsWebviewerSwipe = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerSwipe == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_webview;
      WebView toolsWebviewerWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerWebview == null) {
        break missingId;
      }

      id = R.id.tracking_gosend_activity_button_message;
      ImageView trackingGosendActivityButtonMessage = ViewBindings.findChildViewById(rootView, id);
      if (trackingGosendActivityButtonMessage == null) {
        break missingId;
      }

      id = R.id.tracking_gosend_activity_button_phone;
      ImageView trackingGosendActivityButtonPhone = ViewBindings.findChildViewById(rootView, id);
      if (trackingGosendActivityButtonPhone == null) {
        break missingId;
      }

      id = R.id.tracking_gosend_activity_detail_layout;
      LinearLayout trackingGosendActivityDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingGosendActivityDetailLayout == null) {
        break missingId;
      }

      // No lookup or null check is needed for this field, because it is the root view cast to
      // LinearLayout. The lookup helper searches the root's descendants, so it would not match the
      // root's own ID. The id variable is left at the previous value, which is fine because no
      // break follows.
      LinearLayout trackingGosendActivityParent = (LinearLayout) rootView;

      id = R.id.tracking_gosend_activity_profil;
      LinearLayout trackingGosendActivityProfil = ViewBindings.findChildViewById(rootView, id);
      if (trackingGosendActivityProfil == null) {
        break missingId;
      }

      id = R.id.tracking_gosend_activity_text_name;
      TextView trackingGosendActivityTextName = ViewBindings.findChildViewById(rootView, id);
      if (trackingGosendActivityTextName == null) {
        break missingId;
      }

      id = R.id.tracking_gosend_activity_text_phone;
      TextView trackingGosendActivityTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (trackingGosendActivityTextPhone == null) {
        break missingId;
      }

      // The root is cast again here; a root that is not a LinearLayout would already have thrown
      // ClassCastException at the earlier cast.
      return new TrackingGosendActivityBinding((LinearLayout) rootView, activityProfile,
          toolsWebviewerButtonContainer, toolsWebviewerLayoutDefault, toolsWebviewerLayoutReload,
          toolsWebviewerSwipe, toolsWebviewerWebview, trackingGosendActivityButtonMessage,
          trackingGosendActivityButtonPhone, trackingGosendActivityDetailLayout,
          trackingGosendActivityParent, trackingGosendActivityProfil, trackingGosendActivityTextName,
          trackingGosendActivityTextPhone);
    }
    // The id variable holds the ID of the failed lookup, because every break comes right after id
    // is assigned for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
