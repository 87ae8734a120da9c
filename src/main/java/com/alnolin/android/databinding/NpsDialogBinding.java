/*
 * Holds typed references to the root RelativeLayout of the nps_dialog layout and to its five views
 * that have IDs. inflate builds the layout and passes its root to bind, which looks up each ID in
 * turn among the root's children. If a view is absent, bind throws a NullPointerException naming
 * the first missing resource, so a binding never exists with a null field.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NpsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView npsDialogButtonNextTime;

  @NonNull
  public final Button npsDialogButtonRate;

  @NonNull
  public final ImageView npsDialogImageMain;

  @NonNull
  public final TextView npsDialogText1;

  @NonNull
  public final TextView npsDialogText2;

  private NpsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView npsDialogButtonNextTime, @NonNull Button npsDialogButtonRate,
      @NonNull ImageView npsDialogImageMain, @NonNull TextView npsDialogText1,
      @NonNull TextView npsDialogText2) {
    this.rootView = rootView;
    this.npsDialogButtonNextTime = npsDialogButtonNextTime;
    this.npsDialogButtonRate = npsDialogButtonRate;
    this.npsDialogImageMain = npsDialogImageMain;
    this.npsDialogText1 = npsDialogText1;
    this.npsDialogText2 = npsDialogText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated without attaching; it is added by hand afterwards so that both
    // cases go through the same bind call.
    View root = inflater.inflate(R.layout.nps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups in this labeled block run in a fixed order; a break skips the constructor and
    // leaves id holding the first ID that was not found.
    missingId: {
      id = R.id.nps_dialog_button_next_time;
      TextView npsDialogButtonNextTime = ViewBindings.findChildViewById(rootView, id);
      if (npsDialogButtonNextTime == null) {
        break missingId;
      }

      id = R.id.nps_dialog_button_rate;
      Button npsDialogButtonRate = ViewBindings.findChildViewById(rootView, id);
      if (npsDialogButtonRate == null) {
        break missingId;
      }

      id = R.id.nps_dialog_image_main;
      ImageView npsDialogImageMain = ViewBindings.findChildViewById(rootView, id);
      if (npsDialogImageMain == null) {
        break missingId;
      }

      id = R.id.nps_dialog_text1;
      TextView npsDialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (npsDialogText1 == null) {
        break missingId;
      }

      id = R.id.nps_dialog_text2;
      TextView npsDialogText2 = ViewBindings.findChildViewById(rootView, id);
      if (npsDialogText2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a view of any other type
      // throws ClassCastException.
      return new NpsDialogBinding((RelativeLayout) rootView, npsDialogButtonNextTime,
          npsDialogButtonRate, npsDialogImageMain, npsDialogText1, npsDialogText2);
    }
    // Turns the numeric ID into its full resource name, so the message names the missing view. For
    // example, if only text2 is absent, id holds R.id.nps_dialog_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
