/*
 * Resolves the three children of the resep display dialog layout, two buttons and an image, into
 * final fields of one binding object. inflate produces the view tree and calls bind, which checks
 * the cancel button, the image and the ok button in that order and throws on the first absent one.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * A view binding class for the layout file resep_display_dialog.xml.
 */
public final class ResepDisplayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button resepDisplayCancel;

  @NonNull
  public final ImageView resepDisplayImage;

  @NonNull
  public final Button resepDisplayOk;

  private ResepDisplayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button resepDisplayCancel, @NonNull ImageView resepDisplayImage,
      @NonNull Button resepDisplayOk) {
    this.rootView = rootView;
    this.resepDisplayCancel = resepDisplayCancel;
    this.resepDisplayImage = resepDisplayImage;
    this.resepDisplayOk = resepDisplayOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResepDisplayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResepDisplayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so the view passed to bind is the dialog
    // root itself.
    View root = inflater.inflate(R.layout.resep_display_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResepDisplayDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.resep_display_cancel;
      // findChildViewById looks only below rootView; a rootView that is not a ViewGroup has no
      // children, so this first lookup fails and the cancel button is reported missing.
      Button resepDisplayCancel = ViewBindings.findChildViewById(rootView, id);
      if (resepDisplayCancel == null) {
        break missingId;
      }

      id = R.id.resep_display_image;
      ImageView resepDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (resepDisplayImage == null) {
        break missingId;
      }

      id = R.id.resep_display_ok;
      Button resepDisplayOk = ViewBindings.findChildViewById(rootView, id);
      if (resepDisplayOk == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all three children are found, and throws
      // ClassCastException for any other root type.
      return new ResepDisplayDialogBinding((ConstraintLayout) rootView, resepDisplayCancel,
          resepDisplayImage, resepDisplayOk);
    }
    // id holds whichever of the three ids failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
