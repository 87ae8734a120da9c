/*
 * Binds the k24klikpoint_card_bottomsheet layout, a LinearLayout root with an image view, a text
 * view and a progress bar, to typed fields. inflate builds the tree, optionally adds it to parent,
 * and hands it to bind. bind finds the three IDs in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class K24klikpointCardBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView k24klikpointCardBottomsheetImageviewMain;

  @NonNull
  public final TextView k24klikpointCardBottomsheetTextview;

  /**
   * Looked up by R.id.progressBar; the view with that ID must be a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after all three views are known to be non-null.
   */
  private K24klikpointCardBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView k24klikpointCardBottomsheetImageviewMain,
      @NonNull TextView k24klikpointCardBottomsheetTextview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.k24klikpointCardBottomsheetImageviewMain = k24klikpointCardBottomsheetImageviewMain;
    this.k24klikpointCardBottomsheetTextview = k24klikpointCardBottomsheetTextview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K24klikpointCardBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointCardBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only, because the false argument defers attaching to the
    // addView below.
    View root = inflater.inflate(R.layout.k24klikpoint_card_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K24klikpointCardBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so leaving the block through a break
    // passes the failing ID to the throw below.
    missingId: {
      id = R.id.k24klikpoint_card_bottomsheet_imageview_main;
      ImageView k24klikpointCardBottomsheetImageviewMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardBottomsheetImageviewMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_card_bottomsheet_textview;
      TextView k24klikpointCardBottomsheetTextview = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointCardBottomsheetTextview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a LinearLayout fails at this
      // cast.
      return new K24klikpointCardBottomsheetBinding((LinearLayout) rootView,
          k24klikpointCardBottomsheetImageviewMain, k24klikpointCardBottomsheetTextview,
          progressBar);
    }
    // Example: with the image and text views present but no progressBar, id stays
    // R.id.progressBar, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
