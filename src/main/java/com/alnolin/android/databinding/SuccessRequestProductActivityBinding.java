/*
 * Wraps the success_request_product_activity layout in a binding object holding thirteen required
 * views, including a ScrollView and several RelativeLayout rows. Callers inflate through one of
 * the inflate overloads or bind an existing tree. Both paths end in bind, which resolves every
 * view by id in a fixed order and throws on the first one that is missing. Only a fully resolved
 * set reaches the private constructor, so all public fields are non-null and never change
 * afterwards. The root view must be a LinearLayout.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class SuccessRequestProductActivityBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot. It is a LinearLayout because bind casts
   * the supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields below are assigned once in the constructor from bind's lookups, and bind never
   * constructs the object while any of them is missing.
   */
  @NonNull
  public final RelativeLayout successCodActivityLayoutDefault;

  @NonNull
  public final ScrollView successCodActivityLayoutMain;

  @NonNull
  public final TextView successCodActivityOrderCode;

  @NonNull
  public final ImageView successCodEmailArrow;

  @NonNull
  public final RelativeLayout successCodEmailButton;

  @NonNull
  public final ImageView successCodHistoryArrow;

  @NonNull
  public final RelativeLayout successCodHistoryButton;

  @NonNull
  public final ImageView successCodMainLogo;

  @NonNull
  public final TextView successCodTextName;

  @NonNull
  public final TextView successCodTextSub;

  @NonNull
  public final ImageView successCodTrackArrow;

  @NonNull
  public final RelativeLayout successCodTrackButton;

  @NonNull
  public final TextView successInfoText;

  /**
   * Private so that bind is the only path in, which guarantees that every argument has already
   * been checked for null.
   */
  private SuccessRequestProductActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout successCodActivityLayoutDefault,
      @NonNull ScrollView successCodActivityLayoutMain,
      @NonNull TextView successCodActivityOrderCode, @NonNull ImageView successCodEmailArrow,
      @NonNull RelativeLayout successCodEmailButton, @NonNull ImageView successCodHistoryArrow,
      @NonNull RelativeLayout successCodHistoryButton, @NonNull ImageView successCodMainLogo,
      @NonNull TextView successCodTextName, @NonNull TextView successCodTextSub,
      @NonNull ImageView successCodTrackArrow, @NonNull RelativeLayout successCodTrackButton,
      @NonNull TextView successInfoText) {
    this.rootView = rootView;
    this.successCodActivityLayoutDefault = successCodActivityLayoutDefault;
    this.successCodActivityLayoutMain = successCodActivityLayoutMain;
    this.successCodActivityOrderCode = successCodActivityOrderCode;
    this.successCodEmailArrow = successCodEmailArrow;
    this.successCodEmailButton = successCodEmailButton;
    this.successCodHistoryArrow = successCodHistoryArrow;
    this.successCodHistoryButton = successCodHistoryButton;
    this.successCodMainLogo = successCodMainLogo;
    this.successCodTextName = successCodTextName;
    this.successCodTextSub = successCodTextSub;
    this.successCodTrackArrow = successCodTrackArrow;
    this.successCodTrackButton = successCodTrackButton;
    this.successInfoText = successInfoText;
  }

  /**
   * Returns the LinearLayout given to bind, typed more narrowly than ViewBinding requires so no
   * cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessRequestProductActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the root without parent-derived layout
    // params; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessRequestProductActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // The parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.success_request_product_activity, parent, false);
    if (attachToParent) {
      // Adds the root to parent before binding when asked, so the binding returned describes a
      // tree that is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. A root that is not a LinearLayout fails at the cast with
   * ClassCastException, but only after all thirteen lookups succeed.
   */
  @NonNull
  public static SuccessRequestProductActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first means a break leaves it at the failing view. For instance, if only the
      // history button is missing, the block stops at that check with id equal to
      // R.id.success_cod_history_button; the remaining lookups are skipped and only that one view
      // is reported.
      id = R.id.success_cod_activity_layout_default;
      RelativeLayout successCodActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (successCodActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.success_cod_activity_layout_main;
      ScrollView successCodActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (successCodActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.success_cod_activity_order_code;
      TextView successCodActivityOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (successCodActivityOrderCode == null) {
        break missingId;
      }

      id = R.id.success_cod_email_arrow;
      ImageView successCodEmailArrow = ViewBindings.findChildViewById(rootView, id);
      if (successCodEmailArrow == null) {
        break missingId;
      }

      id = R.id.success_cod_email_button;
      RelativeLayout successCodEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (successCodEmailButton == null) {
        break missingId;
      }

      id = R.id.success_cod_history_arrow;
      ImageView successCodHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (successCodHistoryArrow == null) {
        break missingId;
      }

      id = R.id.success_cod_history_button;
      RelativeLayout successCodHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (successCodHistoryButton == null) {
        break missingId;
      }

      id = R.id.success_cod_main_logo;
      ImageView successCodMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (successCodMainLogo == null) {
        break missingId;
      }

      id = R.id.success_cod_text_name;
      TextView successCodTextName = ViewBindings.findChildViewById(rootView, id);
      if (successCodTextName == null) {
        break missingId;
      }

      id = R.id.success_cod_text_sub;
      TextView successCodTextSub = ViewBindings.findChildViewById(rootView, id);
      if (successCodTextSub == null) {
        break missingId;
      }

      id = R.id.success_cod_track_arrow;
      ImageView successCodTrackArrow = ViewBindings.findChildViewById(rootView, id);
      if (successCodTrackArrow == null) {
        break missingId;
      }

      id = R.id.success_cod_track_button;
      RelativeLayout successCodTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (successCodTrackButton == null) {
        break missingId;
      }

      id = R.id.success_info_text;
      TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
      if (successInfoText == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, so every constructor argument is present.
      return new SuccessRequestProductActivityBinding((LinearLayout) rootView,
          successCodActivityLayoutDefault, successCodActivityLayoutMain,
          successCodActivityOrderCode, successCodEmailArrow, successCodEmailButton,
          successCodHistoryArrow, successCodHistoryButton, successCodMainLogo, successCodTextName,
          successCodTextSub, successCodTrackArrow, successCodTrackButton, successInfoText);
    }
    // Converts the failing id to its "package:type/entry" resource name for the message. An id
    // unknown to the resources makes getResourceName itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception naming the first absent view rather than a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
