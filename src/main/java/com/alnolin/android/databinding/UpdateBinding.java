/*
 * Binds the update layout's ConstraintLayout root and its image, two buttons and two texts to
 * typed fields. inflate builds the view tree, adds it to a parent only when asked, and passes the
 * root to bind. bind checks each child ID in turn, and it either returns a complete binding or
 * throws with the name of the first ID it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class UpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final Button updateButtonLater;

  @NonNull
  public final Button updateButtonMain;

  @NonNull
  public final TextView updateTextMain;

  @NonNull
  public final TextView updateTextSub;

  /**
   * Private, so instances come only from bind, with all five views already checked as non-null.
   */
  private UpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUpdate,
      @NonNull Button updateButtonLater, @NonNull Button updateButtonMain,
      @NonNull TextView updateTextMain, @NonNull TextView updateTextSub) {
    this.rootView = rootView;
    this.ivUpdate = ivUpdate;
    this.updateButtonLater = updateButtonLater;
    this.updateButtonMain = updateButtonMain;
    this.updateTextMain = updateTextMain;
    this.updateTextSub = updateTextSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. The explicit addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being searched. A break at iv_update, update_button_later,
    // update_button_main, update_text_main or update_text_sub leaves it naming that view for the
    // error below.
    missingId: {
      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.update_button_later;
      Button updateButtonLater = ViewBindings.findChildViewById(rootView, id);
      if (updateButtonLater == null) {
        break missingId;
      }

      id = R.id.update_button_main;
      Button updateButtonMain = ViewBindings.findChildViewById(rootView, id);
      if (updateButtonMain == null) {
        break missingId;
      }

      id = R.id.update_text_main;
      TextView updateTextMain = ViewBindings.findChildViewById(rootView, id);
      if (updateTextMain == null) {
        break missingId;
      }

      id = R.id.update_text_sub;
      TextView updateTextSub = ViewBindings.findChildViewById(rootView, id);
      if (updateTextSub == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new UpdateBinding((ConstraintLayout) rootView, ivUpdate, updateButtonLater,
          updateButtonMain, updateTextMain, updateTextSub);
    }
    // The error names the missing view by its resource name rather than its integer ID, so the
    // failing layout entry is readable from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
