/*
 * Binds the resep result layout: a LinearLayout root with a nested toolbar binding, one button and
 * two text views. bind looks each up by id and builds the toolbar binding as soon as its view is
 * found. It returns the object only when all four children exist; otherwise it throws naming the
 * first missing id. inflate is a wrapper that builds the tree and then calls bind.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ResepResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ToolbarDefaultBinding made from the appBarToolbar view.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final TextView tvTimeText;

  @NonNull
  public final TextView tvWordingUpload;

  private ResepResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button btnCheckStatus,
      @NonNull TextView tvTimeText, @NonNull TextView tvWordingUpload) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.btnCheckStatus = btnCheckStatus;
    this.tvTimeText = tvTimeText;
    this.tvWordingUpload = tvWordingUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResepResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResepResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.resep_result_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResepResultActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Runs before btn_check_status and the two text views are checked.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.btn_check_status;
      Button btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_text;
      TextView tvTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeText == null) {
        break missingId;
      }

      id = R.id.tv_wording_upload;
      TextView tvWordingUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvWordingUpload == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new ResepResultActivityBinding((LinearLayout) rootView, binding_appBarToolbar,
          btnCheckStatus, tvTimeText, tvWordingUpload);
    }
    // For example, if only tv_wording_upload is missing, id was last set to R.id.tv_wording_upload
    // and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
