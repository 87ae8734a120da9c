/*
 * Wraps the views of the success_bank_transfer_activity layout in one object, with a typed,
 * non-null field per view id, so callers reach them without findViewById. Either inflate overload
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * the 26 child ids one by one in a fixed order and stops at the first one it cannot find. If every
 * lookup succeeds, bind casts the root to LinearLayout and passes all views to the private
 * constructor; otherwise it throws a NullPointerException naming the missing id. The binding holds
 * only view references and keeps no other state.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances come only from bind, since the constructor is private, so a binding never exists with
 * a null view field. The fields are final and keep pointing at the same views for the binding's
 * life.
 */
public final class SuccessBankTransferActivityBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it. Every other
   * field is looked up beneath it, so it is the one view a caller must place on screen for the
   * others to be visible.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView successBankChatNote;

  @NonNull
  public final RelativeLayout successBankTransferActivityLayoutDefault;

  @NonNull
  public final NestedScrollView successBankTransferActivityLayoutMain;

  @NonNull
  public final ImageView successBankTransferActivityMainLogo;

  @NonNull
  public final TextView successBankTransferActivityOrderCode;

  @NonNull
  public final ImageView successBankTransferActivityOrderCodeCopy;

  @NonNull
  public final TextView successBankTransferActivityTotal;

  @NonNull
  public final ImageView successBankTransferActivityTotalCopy;

  @NonNull
  public final TextView successBankTransferActivityTotalNote;

  @NonNull
  public final LinearLayout successBankTransferBankContainer;

  /**
   * This class only finds the list and sets no adapter or layout manager on it, so it shows no
   * items until a caller supplies them.
   */
  @NonNull
  public final RecyclerView successBankTransferBankRecycler;

  @NonNull
  public final ImageView successBankTransferChatArrow;

  /**
   * The button is typed as RelativeLayout rather than Button, so click handling goes on this
   * container. Its arrow ImageView is a separate field that is found independently.
   */
  @NonNull
  public final RelativeLayout successBankTransferChatButton;

  @NonNull
  public final ImageView successBankTransferConfirmArrow;

  @NonNull
  public final RelativeLayout successBankTransferConfirmButton;

  @NonNull
  public final ImageView successBankTransferEmailArrow;

  @NonNull
  public final RelativeLayout successBankTransferEmailButton;

  @NonNull
  public final ImageView successBankTransferHistoryArrow;

  @NonNull
  public final RelativeLayout successBankTransferHistoryButton;

  @NonNull
  public final TextView successBankTransferNote;

  @NonNull
  public final TextView successBankTransferTextName;

  @NonNull
  public final ImageView successBankTransferTrackArrow;

  @NonNull
  public final RelativeLayout successBankTransferTrackButton;

  @NonNull
  public final ImageView successBankTransferTransferArrow;

  @NonNull
  public final RelativeLayout successBankTransferTransferButton;

  @NonNull
  public final TextView successInfoText;

  /**
   * Only bind calls this, passing the views in the same order as these parameters. Adding a view
   * means changing the field, this parameter list, the assignment and the lookup in bind together.
   */
  private SuccessBankTransferActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView successBankChatNote,
      @NonNull RelativeLayout successBankTransferActivityLayoutDefault,
      @NonNull NestedScrollView successBankTransferActivityLayoutMain,
      @NonNull ImageView successBankTransferActivityMainLogo,
      @NonNull TextView successBankTransferActivityOrderCode,
      @NonNull ImageView successBankTransferActivityOrderCodeCopy,
      @NonNull TextView successBankTransferActivityTotal,
      @NonNull ImageView successBankTransferActivityTotalCopy,
      @NonNull TextView successBankTransferActivityTotalNote,
      @NonNull LinearLayout successBankTransferBankContainer,
      @NonNull RecyclerView successBankTransferBankRecycler,
      @NonNull ImageView successBankTransferChatArrow,
      @NonNull RelativeLayout successBankTransferChatButton,
      @NonNull ImageView successBankTransferConfirmArrow,
      @NonNull RelativeLayout successBankTransferConfirmButton,
      @NonNull ImageView successBankTransferEmailArrow,
      @NonNull RelativeLayout successBankTransferEmailButton,
      @NonNull ImageView successBankTransferHistoryArrow,
      @NonNull RelativeLayout successBankTransferHistoryButton,
      @NonNull TextView successBankTransferNote, @NonNull TextView successBankTransferTextName,
      @NonNull ImageView successBankTransferTrackArrow,
      @NonNull RelativeLayout successBankTransferTrackButton,
      @NonNull ImageView successBankTransferTransferArrow,
      @NonNull RelativeLayout successBankTransferTransferButton, @NonNull TextView successInfoText) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind having
    // tested each view before this call.
    this.rootView = rootView;
    this.successBankChatNote = successBankChatNote;
    this.successBankTransferActivityLayoutDefault = successBankTransferActivityLayoutDefault;
    this.successBankTransferActivityLayoutMain = successBankTransferActivityLayoutMain;
    this.successBankTransferActivityMainLogo = successBankTransferActivityMainLogo;
    this.successBankTransferActivityOrderCode = successBankTransferActivityOrderCode;
    this.successBankTransferActivityOrderCodeCopy = successBankTransferActivityOrderCodeCopy;
    this.successBankTransferActivityTotal = successBankTransferActivityTotal;
    this.successBankTransferActivityTotalCopy = successBankTransferActivityTotalCopy;
    this.successBankTransferActivityTotalNote = successBankTransferActivityTotalNote;
    this.successBankTransferBankContainer = successBankTransferBankContainer;
    this.successBankTransferBankRecycler = successBankTransferBankRecycler;
    this.successBankTransferChatArrow = successBankTransferChatArrow;
    this.successBankTransferChatButton = successBankTransferChatButton;
    this.successBankTransferConfirmArrow = successBankTransferConfirmArrow;
    this.successBankTransferConfirmButton = successBankTransferConfirmButton;
    this.successBankTransferEmailArrow = successBankTransferEmailArrow;
    this.successBankTransferEmailButton = successBankTransferEmailButton;
    this.successBankTransferHistoryArrow = successBankTransferHistoryArrow;
    this.successBankTransferHistoryButton = successBankTransferHistoryButton;
    this.successBankTransferNote = successBankTransferNote;
    this.successBankTransferTextName = successBankTransferTextName;
    this.successBankTransferTrackArrow = successBankTransferTrackArrow;
    this.successBankTransferTrackButton = successBankTransferTrackButton;
    this.successBankTransferTransferArrow = successBankTransferTransferArrow;
    this.successBankTransferTransferButton = successBankTransferTransferButton;
    this.successInfoText = successInfoText;
  }

  /**
   * Returns the same LinearLayout on every call, typed more narrowly than the ViewBinding
   * interface's View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached to anything nor given layout parameters from a
   * parent.
   */
  @NonNull
  public static SuccessBankTransferActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessBankTransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater.inflate would return the parent instead of the inflated root, and bind would
    // then search and cast the wrong view. Passing the parent still lets the inflater build layout
    // parameters that fit it.
    View root = inflater.inflate(R.layout.success_bank_transfer_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after the optional addView, so if a view is missing, the exception comes
    // after the root has already joined the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated root, such as the one from inflate above. Each lookup uses
   * ViewBindings.findChildViewById to search the views under rootView. The root must be a
   * LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static SuccessBankTransferActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Code after this block runs only when a break fires, since the block ends in the return.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first in
      // this order is reported. For example, if both success_bank_chat_note and success_info_text
      // are absent, the error names success_bank_chat_note.
      id = R.id.success_bank_chat_note;
      TextView successBankChatNote = ViewBindings.findChildViewById(rootView, id);
      if (successBankChatNote == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_layout_default;
      RelativeLayout successBankTransferActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_layout_main;
      NestedScrollView successBankTransferActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_main_logo;
      ImageView successBankTransferActivityMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityMainLogo == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_order_code;
      TextView successBankTransferActivityOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityOrderCode == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_order_code_copy;
      ImageView successBankTransferActivityOrderCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityOrderCodeCopy == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_total;
      TextView successBankTransferActivityTotal = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityTotal == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_total_copy;
      ImageView successBankTransferActivityTotalCopy = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityTotalCopy == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_activity_total_note;
      TextView successBankTransferActivityTotalNote = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferActivityTotalNote == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_bank_container;
      LinearLayout successBankTransferBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferBankContainer == null) {
        break missingId;
      }

      // The list is required like every other view: a layout without it fails bind, even though
      // the list itself may hold no items.
      id = R.id.success_bank_transfer_bank_recycler;
      RecyclerView successBankTransferBankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferBankRecycler == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_chat_arrow;
      ImageView successBankTransferChatArrow = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferChatArrow == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_chat_button;
      RelativeLayout successBankTransferChatButton = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferChatButton == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_confirm_arrow;
      ImageView successBankTransferConfirmArrow = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferConfirmArrow == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_confirm_button;
      RelativeLayout successBankTransferConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferConfirmButton == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_email_arrow;
      ImageView successBankTransferEmailArrow = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferEmailArrow == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_email_button;
      RelativeLayout successBankTransferEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferEmailButton == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_history_arrow;
      ImageView successBankTransferHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferHistoryArrow == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_history_button;
      RelativeLayout successBankTransferHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferHistoryButton == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_note;
      TextView successBankTransferNote = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferNote == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_text_name;
      TextView successBankTransferTextName = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferTextName == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_track_arrow;
      ImageView successBankTransferTrackArrow = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferTrackArrow == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_track_button;
      RelativeLayout successBankTransferTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferTrackButton == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_transfer_arrow;
      ImageView successBankTransferTransferArrow = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferTransferArrow == null) {
        break missingId;
      }

      id = R.id.success_bank_transfer_transfer_button;
      RelativeLayout successBankTransferTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (successBankTransferTransferButton == null) {
        break missingId;
      }

      id = R.id.success_info_text;
      TextView successInfoText = ViewBindings.findChildViewById(rootView, id);
      if (successInfoText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many neighbouring
      // parameters share a type, such as the ImageView and RelativeLayout pairs, so a swap would
      // still compile and silently bind the wrong views.
      return new SuccessBankTransferActivityBinding((LinearLayout) rootView, successBankChatNote,
          successBankTransferActivityLayoutDefault, successBankTransferActivityLayoutMain,
          successBankTransferActivityMainLogo, successBankTransferActivityOrderCode,
          successBankTransferActivityOrderCodeCopy, successBankTransferActivityTotal,
          successBankTransferActivityTotalCopy, successBankTransferActivityTotalNote,
          successBankTransferBankContainer, successBankTransferBankRecycler,
          successBankTransferChatArrow, successBankTransferChatButton, successBankTransferConfirmArrow,
          successBankTransferConfirmButton, successBankTransferEmailArrow, successBankTransferEmailButton,
          successBankTransferHistoryArrow, successBankTransferHistoryButton, successBankTransferNote,
          successBankTransferTextName, successBankTransferTrackArrow, successBankTransferTrackButton,
          successBankTransferTransferArrow, successBankTransferTransferButton, successInfoText);
    }
    // Turns the numeric id into its full resource name, such as
    // "com.alnolin.android:id/success_info_text", so the message shows which view the inflated
    // hierarchy lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds a message such as "Missing required view with ID:
    // com.alnolin.android:id/success_info_text". NullPointerException is unchecked, so callers of
    // inflate or bind see it without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
