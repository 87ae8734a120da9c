/*
 * Binds the views of the success_cod_activity layout to typed final fields. Callers get an
 * instance from one of the inflate overloads or from bind on an existing tree. Either way, bind
 * resolves each child by its id, stops at the first one that is absent, and otherwise passes them
 * all to the private constructor, while getRoot gives back the LinearLayout root. Several entries
 * are paired as a RelativeLayout named as a button and an ImageView named as an arrow.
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

public final class SuccessCodActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot so that the override can declare
   * LinearLayout as its return type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once from bind and is never null, since bind throws before
   * construction if any of them is missing.
   */
  @NonNull
  public final RelativeLayout successCodActivityLayoutDefault;

  @NonNull
  public final ScrollView successCodActivityLayoutMain;

  @NonNull
  public final TextView successCodActivityOrderCode;

  @NonNull
  public final TextView successCodActivityTotal;

  @NonNull
  public final ImageView successCodChatArrow;

  @NonNull
  public final RelativeLayout successCodChatButton;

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
   * Private, so the only way to build an instance is through bind, which has verified each of the
   * 16 children beforehand.
   */
  private SuccessCodActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout successCodActivityLayoutDefault,
      @NonNull ScrollView successCodActivityLayoutMain,
      @NonNull TextView successCodActivityOrderCode, @NonNull TextView successCodActivityTotal,
      @NonNull ImageView successCodChatArrow, @NonNull RelativeLayout successCodChatButton,
      @NonNull ImageView successCodEmailArrow, @NonNull RelativeLayout successCodEmailButton,
      @NonNull ImageView successCodHistoryArrow, @NonNull RelativeLayout successCodHistoryButton,
      @NonNull ImageView successCodMainLogo, @NonNull TextView successCodTextName,
      @NonNull TextView successCodTextSub, @NonNull ImageView successCodTrackArrow,
      @NonNull RelativeLayout successCodTrackButton, @NonNull TextView successInfoText) {
    this.rootView = rootView;
    this.successCodActivityLayoutDefault = successCodActivityLayoutDefault;
    this.successCodActivityLayoutMain = successCodActivityLayoutMain;
    this.successCodActivityOrderCode = successCodActivityOrderCode;
    this.successCodActivityTotal = successCodActivityTotal;
    this.successCodChatArrow = successCodChatArrow;
    this.successCodChatButton = successCodChatButton;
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
   * Hands back the root given to bind, already cast there, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, yielding a detached tree that the caller must
   * place.
   */
  @NonNull
  public static SuccessCodActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the returned view is the layout's root and not
   * parent; when attachToParent is true, the root is added by hand, which requires a non-null
   * parent.
   */
  @NonNull
  public static SuccessCodActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.success_cod_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any addView, so a failure in bind leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Runs 16 lookups in a fixed order through ViewBindings.findChildViewById. Before each lookup it
   * stores the target in id, so the first null can break out of the labeled block with the culprit
   * still recorded; a full pass returns from inside the block.
   */
  @NonNull
  public static SuccessCodActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // When several ids are missing, only the first in this sequence is reported; for example,
      // with both the logo and total absent, the total id is named, because total is checked
      // earlier.
      id = R.id.success_cod_activity_layout_default;
      // The result is assigned to the declared view type, so an id that exists but belongs to
      // another view class gives ClassCastException instead of the missing-view error.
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

      id = R.id.success_cod_activity_total;
      TextView successCodActivityTotal = ViewBindings.findChildViewById(rootView, id);
      if (successCodActivityTotal == null) {
        break missingId;
      }

      id = R.id.success_cod_chat_arrow;
      ImageView successCodChatArrow = ViewBindings.findChildViewById(rootView, id);
      if (successCodChatArrow == null) {
        break missingId;
      }

      id = R.id.success_cod_chat_button;
      RelativeLayout successCodChatButton = ViewBindings.findChildViewById(rootView, id);
      if (successCodChatButton == null) {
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

      // The shared id success_info_text is checked last and carries no success_cod prefix; the
      // layout must use this exact name.
      id = R.id.success_info_text;
      TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
      if (successInfoText == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every child is found, so a different root
      // type fails here with ClassCastException.
      return new SuccessCodActivityBinding((LinearLayout) rootView,
          successCodActivityLayoutDefault, successCodActivityLayoutMain, successCodActivityOrderCode,
          successCodActivityTotal, successCodChatArrow, successCodChatButton, successCodEmailArrow,
          successCodEmailButton, successCodHistoryArrow, successCodHistoryButton, successCodMainLogo,
          successCodTextName, successCodTextSub, successCodTrackArrow, successCodTrackButton,
          successInfoText);
    }
    // Only a break reaches this line; getResourceName turns the last assigned id into its full
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps any binding from being built with a missing view, so later use of a
    // field cannot hit null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
