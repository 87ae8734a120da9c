/*
 * Binds the views of the k24klikpoint_chance_recycler layout, whose root is a RelativeLayout, to
 * typed fields. Inflating builds the tree and passes it to bind. bind looks up three required
 * children by id and treats the root itself as the container. It builds the binding only if every
 * lookup succeeded; otherwise it throws with the missing id's resource name.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class K24klikpointChanceRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView k24klikpointChanceRecyclerButtonDetail;

  @NonNull
  public final TextView k24klikpointChanceRecyclerButtonMainkan;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root here rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout k24klikpointChanceRecyclerContainer;

  @NonNull
  public final TextView k24klikpointChanceRecyclerTextLabel;

  private K24klikpointChanceRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView k24klikpointChanceRecyclerButtonDetail,
      @NonNull TextView k24klikpointChanceRecyclerButtonMainkan,
      @NonNull RelativeLayout k24klikpointChanceRecyclerContainer,
      @NonNull TextView k24klikpointChanceRecyclerTextLabel) {
    this.rootView = rootView;
    this.k24klikpointChanceRecyclerButtonDetail = k24klikpointChanceRecyclerButtonDetail;
    this.k24klikpointChanceRecyclerButtonMainkan = k24klikpointChanceRecyclerButtonMainkan;
    this.k24klikpointChanceRecyclerContainer = k24klikpointChanceRecyclerContainer;
    this.k24klikpointChanceRecyclerTextLabel = k24klikpointChanceRecyclerTextLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K24klikpointChanceRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointChanceRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.k24klikpoint_chance_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K24klikpointChanceRecyclerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id still set, for the error below.
    int id;
    missingId: {
      // The checks run detail button, then mainkan button, then label; the first absent one is the
      // one reported.
      id = R.id.k24klikpoint_chance_recycler_button_detail;
      TextView k24klikpointChanceRecyclerButtonDetail = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointChanceRecyclerButtonDetail == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_chance_recycler_button_mainkan;
      TextView k24klikpointChanceRecyclerButtonMainkan = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointChanceRecyclerButtonMainkan == null) {
        break missingId;
      }

      // There is no lookup and no id change here, so this step can't break out; a root that is not
      // a RelativeLayout throws ClassCastException at this cast before the label is checked.
      RelativeLayout k24klikpointChanceRecyclerContainer = (RelativeLayout) rootView;

      id = R.id.k24klikpoint_chance_recycler_text_label;
      TextView k24klikpointChanceRecyclerTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointChanceRecyclerTextLabel == null) {
        break missingId;
      }

      return new K24klikpointChanceRecyclerBinding((RelativeLayout) rootView,
          k24klikpointChanceRecyclerButtonDetail, k24klikpointChanceRecyclerButtonMainkan,
          k24klikpointChanceRecyclerContainer, k24klikpointChanceRecyclerTextLabel);
    }
    // id still holds the last value set, so when the label is missing the message names the label,
    // never the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
