/*
 * Gives typed access to the views of the success_k24klikpoint_activity layout, so callers use
 * fields instead of looking each view up. Either inflate overload builds the layout from a
 * LayoutInflater and passes its root to bind. bind looks up the twelve required child views by id
 * and throws on the first one that is absent. Otherwise it passes them all to the private
 * constructor. Every field is final and set once there, so a binding always refers to one fixed
 * view tree whose root must be a LinearLayout.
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

public final class SuccessK24klikpointActivityBinding implements ViewBinding {
  /**
   * The top view of the bound tree, exposed only through getRoot. It is typed LinearLayout because
   * bind casts the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is found under the root by its layout id in bind. None is ever null
   * once a binding exists, because bind throws instead of building a binding with a missing view.
   */
  @NonNull
  public final TextView successInfoText;

  @NonNull
  public final TextView successK24klikpointActivityOrderCode;

  @NonNull
  public final ImageView successK24klikpointChatArrow;

  @NonNull
  public final RelativeLayout successK24klikpointChatButton;

  @NonNull
  public final ImageView successK24klikpointCoinArrow;

  @NonNull
  public final RelativeLayout successK24klikpointCoinButton;

  @NonNull
  public final ImageView successK24klikpointMainLogo;

  @NonNull
  public final TextView successK24klikpointTextName;

  @NonNull
  public final TextView successK24klikpointTextSub;

  @NonNull
  public final ImageView successK24klikpointTrackArrow;

  @NonNull
  public final RelativeLayout successK24klikpointTrackButton;

  @NonNull
  public final TextView successTransactionNote;

  private SuccessK24klikpointActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView successInfoText, @NonNull TextView successK24klikpointActivityOrderCode,
      @NonNull ImageView successK24klikpointChatArrow, @NonNull RelativeLayout successK24klikpointChatButton,
      @NonNull ImageView successK24klikpointCoinArrow, @NonNull RelativeLayout successK24klikpointCoinButton,
      @NonNull ImageView successK24klikpointMainLogo, @NonNull TextView successK24klikpointTextName,
      @NonNull TextView successK24klikpointTextSub, @NonNull ImageView successK24klikpointTrackArrow,
      @NonNull RelativeLayout successK24klikpointTrackButton, @NonNull TextView successTransactionNote) {
    this.rootView = rootView;
    this.successInfoText = successInfoText;
    this.successK24klikpointActivityOrderCode = successK24klikpointActivityOrderCode;
    this.successK24klikpointChatArrow = successK24klikpointChatArrow;
    this.successK24klikpointChatButton = successK24klikpointChatButton;
    this.successK24klikpointCoinArrow = successK24klikpointCoinArrow;
    this.successK24klikpointCoinButton = successK24klikpointCoinButton;
    this.successK24klikpointMainLogo = successK24klikpointMainLogo;
    this.successK24klikpointTextName = successK24klikpointTextName;
    this.successK24klikpointTextSub = successK24klikpointTextSub;
    this.successK24klikpointTrackArrow = successK24klikpointTrackArrow;
    this.successK24klikpointTrackButton = successK24klikpointTrackButton;
    this.successTransactionNote = successTransactionNote;
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout, so callers can use LinearLayout methods
   * without a cast. It is the same object that was handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessK24klikpointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching. The root therefore
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessK24klikpointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is always false. This lets the inflater size the
    // root's layout params for the parent's type while returning the layout root itself; with true
    // it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.success_k24klikpoint_activity, parent, false);
    if (attachToParent) {
      // Attaching here, before bind, means the returned root already sits in parent when
      // attachToParent is true. With false, the caller must add getRoot() itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated; rootView must be a LinearLayout or the final cast
   * throws ClassCastException. Lookups run in field order and only search views below rootView.
   */
  @NonNull
  public static SuccessK24klikpointActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is stored before each lookup, so after a break it still names the view that was not
      // found. For example, if the info text exists but the order-code view is absent, the block
      // exits at the second check with id holding that second id, and no later view is searched
      // for.
      id = R.id.success_info_text;
      TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
      if (successInfoText == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_activity_order_code;
      TextView successK24klikpointActivityOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointActivityOrderCode == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_chat_arrow;
      ImageView successK24klikpointChatArrow = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointChatArrow == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_chat_button;
      RelativeLayout successK24klikpointChatButton = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointChatButton == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_coin_arrow;
      ImageView successK24klikpointCoinArrow = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointCoinArrow == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_coin_button;
      RelativeLayout successK24klikpointCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointCoinButton == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_main_logo;
      ImageView successK24klikpointMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointMainLogo == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_text_name;
      TextView successK24klikpointTextName = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointTextName == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_text_sub;
      TextView successK24klikpointTextSub = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointTextSub == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_track_arrow;
      ImageView successK24klikpointTrackArrow = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointTrackArrow == null) {
        break missingId;
      }

      id = R.id.success_k24klikpoint_track_button;
      RelativeLayout successK24klikpointTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (successK24klikpointTrackButton == null) {
        break missingId;
      }

      id = R.id.success_transaction_note;
      TextView successTransactionNote = ViewBindings.findChildViewById(rootView, id);
      if (successTransactionNote == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so the constructor never sees null.
      return new SuccessK24klikpointActivityBinding((LinearLayout) rootView, successInfoText,
          successK24klikpointActivityOrderCode, successK24klikpointChatArrow,
          successK24klikpointChatButton, successK24klikpointCoinArrow, successK24klikpointCoinButton,
          successK24klikpointMainLogo, successK24klikpointTextName, successK24klikpointTextSub,
          successK24klikpointTrackArrow, successK24klikpointTrackButton, successTransactionNote);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message is
    // readable. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate either get a complete
    // binding or an exception. The message is the fixed prefix followed by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
