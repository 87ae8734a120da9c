/*
 * Holds typed references to the four required views of the transaction_tracking_activity layout: a
 * Button, an EditText, a TextInputLayout and an ImageView. inflate inflates the layout without
 * attaching it, adds it to the parent when asked, and passes the root to bind. bind looks up each
 * id in order and throws a NullPointerException naming the first one missing; otherwise it casts
 * the root to LinearLayout and builds the binding.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;

public final class TransactionTrackingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button trackingActivityButton;

  @NonNull
  public final EditText trackingActivityCode;

  /**
   * TextInputLayout comes from the Material Components library. It is bound under its own id,
   * separately from the EditText, and no link between the two is checked here.
   */
  @NonNull
  public final TextInputLayout trackingActivityCodeLayout;

  @NonNull
  public final ImageView trackingActivityImage;

  private TransactionTrackingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button trackingActivityButton, @NonNull EditText trackingActivityCode,
      @NonNull TextInputLayout trackingActivityCodeLayout,
      @NonNull ImageView trackingActivityImage) {
    this.rootView = rootView;
    this.trackingActivityButton = trackingActivityButton;
    this.trackingActivityCode = trackingActivityCode;
    this.trackingActivityCodeLayout = trackingActivityCodeLayout;
    this.trackingActivityImage = trackingActivityImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionTrackingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionTrackingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.transaction_tracking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionTrackingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if tracking_activity_code is missing, the button lookup succeeds, id is then set to
    // the code's id, the null check breaks out of the block, and the message reports that id. The
    // layout and image ids are never looked up.
    missingId: {
      id = R.id.tracking_activity_button;
      Button trackingActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (trackingActivityButton == null) {
        break missingId;
      }

      id = R.id.tracking_activity_code;
      EditText trackingActivityCode = ViewBindings.findChildViewById(rootView, id);
      if (trackingActivityCode == null) {
        break missingId;
      }

      id = R.id.tracking_activity_code_layout;
      TextInputLayout trackingActivityCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingActivityCodeLayout == null) {
        break missingId;
      }

      id = R.id.tracking_activity_image;
      ImageView trackingActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (trackingActivityImage == null) {
        break missingId;
      }

      // The cast is reached only after all four lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      return new TransactionTrackingActivityBinding((LinearLayout) rootView,
          trackingActivityButton, trackingActivityCode, trackingActivityCodeLayout,
          trackingActivityImage);
    }
    // getResourceName turns the integer id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
