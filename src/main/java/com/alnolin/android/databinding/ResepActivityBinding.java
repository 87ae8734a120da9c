/*
 * Binds the resep activity layout, whose root is a ConstraintLayout, to typed fields for its
 * toolbar, two buttons and five text views. inflate builds the tree and hands the root to bind.
 * bind looks children up by id in order, wraps the toolbar view in a ToolbarDefaultBinding and
 * constructs the object only when every lookup succeeds. A missing view stops the lookups and
 * raises an exception naming that view's id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ResepActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final Button btnOpenCamera;

  @NonNull
  public final Button btnPickerImage;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  private ResepActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button btnOpenCamera,
      @NonNull Button btnPickerImage, @NonNull TextView tvHintTitle, @NonNull TextView tvNumber1,
      @NonNull TextView tvNumber2, @NonNull TextView tvValue1, @NonNull TextView tvValue2) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.btnOpenCamera = btnOpenCamera;
    this.btnPickerImage = btnPickerImage;
    this.tvHintTitle = tvHintTitle;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResepActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller adds the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResepActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; with a non-null parent, root
    // still gets that parent's layout params.
    View root = inflater.inflate(R.layout.resep_activity, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResepActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup; on a break it holds the failing id for the message
      // below.
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before the remaining views are checked, so any exception it
      // throws comes ahead of a report about a later missing view.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.btn_open_camera;
      Button btnOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCamera == null) {
        break missingId;
      }

      id = R.id.btn_picker_image;
      Button btnPickerImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickerImage == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number_2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ResepActivityBinding((ConstraintLayout) rootView, binding_appBarToolbar,
          btnOpenCamera, btnPickerImage, tvHintTitle, tvNumber1, tvNumber2, tvValue1, tvValue2);
    }
    // Example: with tv_number_2 absent and all earlier views present, id is R.id.tv_number_2 and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
