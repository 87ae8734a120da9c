/*
 * Holds typed references to the root RelativeLayout of the rateapp_dialog layout and to its close
 * image, rate button and main image. inflate builds the layout and passes the root to bind, which
 * finds each child by ID and throws a NullPointerException naming the first one absent, so no
 * field is ever null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class RateappDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView, not a Button; it still takes click listeners like any view.
   */
  @NonNull
  public final ImageView rateappButtonClose;

  @NonNull
  public final Button rateappButtonRate;

  @NonNull
  public final ImageView rateappImageMain;

  private RateappDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rateappButtonClose, @NonNull Button rateappButtonRate,
      @NonNull ImageView rateappImageMain) {
    this.rootView = rootView;
    this.rateappButtonClose = rateappButtonClose;
    this.rateappButtonRate = rateappButtonRate;
    this.rateappImageMain = rateappImageMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateappDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateappDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; attaching, when requested, is a separate addView before
    // bind.
    View root = inflater.inflate(R.layout.rateapp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateappDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run close, rate, then main image; on the first null, the break leaves id at that
    // ID for the message below.
    missingId: {
      id = R.id.rateapp_button_close;
      ImageView rateappButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (rateappButtonClose == null) {
        break missingId;
      }

      id = R.id.rateapp_button_rate;
      Button rateappButtonRate = ViewBindings.findChildViewById(rootView, id);
      if (rateappButtonRate == null) {
        break missingId;
      }

      id = R.id.rateapp_image_main;
      ImageView rateappImageMain = ViewBindings.findChildViewById(rootView, id);
      if (rateappImageMain == null) {
        break missingId;
      }

      return new RateappDialogBinding((RelativeLayout) rootView, rateappButtonClose,
          rateappButtonRate, rateappImageMain);
    }
    // For example, if only the rate button were absent, id would hold R.id.rateapp_button_rate and
    // the message would end with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
